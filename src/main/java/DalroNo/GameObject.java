package DalroNo;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to represent game objects.
 * GameObjects are arranged in a family tree with the root being a special object
 * that does not get drawn to the screen.
 * Descendants of the root are objects that get drawn to the screen.
 * 
 * Subclasses override drawSelf() to say what happens to draw
 * themselves, in their own coordinate frames.
 * 
 * Subclasses can override update() to say how they change over time.
 */
public class GameObject {
	
	/**
	 * A list of all the objects in the scene, including invisible ones
	 */
	public final static List<GameObject> ALL_OBJECTS = 
			new ArrayList<GameObject>();
	
	/**
	 * The root of the scene.
	 * This object draws nothing itself (its drawSelf() method does nothing).
	 * Its children are drawn when you call its draw() method.
	 */
	public final static GameObject ROOT = new GameObject();
	
	/**
	 * A reference to this object's parent
	 */
	private GameObject myParent;
	
	/**
	 * A list of references to all my children
	 */
	private List<GameObject> myChildren;
	
	/**
	 * The rotation angle in degrees
	 */
	private double myRotation;
	
	/**
	 * The scale factor, where 1.0 means no scaling
	 */
	private double myScale;
	
	/**
	 * Where I am in relation to my parent, assuming no scale/rotate
	 */
	private double[] myTranslation;
	
	/**
	 * Is this object visible or should it just be invisible?
	 */
	private boolean amShowing;
	
	/**
	 * Private constructor for the root only
	 */
	private GameObject() {
		myParent = null;
		myChildren = new ArrayList<GameObject>();
		myRotation = 0.0;
		myScale = 1.0;
		myTranslation = new double[2];
		myTranslation[0] = 0;
		myTranslation[1] = 0;
		amShowing = true;
		// Static fields initialise in declaration order, so ALL_OBJECTS must stay declared above
		// ROOT, or this add runs on a null list while ROOT is being built.
		ALL_OBJECTS.add(this);
	}
	
	/**
	 * The parent must not be null, because the next statements add this object to the parent's
	 * child list.
	 */
	public GameObject(GameObject parent) {
		myParent = parent;
		myChildren = new ArrayList<GameObject>();
		// Children are appended, so draw() visits siblings in creation order and later siblings
		// are drawn after earlier ones.
		parent.myChildren.add(this);
		myRotation = 0.0;
		myScale = 1.0;
		myTranslation = new double[2];
		myTranslation[0] = 0;
		myTranslation[1] = 0;
		amShowing = true;
		ALL_OBJECTS.add(this);
	}

	/**
	 * Detaches its children, removes itself from its parent and from the global objects list.
	 */
	public void destroy() {
		// Detach all children
		ArrayList<GameObject> temp = new ArrayList<GameObject>();
		// The children are copied first so the loop never iterates a list that is being changed.
		// Each child keeps its myParent reference and its ALL_OBJECTS entry; only this list is
		// emptied.
		for (GameObject child : myChildren) {
			temp.add(child);
		}
		// Calling destroy() on ROOT throws on the next statement, since ROOT has no parent.
		myChildren.removeAll(temp);
		// Detach myself from the family tree
		myParent.myChildren.remove(this);
		// Remove myself from the global objects list
		ALL_OBJECTS.remove(this);
	}
	
	/**
	 * @return the parent of this object
	 */
	public GameObject getParent() {
		return myParent;
	}
	
	/**
	 * @return the list of my children. 
	 * Use setParent() to change the tree.
	 */
	public List<GameObject> getChildren() {
		// This returns the live list rather than a copy, so editing it changes the tree without
		// updating any myParent.
		return myChildren;
	}
	
	/**
	 * @return my rotation
	 */
	public double getRotation() {
		return myRotation;
	}
	
	/**
	 * @param newRotation the angle I should be facing now (in degrees)
	 */
	public void setRotation(double newRotation) {
		// Every stored rotation passes through MathUtil.normaliseAngle, both here and in rotate().
		myRotation = MathUtil.normaliseAngle(newRotation);
	}
	
	/**
	 * Makes another x degrees rotation
	 * @param additional the angle that you're turning at (can be negative)
	 */
	public void rotate(double additional) {
		myRotation += additional;
		myRotation = MathUtil.normaliseAngle(myRotation);
	}
	
	/**
	 * @return the scale
	 */
	public double getScale() {
		return myScale;
	}

	/**
	 * @param scale the scale to set
	 */
	public void setScale(double scale) {
		// No range check is made. A scale of 0 gives an infinite factor in setParent() when this
		// object becomes the new parent.
		myScale = scale;
	}

