package DalroNo;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;

/**
 * The grid is built entirely from child ThickLineGameObjects, so drawSelf() draws nothing and
 * draw() renders the lines.
 */
public class GridGameObject extends GameObject {
	
	//Location of the endpoints of the grid
	private double[] myPoints;
	
	private double[] myLineColour;
	
	//The lines in the grid
	private ArrayList<ThickLineGameObject> horizLines;
	private ArrayList<ThickLineGameObject> vertLines;
	
	private double myWidth, myHeight;
	
	private float myThickness;
	
	/**
	 * Creates a new grid game object as a child of the game object parent
	 * @param parent
	 * @param points			The points describing the corners {topLeftx, topLefty, topRightx, topRighty, bottomRightx, bottomRighty, bottomLeftx, bottomLefty}
	 * @param lineColour		The colour of the lines for the grid
	 * @param thickness			The thickness of the grid
	 */
	public GridGameObject (GameObject parent, double[] points, double lineColour[], float thickness) {
		// A 4 by 4 grid is the default.
		this(parent, points, 4, 4, lineColour, thickness);
	}
	
	
	/**
	 * Creates a new grid game object as a child of the game object parent
	 * @param parent
	 * @param points			The points describing the corners {topLeftx, topLefty, topRightx, topRighty, bottomRightx, bottomRighty, bottomLeftx, bottomLefty}
	 * @param cols				The number of columns in the grid
	 * @param rows				The number of rows in the grid
	 * @param lineColour		The colour of the lines for the grid
	 * @param thickness			The thickness of the grid
	 */
	public GridGameObject (GameObject parent, double[] points, int cols, int rows, double lineColour[], float thickness) {
		super(parent);
		// Both arrays are cloned, so later edits by the caller do not change the stored values.
		myLineColour = lineColour.clone();
		myPoints = points.clone();
		
		// Width is measured from top-left to top-right, and height from top-left to bottom-left.
		// The bottom-right corner is never read, and the lines are always axis-aligned from the
		// top-left point.
		myWidth = MathUtil.distance(points[0], points[1], points[2], points[3]);
		myHeight = MathUtil.distance(points[0], points[1], points[6], points[7]);
		
		horizLines = new ArrayList<ThickLineGameObject>();
		vertLines = new ArrayList<ThickLineGameObject>();
		
		myThickness = thickness;
		
		//Add the vertical lines
		for (double i = 0; i < cols+1; i++) {
			double xPos = points[0] + (i*(myWidth/cols));
			ThickLineGameObject tempLine = new ThickLineGameObject(this, xPos, points[1], xPos, points[7], lineColour, thickness);
			vertLines.add(tempLine);
		}
		
		//Add the horizontal lines
		for (double i = 0; i < rows+1; i++) {
			// With rows 4 and height 2, the lines sit at points[1] plus 0, 0.5, 1, 1.5 and 2.
			double yPos = points[1] + (i*(myHeight/rows));
			ThickLineGameObject tempLine = new ThickLineGameObject(this, points[0], yPos, points[2], yPos, lineColour, thickness);
			horizLines.add(tempLine);
		}
	}
	
	@Override
	public void update(double dt) {
		
	}
	
	@Override
	public void drawSelf(GL2 gl) {
		
	}
}
