package DalroNo;

import java.util.ArrayList;

public class Player extends Entity {
	
	private MyCoolGameObject playerAvatar;
	private ArrayList<Bullet> bullets;
	private boolean isBoosting;
	
	/**
	 * This is static, so every new Player resets the shared count to 0.
	 */
	public static int enemiesKilled;
	
	public Player(MyCoolGameObject avatar) {
		super(avatar);
		
		playerAvatar = avatar;
		
		bullets = new ArrayList<Bullet>();
		isBoosting = false;
		
		enemiesKilled = 0;
	}
	
	public ArrayList<Bullet> getBullets() {
		return bullets;
	}
	
	@Override
	public void update(double dt) {
		
		// Movement and shooting
		handleInput(dt);	
	}

	@Override
	public double[] getGlobalPosition() {
		return playerAvatar.getGlobalPosition();
	}
	
	private void handleInput(double dt) {

		// Any held W, A, S or D counts as moving and switches the exhaust on.
		isMoving = (InputManager.im.keyDown(InputManager.KEY_W) ||
					InputManager.im.keyDown(InputManager.KEY_A) ||
					InputManager.im.keyDown(InputManager.KEY_S) ||
					InputManager.im.keyDown(InputManager.KEY_D));
		
		playerAvatar.setIsAccelerating(isMoving);

		// If you're pressing shift/right click (button 3), boost
		isBoosting = Mouse.theMouse.isHeld(3) || InputManager.im.keyDown(InputManager.KEY_SHIFT);
		
		double movementInc = maxSpeed;
		if (isBoosting) {
			movementInc += 2;
		}
		handleFloatyMovement(movementInc, dt);
		
		timeSinceLastShot -= dt;

		// Shooting on left click (button 1), with wait time between normal clicks
		if (((Mouse.theMouse.wasPressed(1) ||
			 InputManager.im.keyDown(InputManager.KEY_SPACE)) && timeSinceLastShot < 0) ||
			// Shooting while holding, for super fast shooty action
			 (Mouse.theMouse.isHeld(1) && timeSinceLastShot < 0)) {
			
			timeSinceLastShot = shotInterval;
			
			double[] bulletColour = {1.0, 1.0, 1.0, 1.0};
			
			// The bullet is offset 0.75 along the avatar's local +y before setParent(ROOT), so it
			// starts ahead of the ship and then stops following it.
			Bullet bullet = new Bullet(playerAvatar, this, 0.0, 0.0, 0.0, 1.0, bulletColour, 2.0f);
			bullet.translate(0, 0.75);
			bullet.setParent(GameObject.ROOT);
			bullet.update(dt);
			bullets.add(bullet);

		}
	}
	
	@Override
	public void move(double dx, double dy) {
		playerAvatar.translate(dx, dy);
	}
	
	/**
	 * Accelerates according to the held movement keys, applies drag and moves the avatar
	 * @param movementInc the acceleration
	 * @param dt the elapsed time
	 */
	private void handleFloatyMovement(double movementInc, double dt) {
		// Moving up
		if (InputManager.im.keyDown(InputManager.KEY_W)) {
			// The else-if means W wins over S and A wins over D when both are held.
			ySpeed += movementInc*dt;
		}
		// Moving down
		else if (InputManager.im.keyDown(InputManager.KEY_S)) {
			ySpeed -= movementInc*dt;
		}
			
		// Strafing left
		if (InputManager.im.keyDown(InputManager.KEY_A)) {
			xSpeed -= movementInc*dt;
		}
		// Strafing right
		else if (InputManager.im.keyDown(InputManager.KEY_D)) {
			xSpeed += movementInc*dt;
		}
		// Subtracting/Adding drag depending on velocity
		if (xSpeed > 0) {
			xSpeed = Math.max(0, xSpeed - dragConstant*dt);
		}
		else {
			xSpeed = Math.min(0, xSpeed + dragConstant*dt);
		}
		if (ySpeed > 0) {
			ySpeed = Math.max(0, ySpeed - dragConstant*dt);
		}
		else {
			ySpeed = Math.min(0, ySpeed + dragConstant*dt);
		}
		
		// Moving the system according to speed
		playerAvatar.translate(xSpeed*dt, ySpeed*dt);
	}

	@Override
	public void reactToEntity(Entity e) {
		// Only a collision with an Enemy ends the game; other entities are ignored here.
		if (collideWithEntity(e) && e instanceof Enemy) {
			// Colour the thing to show an explosion
			double[] explosionColour = {0.0,0.62,0.0,1.0};
			this.explode(explosionColour);
			this.destroy();
			
			Game.endGame();
			
		}
	}
}
