package DalroNo;

import com.jogamp.opengl.GL2;

/**
 * The end points are stored in this object's own frame, so they move, rotate and scale with it.
 */
public class LineGameObject extends GameObject {
	
	//Location of the endpoints of the line, with respect to myself
	private double[] myPoints;
	
	//The colour of the line
	private double myLineColour[];
		
	/**
	 * Creates a new line as a child of the game object parent, with a default length of 1
	 * @param parent The parent of the line in the tree structure
	 * @param lineColour The colour for the line {R,G,B,A}
	 */
	public LineGameObject(GameObject parent, double[] lineColour) {
		super(parent);
		myLineColour = lineColour.clone();	
		// By default the line is a unit segment along local +x from the origin.
		myPoints = new double[] {0.0, 0.0, 1.0, 0.0};
	}
	
	/**
	 * Creates a new line as a child of the game object parent
	 * @param parent The parent of the line in the tree structure
	 * @param point1x The x location of the first point (uses the 0,0 origin = the objects position)
	 * @param point1y The y location of the first point
	 * @param point2x The x location of the second point
	 * @param point2y The y location of the second point
	 * @param lineColour The colour for the line {R,G,B,A}
	 */
	public LineGameObject(GameObject parent, double point1x, double point1y, double point2x, double point2y, double[] lineColour) {
		super(parent);
		myLineColour = lineColour.clone();	
		myPoints = new double[] {point1x, point1y, point2x, point2y};

	}
	
	/**
	 * Creates a new line as a child of the game object parent
	 * @param parent The parent of the line in the tree structure
	 * @param points The location of the two points describing the line {point1X, point1Y, point2X, point2Y} (uses the 0,0 origin = the objects position)
	 * @param lineColour The colour for the line {R,G,B,A}
	 */
	public LineGameObject(GameObject parent, double[] points, double lineColour[]) {
		super(parent);
		myLineColour = lineColour.clone();
		
		myPoints = points.clone();
	}

	public double[] getPoints() {
		// This returns the stored array itself, so writes to it change the drawn line.
		return myPoints;
	}
	
	public double[] getGlobalPoints() {
		double[] globalPosition = this.getGlobalPosition();
		// The points are scaled and rotated by the global scale and rotation before they are moved,
		// as draw() places them.
		double[][] turnMat = MathUtil.multiply(MathUtil.rotationMatrix(this.getGlobalRotation()), MathUtil.scaleMatrix(this.getGlobalScale()));
		double[] point1 = MathUtil.multiply(turnMat, new double[] {this.getPoints()[0], this.getPoints()[1], 1});
		double[] point2 = MathUtil.multiply(turnMat, new double[] {this.getPoints()[2], this.getPoints()[3], 1});
		return new double[] {
				point1[0] + globalPosition[0], 
				point1[1] + globalPosition[1],
				point2[0] + globalPosition[0],
				point2[1] + globalPosition[1]
				};
	}
	
	public void setPoints(double[] newPoints) {
		myPoints = newPoints.clone();
	}
	
	/**
	 * The arguments come in the order p1x, p2x, p1y, p2y, unlike the constructors. This also
	 * writes into the existing array, which may be one returned by getPoints().
	 */
	public void setPoints(double p1x, double p2x, double p1y, double p2y) {
		myPoints[0] = p1x;
		myPoints[1] = p1y;
		myPoints[2] = p2x;
		myPoints[3] = p2y;
	}
	
	public double[] getLineColour() {
		return myLineColour;
	}
	
	public void setLineColour(double[] newColour) {
		// The array is stored without cloning, so the caller's later edits show up when the line
		// is drawn.
		myLineColour = newColour;
	}

	@Override
	public void update(double dt) {
		
	}
	
	@Override
	public void drawSelf(GL2 gl) {
		// Ensure all polygons are filled
		
		if (this.myLineColour != null) {
			// A null colour falls back to a fixed green, so setLineColour(null) is allowed.
			// Otherwise the colour needs four entries.
			gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
		}
		else {
			gl.glColor4d(0.5, 1.0, 0.0, 1.0);
		}
		
		gl.glBegin(GL2.GL_LINES);
		
			gl.glVertex2d(myPoints[0], myPoints[1]);
			gl.glVertex2d(myPoints[2], myPoints[3]);
		
		gl.glEnd();
		
		// This fill mode stays set for everything drawn afterwards.
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK , GL2.GL_FILL );
		
	}
	
	@Override
	public boolean collides(double[] xy) {
		double[] globalPoints = this.getGlobalPoints();
		// A point lies on the segment when its distances to both ends sum to the segment length;
		// 0.01 is the slack. For a segment (0,0)-(2,0), the point (1,0.1) sums to about 2.00998
		// and collides, while (1,0.2) sums to about 2.0396 and does not.
		if (MathUtil.distance(xy[0], xy[1], globalPoints[0], globalPoints[1]) + MathUtil.distance(xy[0], xy[1], globalPoints[2], globalPoints[3]) <
			MathUtil.distance(globalPoints[0], globalPoints[1], globalPoints[2], globalPoints[3]) + 0.01)
			return true;
		else return false;
	}
}
