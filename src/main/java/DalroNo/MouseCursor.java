/*
 * Draws a crosshair from line children around its own origin, and on each update follows the mouse
 * position and takes on the camera's scale.
 */
package DalroNo;

public class MouseCursor extends GameObject {

	private Camera camera;
	public MouseCursor(GameObject parent, Camera cam) {
		super(parent);
		camera = cam;
		
		double[] lineColour = {1.0, 1.0, 1.0, 1.0};
		
		// The crosshair spans -0.05 to 0.05 units before scaling, so its on-screen size follows
		// the scale copied from the camera in update().
		new ThickLineGameObject(this,  0.0, -0.05,  0.0, -0.02, lineColour, 1.0F);
		new ThickLineGameObject(this,  0.0, -0.05,  0.0,  0.05, lineColour, 1.0F);
		new ThickLineGameObject(this, -0.05,  0.0,  0.05,  0.0, lineColour, 1.0F);
		new ThickLineGameObject(this, -0.05,  0.0,  0.05,  0.0, lineColour, 1.0F);
	}
	
	@Override
	public void update(double dt) {
		// Scale the thing by the cam's distance
		this.setScale(camera.getScale());
		
		// Set location to the mouse's current location
		double[] mousePos = Mouse.theMouse.getPosition();
		this.setPosition(mousePos[0], mousePos[1]);
	}

}
