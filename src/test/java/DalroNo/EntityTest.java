/*
 * Checks Entity's collision rules directly, with no GL context: the push between two overlapping
 * entities, a bullet's hit decided by where its ends lie, and that the player survives touching a
 * non-enemy.
 */
package DalroNo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The collision rules of Entity.
 */
class EntityTest {

	@Test
	void overlappingEntitiesArePushedHalfTheOverlapEach() {
		Entity a = new Entity();
		Entity b = new Entity();
		// b starts 1.5 from a; the expected result moves each by 0.25, so they end 2 apart.
		b.move(1.5, 0);
		assertTrue(a.collideWithEntity(b));
		assertArrayEquals(new double[] {-0.25, 0}, a.getGlobalPosition(), 1e-9);
		assertArrayEquals(new double[] {1.75, 0}, b.getGlobalPosition(), 1e-9);

		// At 2.75 apart nothing is pushed, and b stays where move put it.
		b.move(1, 0);
		assertFalse(a.collideWithEntity(b));
		assertArrayEquals(new double[] {2.75, 0}, b.getGlobalPosition(), 1e-9);
	}

	@Test
	void aBulletHitsWhenAnEndIsInsideTheCircle() {
		Entity target = new Entity();
		Player player = new Player(new MyCoolGameObject());
		Bullet bullet = new Bullet(GameObject.ROOT, player, 0, 0, 0, 1, new double[] {1, 1, 1, 1}, 2f);
		// Only the far end, at (0, -0.5), is inside
		bullet.setPosition(0, -1.5);
		assertTrue(target.collideWithBullet(bullet));
		bullet.setPosition(0, 1);
		assertFalse(target.collideWithBullet(bullet));
		// Turned to fly along +x, it reaches from (-1.5, 0) to (-0.5, 0)
		bullet.setRotation(270);
		bullet.setPosition(-1.5, 0);
		assertTrue(target.collideWithBullet(bullet));
	}

	@Test
	void onlyAnEnemyKillsThePlayer() {
		// The shared static list is replaced so that only this player is in it.
		GameEngine.entities = new ArrayList<Entity>();
		Player player = new Player(new MyCoolGameObject());
		GameEngine.entities.add(player);
		Entity other = new Entity();
		other.move(1, 0);
		player.reactToEntity(other);
		assertTrue(GameEngine.entities.contains(player));
	}
}