	/**
	 * Multiplies the current scale by the given factor
	 * @param additional the amount to additionally scale by
	 */
	public void scale(double additional) {
		myScale *= additional;
	}

	/**
	 * @return the point on the canvas where I am located (according to my parent)
	 */
	public double[] getPosition() {
		// This returns a copy, so callers cannot move the object by writing into the array.
		double[] retVal = new double[2];
		retVal[0] = myTranslation[0];
		retVal[1] = myTranslation[1];
		return retVal;
	}
	
	/**
	 * Sets my position relative to my parent
	 * @param newx
	 * @param newy
	 */
	public void setPosition(double newx, double newy) {
		myTranslation[0] = newx;
		myTranslation[1] = newy;
	}
	
	/**
	 * Moves according to the vector passed
	 * @param dx how far to move in the horizontal direction
	 * @param dy how far to move in the vertical direction
	 */
	public void translate(double dx, double dy) {
		myTranslation[0] += dx;
		myTranslation[1] += dy;
	}

	/**
	 * @return whether or not I'm showing
	 */
	public boolean isShowing() {
		return amShowing;
	}

	/**
	 * @param drawIt if true, the object will be drawn next time draw() is called
	 * 			if false, the object and its descendants will not be drawn
	 */
	public void show(boolean drawIt) {
		amShowing = drawIt;
	}
	
	/**
	 * Do whatever this does over time. If you want to move at a constant velocity
	 * then you need to store your own speed (yourself)
	 * @param dt the elapsed time, in seconds
	 */
	public void update(double dt) {
		// Do nothing by default
	}
	
	/**
	 * Actually draw the object.
	 * Subclasses override this one.
	 * @param gl the OpenGL object
	 */
	public void drawSelf(GL2 gl) {
		// By default, draw nothing.
	}
	
	/**
	 * Draws a coordinate Frame with x (red) and y (green) axes
	 * of length 1
	 * @param gl
	 */
	public void drawCoordFrame(GL2 gl) {
		
		// Record the incoming attributes
		float[] prevColour = new float[4];
		gl.glGetFloatv(GL2.GL_CURRENT_COLOR, prevColour, 0);
		float[] prevWidth  = new float[1];
		gl.glGetFloatv(GL2.GL_LINE_WIDTH, prevWidth, 0);
		
		gl.glLineWidth(3.0f);
		
		// Drawing the x axis
		gl.glColor3d(1.0, 0.0, 0.0);
		gl.glBegin(GL2.GL_LINES);
		gl.glVertex2d(0.0, 0.0);
		gl.glVertex2d(1.0, 0.0);
		gl.glEnd();
		
		// Drawing the y axis
		gl.glColor3d(0.0, 1.0, 0.0);
		gl.glBegin(GL2.GL_LINES);
		gl.glVertex2d(0.0, 0.0);
		gl.glVertex2d(0.0, 1.0);
		gl.glEnd();
		
		// Put everything back how we found it
		gl.glColor4d(prevColour[0], prevColour[1], prevColour[2], prevColour[3]);
		gl.glLineWidth(prevWidth[0]);
	}
	
	/**
	 * Draw myself and my descendants to the screen.
	 * @param gl the OpenGL object
	 */
	public void draw(GL2 gl) {
		
		// Skip objects which are not showing (and thus their descendents)
		if (!amShowing){
			// The return happens before any matrix push, so a hidden object changes no GL state
			// and its whole subtree is skipped.
			return;
		}
		
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		
		// Push and pop confine this object's transform to itself and its descendants, so siblings
		// start from the parent's frame. The calls are issued as translate, rotate, scale, so a
		// vertex is scaled first, then rotated, then translated.
		gl.glPushMatrix();		
			// Moving to the parent's coords to this coords
			gl.glTranslated(getPosition()[0], getPosition()[1], 0.0);
			
			// Rotating into the parent's coord frame
			gl.glRotated(getRotation(), 0.0, 0.0, 1.0);
			
			// Scaling
			gl.glScaled(getScale(), getScale(), 1.0);
			
			// Draw myself
			drawSelf(gl);
			
			// Draw my decedents
			for (GameObject go : myChildren) {
				go.draw(gl);
			}
		
		gl.glPopMatrix();
	}
	
	/**
	 * 
	 * @return my position as global coordinates - basically where I am in
	 * relation to the absolute origin of the world
	 */
	public double[] getGlobalPosition() {
		return calculateGlobalPosition();
	}
	
	/**
	 * @return my rotation with global coordinates
	 */
	public double getGlobalRotation() {
		if (myParent == null) {
			return MathUtil.normaliseAngle(myRotation);
		}
		else {
			return MathUtil.normaliseAngle(myRotation + myParent.getGlobalRotation());
		}
	}
	
