/*
 * A circle drawn in its local frame, as a filled 32-segment fan, an outline, or both, with a test
 * for whether a world-space point lies inside it. Either colour may be null, which skips that
 * drawing pass. Colours are read as four-element RGBA arrays. The point test uses the global
 * position and global scale, so it follows the circle wherever its parents place it.
 */
package DalroNo;

import com.jogamp.opengl.GL2;

public class CircularGameObject extends GameObject {
    private double myRadius;
    /**
     * Used only as the hub vertex of the filled fan. The rim vertices and collides ignore it.
     */
    private double[] myCentre = {0,0};
    private double[] myFillColour;
    private double[] myLineColour;

    public CircularGameObject(GameObject parent, double myFillColour[], double myLineColour[]) {
        this(parent,1,myFillColour, myLineColour);
    }

    public CircularGameObject(GameObject parent, double myRadius, double myFillColour[], double myLineColour[]) {
        super(parent);
        this.myRadius = myRadius;
        // A null colour leaves the field null, and drawSelf then skips that pass.
        if (myFillColour != null) {
            this.myFillColour = myFillColour;
        }
        if (myLineColour != null) {
            this.myLineColour = myLineColour;
        }
    }

    public double[] getCentre() {
        return this.myCentre;
    }

    public void setCentre(double myCentre[]){
        this.myCentre = myCentre;
    }

    public double getRadius() {
        return this.myRadius;
    }

    public void setRadius(double myRadius){
        this.myRadius = myRadius;
    }

    public double[] getFillColour() {
        return this.myFillColour;
    }

    public void setFillColour(double myFillColour[]) {
        this.myFillColour = myFillColour;
    }

    public double[] getLineColour() {
        return this.myLineColour;
    }

    public void setLineColour(double myLineColour[]) {
        this.myLineColour = myLineColour;
    }

    public void update(double deltaTime) {
        // This gameobject doesn't do any updates
    }

    @Override
    public void drawSelf(GL2 gl) {
        // Steps of pi/16. With i running from 0 to 32 there are 33 rim vertices, and the last one,
        // at 2 pi, repeats the first to close the circle.
        double step = Math.PI / 16;
        double start = 0;
        if (this.myFillColour != null) {
            gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
            gl.glColor4d(this.myFillColour[0],this.myFillColour[1],this.myFillColour[2],this.myFillColour[3]);
            gl.glBegin(GL2.GL_TRIANGLE_FAN);
            gl.glVertex2d(this.myCentre[0],this.myCentre[1]);
            for (int i = 0; i <= 32; i++) {
                double angle = start + step * i;
                gl.glVertex2d(
                    this.myRadius * Math.cos(angle),
                    this.myRadius * Math.sin(angle)
                );
            }
            gl.glEnd();
        }
        if (this.myLineColour != null) {
            gl.glColor4d(this.myLineColour[0],this.myLineColour[1],this.myLineColour[2],this.myLineColour[3]);
            gl.glBegin(GL2.GL_LINE_LOOP);
            for (int i = 0; i <= 32; i++) {
                double angle = start + step * i;
                gl.glVertex2d(
                    this.myRadius * Math.cos(angle),
                    this.myRadius * Math.sin(angle)
                );
            }
            gl.glEnd();
        }
        // Leaves polygon mode at fill for whatever is drawn next.
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);    
    }

    /**
     * The edge counts as inside. For example, radius 1 under a global scale of 5 accepts points up
     * to 5 units from the global position.
     */
    public boolean collides(double[] point) {
        double pos[] = this.getGlobalPosition();
        return (
            MathUtil.distance(
                pos[0],pos[1],
                point[0],point[1]
            ) <= this.myRadius * this.getGlobalScale()
        );
    }
}
