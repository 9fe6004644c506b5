/*
 * Holds the view: the position, rotation and scale set on this object become the inverse
 * model-view transform each frame, and Q and E input changes the zoom. The projection keeps the
 * shorter window side spanning -1 to 1. setView clears the screen to the background colour before
 * the scene is drawn, and reshape rebuilds the projection when the window is resized.
 */
package DalroNo;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

public class Camera extends GameObject{

    private float[] myBackground;

    private final double scaleSpeed = 1.2;

    public Camera(GameObject parent) {
        super(parent);
        // Starts as four zeros, which setView reads as red, green, blue and alpha.
        this.myBackground = new float[4];
    }
    public Camera() {
        this(ROOT);
    }

    public float[] getBackground() {
        return this.myBackground;
    }

    public void setBackground(float myBackground[])
    {
        this.myBackground = myBackground;
    }

    //OpenGL
    public void setView(GL2 gl) {
        gl.glClearColor(this.myBackground[0],this.myBackground[1],this.myBackground[2],this.myBackground[3]);
        gl.glClear(GL2.GL_COLOR_BUFFER_BIT);
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadIdentity();

        // The calls build the inverse of the camera's own transform. A vertex is first shifted by
        // the negated position, then rotated back, then divided by the scale, so a scale of 12
        // shows 12 times more world.
        gl.glScaled(1 / this.getScale(), 1 / this.getScale(), 1);
        gl.glRotated(-this.getRotation(), 0, 0, 1);
        gl.glTranslated(-this.getPosition()[0], -this.getPosition()[1], 0);
    }

    public void reshape(GL2 gl, int x, int y, int width, int height)  {
        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glLoadIdentity();

        double top;
        double bottom;
        double left;
        double right;

        // The shorter side always spans -1 to 1. For example, an 800x600 window gives an aspect of
        // 1.333, so x spans -1.333 to 1.333 and y spans -1 to 1.
        if (width > height) {
            double aspectRatio = 1.0 * width / height;
            top = 1.0;
            bottom = -1.0;
            left =  -aspectRatio;
            right = aspectRatio;
        }
        else {
            double aspectRatio = 1.0 * height / width; 
            top = aspectRatio;
            bottom = -aspectRatio;
            left =  -1.0;
            right = 1.0;
        }

        GLU glu = new GLU();
        glu.gluOrtho2D(left, right, bottom, top);
    }

    public void update(double deltaTime) {
        this.handleInput(deltaTime);
    }

    // Keys Q and E zoom out and in
    private void handleInput(double deltaTime) {
        // A larger scale zooms out. Each bound is checked before the step, so a single frame can
        // move the scale slightly past 16 or below 0.8. Q wins when both keys are held.
        if (InputManager.im.keyDown(InputManager.KEY_Q) && this.getScale() < 16) {
            this.setScale(this.getScale() + scaleSpeed * deltaTime);
        } else if (InputManager.im.keyDown(InputManager.KEY_E) && this.getScale() > 0.8) {
            this.setScale(this.getScale() - scaleSpeed * deltaTime);
        }
    }
}
