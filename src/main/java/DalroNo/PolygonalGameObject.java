/*
 * Stores a polygon as a flat array of alternating x,y coordinates in local space, plus optional
 * RGBA fill and outline colours, and draws it with immediate-mode OpenGL. getGlobalPoints shifts
 * every coordinate pair by the object's global position, working on a copy. Drawing runs a fill
 * pass and then an outline pass, and skips a pass whose colour is null.
 */
package DalroNo;

import com.jogamp.opengl.GL2;

public class PolygonalGameObject extends GameObject {
	private double[] myPoints;
	private double[] myFillColour;
	private double[] myLineColour;
	
	public PolygonalGameObject(GameObject parent, double[] points, double[] fillColour, double[] lineColour)
	{
		super(parent);
		myPoints = points;
		// A null colour leaves its field null, which makes drawSelf skip that pass.
		if(fillColour != null) myFillColour = fillColour;
		if(lineColour != null) myLineColour = lineColour;
	}
	
	public double[] getPoints() { return myPoints; }
	
	public double[] getGlobalPoints()
	{
		// Work on a copy so the local points are left untouched
		double[] result = getPoints().clone();
		double[] myPosition = getGlobalPosition();
		// The bound length - 1 drops a trailing unpaired value; for example, points {0,0, 1,0,
		// 1,1} at position (2,3) become {2,3, 3,3, 3,4}.
		for(int i = 0; i < result.length - 1; i += 2)
		{
			result[i] += myPosition[0]; 
			result[i + 1] += myPosition[1];
		}	
		return result;
		
	}
	
	public void setPoints(double[] points) { myPoints = points; }
	
	public double[] getFillColour() { return myFillColour; }
	public void setFillColour(double[] c) { myFillColour = c; }
	
	public double[] getLineColour() { return myLineColour; }
	public void setLineColour(double[] c) { myLineColour = c; }
		
	@Override
	public void update(double frameTimer) {}

	@Override
	public void drawSelf(GL2 gl)
	{
		// The fill pass runs before the outline pass, so the outline is drawn over it. Each colour
		// needs four RGBA entries, and a null colour skips its pass.
		if(myFillColour != null)
		{
			gl.glColor4d(myFillColour[0], myFillColour[1], myFillColour[2], myFillColour[3]);
			gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
			gl.glBegin(GL2.GL_POLYGON);
			for(int i = 0; i < myPoints.length - 1; i += 2)
				gl.glVertex2d(myPoints[i], myPoints[i + 1]);
			gl.glEnd();
		}
		if(myLineColour != null)
		{
			gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
			gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
			gl.glBegin(GL2.GL_POLYGON);
			for(int i = 0; i < myPoints.length - 1; i += 2)
				gl.glVertex2d(myPoints[i], myPoints[i + 1]);
			gl.glEnd();
			
		}
		// Restores fill mode so later drawing is not left in outline mode.
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
	}
	
	@Override
	public boolean collides(double rayOrigin[])
	{
		this.getGlobalPoints();
		return false;
	}
}
