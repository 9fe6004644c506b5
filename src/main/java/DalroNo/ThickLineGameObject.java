/*
 * Draws one line segment from the first two coordinate pairs of the inherited points at a settable
 * width, and uses a fixed colour when no line colour is set.
 */
package DalroNo;

import com.jogamp.opengl.GL2;

public class ThickLineGameObject extends LineGameObject {
	private float thickness;
	
	public ThickLineGameObject(GameObject parent, double[] points, float thickness)
	{
		super(parent, points);
		this.thickness = thickness;
	}
	
	public ThickLineGameObject(GameObject parent, double x1, double y1, double x2, double y2, double[] lineColour, float thickness)
	{
		super(parent, x1, y1, x2, y2, lineColour);
		this.thickness = thickness;
	}
	
	public void setThickness(float thickness) { this.thickness = thickness; }
	public float getThickness() {return thickness; }
	
	@Override
	public void drawSelf(GL2 gl)
	{

		double[] myLineColour = getLineColour();
		double[] myPoints = getPoints();
		if(myLineColour != null)
			gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
		else
			gl.glColor4d(0.5, 1, 0, 1);
		// The width has to be set before glBegin, and it is reset to 1 afterwards so other objects
		// draw at the default width.
		gl.glLineWidth(thickness);
		gl.glBegin(GL2.GL_LINES);
		// Only indices 0 to 3 are read, so points needs at least four entries, and any further
		// entries are ignored.
		gl.glVertex2d(myPoints[0], myPoints[1]);
		gl.glVertex2d(myPoints[2], myPoints[3]);
		gl.glEnd();
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
		gl.glLineWidth(1f);
	}

}
