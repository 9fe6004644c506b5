package DalroNo;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashSet;
import java.util.Set;

/**
 * The mouse: where the pointer is in world coordinates and which buttons are held or were just
 * pressed. Buttons are numbered as MouseEvent.getButton() numbers them (1 left, 3 right).
 */
public class Mouse implements MouseListener, MouseMotionListener {

	/**
	 * Engine's own mouse
	 */
	public final static Mouse theMouse = new Mouse();

	private final GLU glu = new GLU();

	/**
	 * The pointer's last pixel in the window, y growing downwards
	 */
	private int[] myPixel = new int[2];

	private double[] myPosition = new double[2];

	private Set<Integer> held = new HashSet<Integer>();
	private Set<Integer> pressedSinceUpdate = new HashSet<Integer>();
	private Set<Integer> pressedThisFrame = new HashSet<Integer>();

	/**
	 * The projection and viewport change only on a resize
	 */
	private double[] myProjection = new double[16];
	private int[] myViewport = new int[4];

	/**
	 * @return the pointer's position in world coordinates, as of the last update
	 */
	public synchronized double[] getPosition() {
		return myPosition.clone();
	}

	/**
	 * @param button the button number
	 * @return true if the button is being held down
	 */
	public synchronized boolean isHeld(int button) {
		return held.contains(button);
	}

	/**
	 * @param button the button number
	 * @return true if the button was pressed before the last update
	 */
	public synchronized boolean wasPressed(int button) {
		return pressedThisFrame.contains(button);
	}

	/**
	 * Keeps the projection and the viewport that the camera's reshape has set
	 * @param gl the OpenGL object
	 */
	public synchronized void reshape(GL2 gl) {
		gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, myProjection, 0);
		gl.glGetIntegerv(GL2.GL_VIEWPORT, myViewport, 0);
	}

	/**
	 * Turns the pointer's pixel into world coordinates with the view in force, and starts a new
	 * frame of presses.
	 * @param gl the OpenGL object
	 */
	public synchronized void update(GL2 gl) {
		double[] modelView = new double[16];
		gl.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, modelView, 0);
		double[] world = new double[3];
		// GL's window y grows upwards from the viewport's bottom.
		glu.gluUnProject(myPixel[0], myViewport[1] + myViewport[3] - myPixel[1], 0,
				modelView, 0, myProjection, 0, myViewport, 0, world, 0);
		myPosition[0] = world[0];
		myPosition[1] = world[1];

		pressedThisFrame = pressedSinceUpdate;
		pressedSinceUpdate = new HashSet<Integer>();
	}

	@Override
	public synchronized void mousePressed(MouseEvent e) {
		held.add(e.getButton());
		pressedSinceUpdate.add(e.getButton());
	}

	@Override
	public synchronized void mouseReleased(MouseEvent e) {
		held.remove(e.getButton());
	}

	@Override
	public synchronized void mouseMoved(MouseEvent e) {
		myPixel[0] = e.getX();
		myPixel[1] = e.getY();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}
}
