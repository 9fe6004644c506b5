/*
 * Builds a ship from polygon, line and circle children around its own origin and turns it each
 * update to face the mouse. While the acceleration flag set through setIsAccelerating is on, it
 * emits batches of exhaust particles, then re-parents them to ROOT so they stay where they were
 * emitted as the ship moves on.
 */
package DalroNo;

import com.jogamp.opengl.GL2;

public class MyCoolGameObject extends GameObject{
	
	//Used when handling exhaust particle effects
	private boolean isAccelerating;
	private double timeSinceLastParticle;
	private final double particleInterval;
	
	// need the exhaust for adding particles
	private PolygonalGameObject wingspan, exhaust;
	private CircularGameObject mainBody;
	
	public MyCoolGameObject() {
		this(GameObject.ROOT);
	}
	
	public MyCoolGameObject(GameObject parent) {
		super(parent);
		
		isAccelerating = false;
		timeSinceLastParticle = 0.0;
		particleInterval      = 0.02;
		
		double[] duhColour   = {0.0, 1.0, 0.62, 1.0};
		
		PolygonalGameObject leftFin = 
				new PolygonalGameObject(this, new double [] { 0.0, 0.0, -0.1, 0.4, 0.0,  0.8}, null, duhColour);
		leftFin.translate(-0.8, -0.6);
		
		PolygonalGameObject rightFin = 
				new PolygonalGameObject(this, new double [] { 0.0, 0.0,  0.1, 0.4, 0.0,  0.8}, null, duhColour);
			rightFin.translate(0.8, -0.6);
			
		exhaust = 
					new PolygonalGameObject(this, new double[] { 0.0, 0.0,  0.3, 0.0, 0.3,  0.6, 0.0, 0.6 }, null, duhColour);
			exhaust.translate(-0.15, -0.6);
		
			PolygonalGameObject discPiece = 
				new PolygonalGameObject(this, new double[] { 0.0, 0.0,  1.0, 0.0, 0.5, 0.55 }, null, duhColour);
		discPiece.translate(-0.5,  0.2);
		
		ThickLineGameObject connectLeft = 
				new ThickLineGameObject(this, 0.0, 0.0, 0.8, 0.55, duhColour, 1.0F);
		connectLeft.translate(-0.8, 0.2);
		
		ThickLineGameObject connectRight = 
				new ThickLineGameObject(this, 0.0, 0.0, -0.8, 0.55, duhColour, 1.0F);
		connectRight.translate(0.8, 0.2);
		
		mainBody = 
				new CircularGameObject(this, 0.5, null, duhColour);
		
		wingspan =
				new PolygonalGameObject(this, new double[] { -0.8, -0.2, 0.8, -0.2, 0.8, 0.2, -0.8, 0.2 }, null, duhColour);
		

	}
	
	public void setIsAccelerating(boolean newAcceleration) {
		isAccelerating = newAcceleration;
	}
	
	@Override
	public void update(double dt) {
		double[] mousePoints = Mouse.theMouse.getPosition();
		double[] myPoints = this.getGlobalPosition();
		// atan2 measures the angle to the mouse from the +x axis, and the ship's nose points along
		// local +y, so 90 is subtracted; with the mouse straight above, atan2 gives 90 degrees and
		// the rotation becomes 0.
		double rotation = Math.atan2(mousePoints[1]-myPoints[1], mousePoints[0]-myPoints[0]);
		this.setRotation(Math.toDegrees(rotation) - 90);
		
		// The timer counts down by dt and a batch is emitted only once it drops below zero, then
		// reset to 0.02 s; at dt of about 0.0167 this emits on every second frame.
		timeSinceLastParticle -= dt;
		
		if (isAccelerating && timeSinceLastParticle < 0) {
			timeSinceLastParticle = particleInterval;
			
			double[] whiteColour = {1.0, 1.0, 1.0, 1.0};
			double[] blackColour = {0.0, 0.0, 0.0, 1.0};
			double[] duhColour   = {0.0, 1.0, 0.62, 1.0};
			
			double[] particleCorners = {0.0, 0.0,
										0.025, 0.0,
										0.025, 0.025,
										0.0, 0.025};
			
			ExhaustParticle temp1 = new ExhaustParticle(exhaust, particleCorners, null, duhColour);
			// Each particle lives a random 2.5 to 7.5 seconds.
			temp1.setTTL(2.5 + 5.0*Math.random());
			// In the exhaust's frame, x 0.15 is the middle of its 0.3-wide polygon, and y -0.05 is
			// just below its bottom edge.
			temp1.translate(0.15, -0.05);
			temp1.setParent(GameObject.ROOT);
			temp1.setScale(this.getScale());
			
			ExhaustParticle temp2 = new ExhaustParticle(this, particleCorners, null, whiteColour);
			temp2.setTTL(2.5 + 5.0*Math.random());
			temp2.translate(-0.025, -0.65);
			// Here the scale is set before setParent, which then converts it into a ROOT-relative
			// scale, whereas temp1 gets its scale after re-parenting.
			temp2.setScale(this.getScale());
			temp2.setParent(GameObject.ROOT);
			
			ExhaustParticle temp3 = new ExhaustParticle(this, particleCorners, whiteColour, blackColour);
			temp3.setTTL(2.5 + 5.0*Math.random());
			temp3.translate(-0.025, -0.65);
			temp3.setScale(this.getScale());
			temp3.setParent(GameObject.ROOT);
			
			// Each new particle gets one update at once with this frame's dt.
			temp1.update(dt);
			temp2.update(dt);
			temp3.update(dt);

		}
	}
	
	@Override
	public void drawSelf(GL2 gl) {
		
	}
}
