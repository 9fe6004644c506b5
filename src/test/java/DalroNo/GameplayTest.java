/*
 * Drives a TestGame frame by frame, feeding keys, buttons and pointer moves to the shared input
 * singletons, and checks flight, boosting, aiming, shooting, zooming, waves and both kinds of
 * collision. JUnit builds a new instance, and so a freshly cleared TestGame, for each test, and
 * the AfterEach releases stop held input in the static InputManager and Mouse from reaching the
 * next test.
 */
package DalroNo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Plays the game through its keys and mouse, on the game joined as Game joins it.
 */
class GameplayTest {
	private final TestGame game = new TestGame();

	@AfterEach
	void releaseAll() {
		for (int key : new int[] {KeyEvent.VK_W, KeyEvent.VK_A, KeyEvent.VK_S, KeyEvent.VK_D,
				KeyEvent.VK_Q, KeyEvent.VK_E, KeyEvent.VK_SPACE, KeyEvent.VK_SHIFT})
			TestGame.key(false, key);
		for (int button = 1; button <= 3; button++)
			TestGame.button(false, button);
	}

	private static long count(Class<?> type) {
		return GameObject.ALL_OBJECTS.stream().filter(type::isInstance).count();
	}

	/**
	 * Index 1 is the first enemy because TestGame adds the player first, at index 0.
	 */
	private Enemy firstEnemy() {
		return (Enemy) GameEngine.entities.get(1);
	}

	/**
	 * Moves by the difference from the current global position, so the entity lands at global (x,
	 * y).
	 */
	private void place(Entity e, double x, double y) {
		double[] pos = e.getGlobalPosition();
		e.move(x - pos[0], y - pos[1]);
	}

	@Test
	void flyAcceleratesWithDragAndExhaust() throws Exception {
		game.frames(2);
		TestGame.key(true, KeyEvent.VK_W);
		TestGame.key(true, KeyEvent.VK_D);
		game.frames(30);
		double[] pos = game.player.getGlobalPosition();
		assertTrue(pos[0] > 0 && pos[1] > 0);
		assertArrayEquals(pos, game.camera.getPosition(), 1e-9);
		assertTrue(count(ExhaustParticle.class) > 0);
		// A separate particle, updated 20 times by 0.1 s, has used 2 of its 4 s and must be at
		// scale 0.5.
		ExhaustParticle exhaust = new ExhaustParticle(GameObject.ROOT, new double[8], null, null);
		exhaust.setTTL(4);
		for (int i = 0; i < 20; i++)
			exhaust.update(0.1);
		assertEquals(0.5, exhaust.getScale(), 1e-9);

		TestGame.key(false, KeyEvent.VK_W);
		TestGame.key(false, KeyEvent.VK_D);
		double xSpeed = game.player.xSpeed, ySpeed = game.player.ySpeed;
		game.frames(5);
		assertTrue(game.player.xSpeed < xSpeed && game.player.ySpeed < ySpeed);

		TestGame.key(true, KeyEvent.VK_S);
		TestGame.key(true, KeyEvent.VK_A);
		game.frames(30);
		assertTrue(game.player.xSpeed < 0 && game.player.ySpeed < 0);
	}

	@Test
	void boostAddsTwoToTheAcceleration() {
		TestGame.key(true, KeyEvent.VK_W);
		double before = game.player.ySpeed;
		game.player.update(0.1);
		// The speed gained in one 0.1 s step with W alone; subtracting it leaves only the boost's
		// share, 2 times 0.1, the expected 0.2.
		double plain = game.player.ySpeed - before;

		TestGame.button(true, 3);
		before = game.player.ySpeed;
		game.player.update(0.1);
		assertEquals(0.2, game.player.ySpeed - before - plain, 1e-9);
		TestGame.button(false, 3);

		TestGame.key(true, KeyEvent.VK_SHIFT);
		before = game.player.ySpeed;
		game.player.update(0.1);
		assertEquals(0.2, game.player.ySpeed - before - plain, 1e-9);
	}

	@Test
	void shipAndCursorFollowThePointer() throws Exception {
		MouseCursor cursor = (MouseCursor) GameObject.ROOT.getChildren().stream()
				.filter(go -> go instanceof MouseCursor).findFirst().get();
		// 200 pixels right of and above the centre of 800 is half of the twelve units visible
		// each side
		TestGame.pointTo(600, 200);
		// Three frames let Mouse.update turn the stored pixel into world coordinates; with the
		// ship at the origin the cursor is at (6, 6).
		game.frames(3);
		assertArrayEquals(new double[] {6, 6}, cursor.getPosition(), 0.05);
		assertEquals(315, game.player.getAvatar().getRotation(), 0.5);

		game.camera.setScale(6);
		game.player.move(5, 5);
		game.frames(3);
		// At scale 6 the same pixel is 3 units off each axis, and the camera has followed the ship
		// to (5, 5), giving (8, 8); the pointer is still on the ship's diagonal, so the heading
		// stays 315.
		assertArrayEquals(new double[] {8, 8}, cursor.getPosition(), 0.05);
		assertEquals(6, cursor.getScale(), 0.05);
		assertEquals(315, game.player.getAvatar().getRotation(), 0.5);
	}