	/**
	 * @return my scale with global coordinates
	 */
	public double getGlobalScale() {
		if (myParent == null) {
			return myScale;
		}
		else {
			return myScale * myParent.getGlobalScale();
		}
	}
	
	/**
	 * Changes the parent of the GameObject to parent, and adapts its position, scale and rotation so
	 * that it does not move globally.
	 * You should call this method whenever you want to change the parent of the object, rather
	 * than accessing myParent directly!
	 * @param parent the GameObject to set as the parent
	 */
	public void setParent(GameObject parent) {
		// Translates the globalCoordinate system to the new parent coordinate system
		double[] newPos = {0.0,0.0,0.0};
		// The parent's global position, rotation and scale are used.
		// The new-parent matrix is S(1/scale)·R(-rotation)·T(-position): a point is first moved by
		// minus the parent position, then rotated back, then divided by the parent scale. For
		// example, with the parent at (2,0), scale 2 and rotation 0, a global (4,0) becomes (1,0).
		double[][] translationMat = MathUtil.translationMatrix(new double[]{-parent.getGlobalPosition()[0], -parent.getGlobalPosition()[1]});
		double[][] rotationMat = MathUtil.rotationMatrix(-parent.getGlobalRotation());
		double[][] scaleMat = MathUtil.multiply(MathUtil.scaleMatrix(1/parent.getGlobalScale()), rotationMat);
		double[][] transformMat = MathUtil.multiply(scaleMat, translationMat);
		// Get current global position
		newPos[0] = this.getGlobalPosition()[0];
		newPos[1] = this.getGlobalPosition()[1];
		// A w of 1 makes the translation column of the 3x3 matrix apply.
		newPos[2] = 1;
		// Transform global position into new parent coordinate system
		newPos = MathUtil.multiply(transformMat, newPos);
		// Set the new position, rotation and scale
		this.setPosition(newPos[0], newPos[1]);
		// getGlobalScale() and getGlobalRotation() still read the old parent here, so these lines
		// must run before myParent is reassigned. ROOT cannot be reparented, because its myParent
		// is null.
		this.myScale = this.getGlobalScale()/parent.getGlobalScale();
		this.myRotation = MathUtil.normaliseAngle( this.getGlobalRotation() - parent.getGlobalRotation() );
		
		// An object can only have one parent, so remove it from the last parent's list
		this.myParent.myChildren.remove(this);
		
		// Change the parent pointer
		this.myParent = parent;
		
		// Add it to the new parent's list of children
		this.myParent.myChildren.add(this);
	}
	
	/**
	 * 
	 * @param xy
	 * @return true if xy collides with me
	 * Note: by default nothing collides
	 */
	public boolean collides(double[] xy) {
		// By default nothing collides; subclasses override this.
		return false;
	}
	
	/////////////////////////////////////////////
	// NON-PUBLIC METHODS START FROM HERE ON
	/////////////////////////////////////////////
	
	/**
	 * Transforms my local position by the parent's global translation, scale and rotation matrices
	 * and returns the result
	 * @return the result
	 */
	private double[] calculateGlobalPosition() {
		// The root always reports the origin, whatever its own translation is.
		double[] result = {0.0,0.0}; // Default if this is the root
		
		if (myParent == null) {
			return result;
		}
		
		// Set up the (global) ancestor matrix
		double combinedScale = myParent.getGlobalScale();
		// This recurses up to the root, so its cost grows with tree depth.
		double[] parentPosition = myParent.getGlobalPosition();
		double combinedRotation = myParent.getGlobalRotation();
		
		double[][] globalTranslationMatrix = MathUtil.translationMatrix(parentPosition);
		double[][] globalScaleMatrix = MathUtil.scaleMatrix(combinedScale);
		double[][] globalRotationMatrix = MathUtil.rotationMatrix(combinedRotation);
		// The combined matrix is T·S·R: the local point is rotated, then scaled, then moved to the
		// parent's global position.
		double[][] globalTransformationMatrix = MathUtil.multiply(globalTranslationMatrix, globalScaleMatrix);
		globalTransformationMatrix = MathUtil.multiply(globalTransformationMatrix, globalRotationMatrix);
		
		// Apply the parent's global matrix to my local position
		result[0] = globalTransformationMatrix[0][2] + this.getPosition()[0] * globalTransformationMatrix[0][0] + this.getPosition()[1] * globalTransformationMatrix[0][1];
		result[1] = globalTransformationMatrix[1][2] + this.getPosition()[0] * globalTransformationMatrix[1][0] + this.getPosition()[1] * globalTransformationMatrix[1][1];

		return result;
	}
}
