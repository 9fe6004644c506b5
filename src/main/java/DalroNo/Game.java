/*
 * The entry point. It builds the window and GL panel, wires up the mouse and keyboard listeners,
 * and starts a 144 fps animator driving the GameEngine. It then creates the level grid and the
 * player. run must call initWindow first, because initObjects hands the player to the engine that
 * initWindow creates. main prints its exit line once setup is done, while the animator keeps
 * running, and closing the frame ends the program.
 */
package DalroNo;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLJPanel;
import com.jogamp.opengl.util.FPSAnimator;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Game {
	private GameEngine engine;
	private static FPSAnimator animator;
	
	public static void main( String args[] ) {
		System.out.println( "Initialising..." ); 
		new Game().run();
		System.out.println( "Exiting..." );
	}
	
	public void run() {
		initWindow();
		initLevel();
		initObjects();
	}
	
    private void initWindow() {
        //Creating the window.
		GLProfile profile= GLProfile.getDefault();
		GLCapabilities capabilities= new GLCapabilities(profile);
		// Requests 8-sample multisampling for smoother edges.
		capabilities.setNumSamples(8);
		capabilities.setSampleBuffers( true );
		GLJPanel gljpanel = new GLJPanel(capabilities );
		
		//Attach mouse listeners.
		gljpanel.addMouseListener( Mouse.theMouse );
		gljpanel.addMouseMotionListener( Mouse.theMouse );
        gljpanel.addKeyListener(InputManager.im);
		
        //Create the game camera and attach the game engine to the window.
        Camera camera = new Camera(GameObject.ROOT);
        // Because setView divides by the scale, a scale of 12 makes the shorter window side span
        // 24 world units.
        camera.scale(12);
		engine = new GameEngine(camera);
		gljpanel.addGLEventListener( engine );

        //Start the main animator;
        Game.animator = new FPSAnimator(144);
		animator.add( gljpanel );
		animator.start();
        
        //Set up the mouse.
        BufferedImage cursorImg = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Cursor blankCursor = gljpanel.getToolkit().createCustomCursor(
            cursorImg, new Point(0, 0), "");
        gljpanel.setCursor( blankCursor );
        new MouseCursor(GameObject.ROOT, camera);

        //Display the window
		JFrame frame = new JFrame( "Shooter Game" );
		frame.add( gljpanel );
		frame.setSize(800, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    private void initLevel() {
        double colour[] = {0.8,0,0.8,1};
        // The four corner points span -1000 to 1000 on both axes.
        new GridGameObject(GameObject.ROOT, new double[] {-1000,-1000,1000,-1000,1000,1000,-1000,1000}, 1000, 1000, colour, 2.0f);
    }

    private void initObjects() {
        Player player = new Player( new MyCoolGameObject());
		engine.setPlayer(player);
        engine.addEntity(player);
    }
    
    public static void endGame() {
        // Prints the static kill count kept on Player.
        System.out.println("You died.\nYou killed " + Player.enemiesKilled + " enemies!");
    }
}