	@Test
	void clickFiresOneBulletAlongTheFacingAndHoldingKeepsTheInterval() throws Exception {
		TestGame.pointTo(600, 400);
		game.frames(2);
		// Press and release both come between frames; Mouse keeps the press in pressedSinceUpdate
		// until the next update, so the click still fires once.
		TestGame.button(true, 1);
		TestGame.button(false, 1);
		game.frames(3);
		assertEquals(1, game.player.getBullets().size());
		Bullet bullet = game.player.getBullets().get(0);
		double[] start = bullet.getGlobalPosition();
		game.frames(5);
		double[] end = bullet.getGlobalPosition();
		assertTrue(end[0] - start[0] > 0);
		assertEquals(0, end[1] - start[1], 1e-6);

		// One update of 10 s must expire the bullet and remove it from the player's list and from
		// ALL_OBJECTS.
		bullet.update(10);
		assertFalse(game.player.getBullets().contains(bullet));
		assertFalse(GameObject.ALL_OBJECTS.contains(bullet));

		game.frames(60);
		TestGame.button(true, 1);
		long begin = System.nanoTime();
		while (System.nanoTime() - begin < 1_200_000_000L)
			game.frames(1);
		int shots = game.player.getBullets().size();
		// With a first shot at once and one every interval T, 2 or 3 shots in 1.2 s holds for T
		// above 0.4 s and up to 1.2 s.
		assertTrue(shots >= 2 && shots <= 3, shots + " shots in 1.2 s");
	}

	@Test
	void qZoomsOutToSixteenAndEZoomsInToPointEight() throws Exception {
		TestGame.key(true, KeyEvent.VK_Q);
		game.frames(5);
		assertTrue(game.camera.getScale() > 12);

		game.camera.setScale(15.95);
		game.frames(50);
		// From 15.95, 50 frames of Q may pass 16 by less than 0.1 but must not stay below it; E
		// below mirrors this at 0.8.
		assertTrue(game.camera.getScale() >= 16 && game.camera.getScale() < 16.1);
		TestGame.key(false, KeyEvent.VK_Q);

		game.camera.setScale(0.85);
		TestGame.key(true, KeyEvent.VK_E);
		game.frames(50);
		assertTrue(game.camera.getScale() <= 0.8 && game.camera.getScale() > 0.7);
	}

	@Test
	void wavesOfChasersSpawnAroundThePlayerAndCloseIn() throws Exception {
		game.frames(1);
		assertEquals(6, GameEngine.entities.size());
		double[] first = firstEnemy().getGlobalPosition();
		for (Entity e : GameEngine.entities.subList(1, 6)) {
			assertTrue(e instanceof ChaserEnemy);
			// Each coordinate of each of the five chasers lies between 17.9 and 41 units from the
			// player at the origin.
			for (double coordinate : e.getGlobalPosition())
				assertTrue(Math.abs(coordinate) > 17.9 && Math.abs(coordinate) < 41);
		}
		game.frames(10);
		assertTrue(Math.hypot(first[0], first[1]) - 0.2
				> MathUtil.distance(0, 0, firstEnemy().getGlobalPosition()[0], firstEnemy().getGlobalPosition()[1]));

		// The subList is copied to an array first, since destroying an entity changes the list
		// that the view is backed by.
		for (Entity e : GameEngine.entities.subList(1, 6).toArray(new Entity[0]))
			e.destroy();
		long begin = System.nanoTime();
		while (GameEngine.entities.size() == 1 && System.nanoTime() - begin < 8_000_000_000L)
			game.frames(1);
		// Within 8 s a new wave must arrive, one chaser larger: the player plus six.
		assertEquals(7, GameEngine.entities.size());
	}

	@Test
	void bulletOnAnEnemyDestroysBothAndCounts() throws Exception {
		TestGame.pointTo(400, 100);
		game.frames(1);
		Enemy enemy = firstEnemy();
		// Straight above the ship, which faces up because the pointer is at pixel (400, 100).
		place(enemy, 0, 5);
		TestGame.button(true, 1);
		TestGame.button(false, 1);
		for (int i = 0; i < 40 && GameEngine.entities.contains(enemy); i++)
			game.frames(1);
		assertFalse(GameEngine.entities.contains(enemy));
		assertTrue(game.player.getBullets().isEmpty());
		assertEquals(1, Player.enemiesKilled);
		assertEquals(50, count(DeathParticle.class));
		assertTrue(GameEngine.entities.contains(game.player));
		DeathParticle burst = new DeathParticle(GameObject.ROOT, new double[8], null, null);
		burst.setTTL(4);
		for (int i = 0; i < 30; i++)
			burst.update(0.1);
		assertEquals(0.25, burst.getScale(), 1e-9);
	}

	@Test
	void enemyOnTheShipEndsTheGame() throws Exception {
		game.frames(1);
		// 1.5 units from the ship, the separation at which two plain entities overlap in
		// EntityTest.
		place(firstEnemy(), 0, 1.5);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			game.frames(2);
		} finally {
			System.setOut(out);
		}
		assertFalse(GameEngine.entities.contains(game.player));
		assertFalse(GameObject.ROOT.getChildren().contains(game.player.getAvatar()));
		assertEquals(50, count(DeathParticle.class));
		assertTrue(printed.toString().contains("You died.\nYou killed 0 enemies!"));
	}
}
