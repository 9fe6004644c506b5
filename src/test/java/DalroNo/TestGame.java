/*
 * Builds the game on an offscreen 800x800 drawable, so tests run frames on demand, and injects
 * key, button and pointer events straight into the InputManager and Mouse singletons.
 */
package DalroNo;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLProfile;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * The game's classes joined as Game.initWindow joins them, drawn on an offscreen drawable of
 * 800x800, with input fed to the listeners as AWT delivers it.
 */
class TestGame {
	private static final Canvas SOURCE = new Canvas();

	final Camera camera;
	final GameEngine engine;
	final Player player;
	final GLAutoDrawable drawable;

	TestGame() {
		// Starts from an empty scene
		GameObject.ROOT.getChildren().clear();
		// Only ROOT is kept in the static ALL_OBJECTS, so objects left by earlier tests don't
		// count here.
		GameObject.ALL_OBJECTS.retainAll(java.util.List.of(GameObject.ROOT));

		GLProfile profile = GLProfile.getDefault();
		drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(
				null, new GLCapabilities(profile), null, 800, 800);
		camera = new Camera(GameObject.ROOT);
		// Scale 12 shows 12 units on each side of the centre, the figure that GameplayTest's
		// pointer arithmetic uses.
		camera.scale(12);
		engine = new GameEngine(camera);
		drawable.addGLEventListener(engine);
		new MouseCursor(GameObject.ROOT, camera);
		player = new Player(new MyCoolGameObject());
		engine.setPlayer(player);
		engine.addEntity(player);
	}

	/**
	 * Runs frames about 10 ms apart, as the animator does
	 */
	void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Thread.sleep(10);
			// display runs the engine's frame on this thread before returning.
			drawable.display();
		}
	}

	static void key(boolean down, int keyCode) {
		KeyEvent e = new KeyEvent(SOURCE, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		if (down)
			InputManager.im.keyPressed(e);
		else
			InputManager.im.keyReleased(e);
	}

	static void button(boolean down, int button) {
		MouseEvent e = new MouseEvent(SOURCE, down ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 400, 400, 1, false, button);
		if (down)
			Mouse.theMouse.mousePressed(e);
		else
			Mouse.theMouse.mouseReleased(e);
	}

	static void pointTo(int x, int y) {
		// Only the pixel is stored; the world position changes at the next frame's Mouse.update.
		Mouse.theMouse.mouseMoved(new MouseEvent(SOURCE, MouseEvent.MOUSE_MOVED,
				System.currentTimeMillis(), 0, x, y, 0, false));
	}
}
