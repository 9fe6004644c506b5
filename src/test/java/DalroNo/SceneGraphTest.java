/*
 * Checks the GameObject tree: that setParent keeps global position, rotation and scale, that
 * rotations stay in [0, 360), that destroy detaches an object, and, with one frame drawn
 * offscreen, that an outline covers its fill.
 */
package DalroNo;

import static org.junit.jupiter.api.Assertions.*;

import com.jogamp.opengl.GL;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * The scene graph's transforms, reparenting, angles and destruction.
 */
class SceneGraphTest {

	@Test
	void setParentKeepsTheObjectWhereItIs() {
		// The example of setParent's comment
		GameObject parent = new GameObject(GameObject.ROOT);
		parent.setPosition(2, 0);
		parent.setScale(2);
		GameObject child = new GameObject(GameObject.ROOT);
		child.setPosition(4, 0);
		child.setParent(parent);
		assertArrayEquals(new double[] {1, 0}, child.getPosition(), 1e-9);
		assertArrayEquals(new double[] {4, 0}, child.getGlobalPosition(), 1e-9);
		assertSame(parent, child.getParent());
		assertTrue(parent.getChildren().contains(child));
		assertFalse(GameObject.ROOT.getChildren().contains(child));

		// Under a rotated, scaled parent
		GameObject turned = new GameObject(GameObject.ROOT);
		turned.setPosition(1, 1);
		turned.setRotation(90);
		turned.setScale(2);
		GameObject other = new GameObject(GameObject.ROOT);
		other.setPosition(1, 3);
		other.setRotation(30);
		other.setParent(turned);
		// The local values come from undoing the parent: the offset (0, 2) turned by -90 is (2, 0)
		// and halved is (1, 0), the rotation 30 - 90 wraps to 300, and the scale is 1 / 2.
		assertArrayEquals(new double[] {1, 0}, other.getPosition(), 1e-9);
		assertEquals(300, other.getRotation(), 1e-9);
		assertEquals(0.5, other.getScale(), 1e-9);
		assertArrayEquals(new double[] {1, 3}, other.getGlobalPosition(), 1e-9);
		assertEquals(30, other.getGlobalRotation(), 1e-9);
		assertEquals(1, other.getGlobalScale(), 1e-9);
	}

	@Test
	void anOutlineIsDrawnOverItsFill() throws Exception {
		TestGame game = new TestGame();
		// The left edge lies a quarter into the pixel column 199, whose centre the fill covers too
		new PolygonalGameObject(GameObject.ROOT, new double[] {-6.0225, -3, 3, -3, 3, 3, -6.0225, 3},
				new double[] {0, 0, 1, 1}, new double[] {1, 0, 0, 1});
		// At 400 pixels for 12 units, -6.0225 maps to 400 - 200.75 = 199.25; row 400 is the
		// polygon's middle, and the pixel must read red, the second colour, not blue.
		game.frames(1);
		ByteBuffer pixel = ByteBuffer.allocate(3);
		// invoke with wait set to true runs glReadPixels with the drawable's context current and
		// returns only after it.
		game.drawable.invoke(true, drawable -> {
			drawable.getGL().glReadPixels(199, 400, 1, 1, GL.GL_RGB, GL.GL_UNSIGNED_BYTE, pixel);
			return true;
		});
		assertArrayEquals(new byte[] {(byte) 255, 0, 0}, pixel.array());
	}

	@Test
	void rotationsStayWithinOneTurn() {
		GameObject go = new GameObject(GameObject.ROOT);
		go.setRotation(-90);
		assertEquals(270, go.getRotation(), 1e-9);
		go.setRotation(725);
		assertEquals(5, go.getRotation(), 1e-9);
		go.rotate(-10);
		assertEquals(355, go.getRotation(), 1e-9);
		// 7.3 does not divide 360, so a thousand steps wrap many times at different points.
		for (int i = 0; i < 1000; i++) {
			go.rotate(-7.3);
			assertTrue(go.getRotation() >= 0 && go.getRotation() < 360);
		}
	}

	@Test
	void destroyLeavesTheTree() {
		GameObject parent = new GameObject(GameObject.ROOT);
		GameObject child = new GameObject(parent);
		parent.destroy();
		assertFalse(GameObject.ROOT.getChildren().contains(parent));
		assertFalse(GameObject.ALL_OBJECTS.contains(parent));
		assertTrue(parent.getChildren().isEmpty());
	}
}
