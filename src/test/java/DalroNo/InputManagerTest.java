/*
 * Feeds synthetic KeyEvents straight to the shared InputManager.im and checks that each of the
 * eight mapped keys sets only its own index and that other keys touch none.
 */
package DalroNo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * The key mapping of InputManager.
 */
class InputManagerTest {
	private static final Canvas SOURCE = new Canvas();

	private static KeyEvent event(int id, int keyCode) {
		// AWT events need a non-null source, so a plain Canvas serves.
		return new KeyEvent(SOURCE, id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
	}

	private static boolean anyDown() {
		for (int key = 0; key < 8; key++)
			if (InputManager.im.keyDown(key))
				return true;
		return false;
	}

	@Test
	void eachKeySetsItsOwnIndexOnly() {
		int[][] mapping = {
			{KeyEvent.VK_W, InputManager.KEY_W}, {KeyEvent.VK_A, InputManager.KEY_A},
			{KeyEvent.VK_S, InputManager.KEY_S}, {KeyEvent.VK_D, InputManager.KEY_D},
			{KeyEvent.VK_Q, InputManager.KEY_Q}, {KeyEvent.VK_E, InputManager.KEY_E},
			{KeyEvent.VK_SPACE, InputManager.KEY_SPACE}, {KeyEvent.VK_SHIFT, InputManager.KEY_SHIFT}
		};
		for (int[] pair : mapping) {
			InputManager.im.keyPressed(event(KeyEvent.KEY_PRESSED, pair[0]));
			for (int key = 0; key < 8; key++)
				assertEquals(key == pair[1], InputManager.im.keyDown(key));
			InputManager.im.keyReleased(event(KeyEvent.KEY_RELEASED, pair[0]));
			// Each key is released before the next one is pressed, so every pass starts with
			// nothing down.
			assertFalse(anyDown());
		}
	}

	@Test
	void unmappedKeysChangeNothing() {
		InputManager.im.keyPressed(event(KeyEvent.KEY_PRESSED, KeyEvent.VK_X));
		assertFalse(anyDown());
		InputManager.im.keyPressed(event(KeyEvent.KEY_PRESSED, KeyEvent.VK_W));
		// Releasing an unmapped key must not clear W, which is still held.
		InputManager.im.keyReleased(event(KeyEvent.KEY_RELEASED, KeyEvent.VK_X));
		assertTrue(InputManager.im.keyDown(InputManager.KEY_W));
	}
}
