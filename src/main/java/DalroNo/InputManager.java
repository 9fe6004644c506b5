package DalroNo;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A simple keyboard input manager
 */
public class InputManager implements KeyListener {

	/**
	 * Engine's own input manager
	 */
	public final static InputManager im = new InputManager();
	
	/**
	 * Indices of all the keys that the Input manager listens to.
	 */
	public final static int KEY_W = 0;
	/**
	 * Each constant indexes the three boolean arrays below, so a new key needs a new constant and
	 * larger arrays.
	 */
	public final static int KEY_A = 1;
	public final static int KEY_S = 2;
	public final static int KEY_D = 3;
	
	public final static int KEY_Q = 4;
	public final static int KEY_E = 5;
	public final static int KEY_SPACE = 6;	
	public final static int KEY_SHIFT = 7;
	
	/**
	 * Last status of each key
	 */
	private boolean[] keysDown = new boolean[8];
	private boolean[] keysWasPressed = new boolean[8];
	private boolean[] keysWasReleased = new boolean[8];
	
	/**
	 * Checks if the key is being pressed down
	 * @param keycode
	 * @return
	 */
	public boolean keyDown(int keycode) {
		// keycode must be one of the KEY_ constants, because any value outside 0 to 7 throws
		// ArrayIndexOutOfBoundsException.
		return this.keysDown[keycode];
	}
	
	/**
	 * Checks if the key was just pressed
	 * @param keycode
	 * @return
	 */
	public boolean keyWasPressed(int keycode) {
		return this.keysWasPressed[keycode];
	}
	
	/**
	 * Checks if the key was just released
	 * @param keycode
	 * @return
	 */
	public boolean keyWasReleased(int keycode) {
		return this.keysWasReleased[keycode];
	}
	
	/**
	 * Updates the InputManager
	 */
	public void update() {
		
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// Keys not listed are ignored, and auto-repeat presses only set true again.
		switch (e.getKeyCode()) {
			case KeyEvent.VK_SHIFT:
				keysDown[KEY_SHIFT] = true;
				break;
			case KeyEvent.VK_SPACE:
				keysDown[KEY_SPACE] = true;
				break;
			case KeyEvent.VK_A:
				keysDown[KEY_A] = true;
				break;
			case KeyEvent.VK_D:
				keysDown[KEY_D] = true;
				break;
			case KeyEvent.VK_E:
				keysDown[KEY_E] = true;
				break;
			case KeyEvent.VK_Q:
				keysDown[KEY_Q] = true;
				break;
			case KeyEvent.VK_S:
				keysDown[KEY_S] = true;
				break;
			case KeyEvent.VK_W:
				keysDown[KEY_W] = true;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// This mapping must stay identical to keyPressed(), or a key can stay marked as down
		// forever.
		switch (e.getKeyCode()) {
			case KeyEvent.VK_SHIFT:
				keysDown[KEY_SHIFT] = false;
				break;
			case KeyEvent.VK_SPACE:
				keysDown[KEY_SPACE] = false;
				break;
			case KeyEvent.VK_A:
				keysDown[KEY_A] = false;
				break;
			case KeyEvent.VK_D:
				keysDown[KEY_D] = false;
				break;
			case KeyEvent.VK_E:
				keysDown[KEY_E] = false;
				break;
			case KeyEvent.VK_Q:
				keysDown[KEY_Q] = false;
				break;
			case KeyEvent.VK_S:
				keysDown[KEY_S] = false;
				break;
			case KeyEvent.VK_W:
				keysDown[KEY_W] = false;
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

}
