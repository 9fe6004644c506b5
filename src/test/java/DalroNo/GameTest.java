/*
 * Starts the real game through Game.main and checks its console output, its window and, by a
 * screen capture of the content pane, that the grid, the ship and the cursor are drawn.
 */
package DalroNo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Predicate;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The game starts, opens its window and runs its frames.
 */
class GameTest {

	/**
	 * Scans the area column by column and stops at the first pixel whose colour passes the test.
	 */
	private static boolean shows(BufferedImage shot, Rectangle area, Predicate<Color> wanted) {
		for (int x = area.x; x < area.x + area.width; x++)
			for (int y = area.y; y < area.y + area.height; y++)
				if (wanted.test(new Color(shot.getRGB(x, y))))
					return true;
		return false;
	}

	@Test
	void startOpensTheWindowAndDrawsTheScene() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		// Output is captured only while main runs and is restored in finally, so a failed start
		// leaves System.out as it was.
		try {
			Game.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("Initialising..."));

		JFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.getTitle().equals("Shooter Game"))
				frame = (JFrame) f;
		assertEquals(800, frame.getWidth());
		assertEquals(800, frame.getHeight());
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());

		// The animator's frames bring the first wave
		for (int i = 0; i < 100 && (GameEngine.entities == null || GameEngine.entities.size() < 6); i++)
			Thread.sleep(100);
		// The loop waits at most 100 times 100 ms, 10 s in all, for the player and the first wave.
		assertEquals(6, GameEngine.entities.size());

		Robot robot = new Robot();
		Point corner = frame.getContentPane().getLocationOnScreen();
		// Content pixel (610, 190) lies inside the 20-pixel square at (600, 180) checked below;
		// the 500 ms sleep lets frames redraw the cursor there.
		robot.mouseMove(corner.x + 610, corner.y + 190);
		Thread.sleep(500);
		BufferedImage shot = robot.createScreenCapture(new Rectangle(corner, frame.getContentPane().getSize()));
		int w = shot.getWidth(), h = shot.getHeight();
		assertTrue(shows(shot, new Rectangle(0, 0, w, h),
				c -> c.getRed() > 150 && c.getGreen() < 60 && c.getBlue() > 150), "magenta grid");
		assertTrue(shows(shot, new Rectangle(w / 2 - 30, h / 2 - 30, 60, 60),
				c -> c.getGreen() > 150 && c.getRed() < 60), "green ship at the centre");
		assertTrue(shows(shot, new Rectangle(600, 180, 20, 20), c -> c.getRed() > 100
				&& c.getRed() == c.getGreen() && c.getGreen() == c.getBlue()), "white cross under the pointer");
	}
}
