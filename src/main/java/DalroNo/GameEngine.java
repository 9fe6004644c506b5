/*
 * Runs the game loop as the GL listener. Each display call updates the player, centres the camera
 * on it, updates every scene object and entity, resolves entity overlaps and bullet hits, and then
 * draws the scene graph from the root. Entities live in a static list that Entity.destroy also
 * edits, so the loops that may destroy things iterate over copies. Enemies spawn in waves around
 * the player, each wave one enemy larger than the last, with the gap between waves shrinking while
 * it is above 1 second.
 */
package DalroNo;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GameEngine implements GLEventListener {
	public static final boolean DEBUG_MODE = false;

    public static ArrayList<Entity> entities;
    private Player player;
	private Camera myCamera;
	private long myTime;
    private double timeSinceLastSpawn;
    private double spawnInterval;
    private int numEnemiesToSpawn;
	
	public GameEngine(Camera theCamera) {
		this.myCamera = theCamera;
        GameEngine.entities = new ArrayList<Entity>();

        this.spawnInterval = 5;
        this.timeSinceLastSpawn = 0;
        this.numEnemiesToSpawn = 5;
	}

    public void addEntity(Entity entity) {
        GameEngine.entities.add(entity);
    }
    public void removeEntity(Entity entity) {
        GameEngine.entities.remove(entity);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }
	
	public void init(GLAutoDrawable drawable) {
		this.myTime = System.currentTimeMillis();
	}
	
	public void dispose(GLAutoDrawable drawable) {
		
	}
	
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		final GL2 gl= drawable.getGL().getGL2();
		
		myCamera.reshape(gl, x, y, width, height);
		Mouse.theMouse.reshape( gl );
	}
	
	public void display(GLAutoDrawable drawable) {
		final GL2 gl= drawable.getGL().getGL2();
        // Measured from the previous frame's myTime. update measures again and only then advances
        // myTime, so the player moves before the camera is centred on its new position.
        double deltaTime = (System.currentTimeMillis() - this.myTime) / 1000.0;
        this.player.update(deltaTime);
        double playerPos[] = this.player.getGlobalPosition();
        myCamera.setPosition(playerPos[0],playerPos[1]);
        myCamera.setView( gl );
        update(gl);
		render(gl);
		
	}

	private void update( final GL2 gl ) {
        
        long newTime = System.currentTimeMillis();
		double deltaTime = (newTime - this.myTime) / 1000.0;
        this.myTime = newTime;
        this.spawnEnemies(deltaTime);
        InputManager.im.update();
		Mouse.theMouse.update( gl );
        // A copy, because updates can destroy bullets and particles, which removes them from
        // ALL_OBJECTS during the loop.
        ArrayList<GameObject> temp = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
        for (GameObject go : temp) {
            go.update(deltaTime);
        }
        // The player was updated in display already.
        for (Entity e : GameEngine.entities) {
            if (e != this.player)
                e.update(deltaTime);
        }

        // Visits each unordered pair once. With 3 entities the pairs are (0,1), (0,2) and (1,2).
        // For each pair, only entities.get(i).reactToEntity is called.
        for (int i = 0; i < GameEngine.entities.size() - 1; i++) {
            for (int k = i+1; k < GameEngine.entities.size(); k++) {
                GameEngine.entities.get(i).reactToEntity(GameEngine.entities.get(k));
            }
        }
        
        // Both lists are copied, because a hit destroys the bullet and the enemy, removing them
        // from the player's bullet list and from entities.
        ArrayList<Bullet> pBullets = new ArrayList<Bullet>(this.player.getBullets());
        for (Entity e : new ArrayList<Entity>(GameEngine.entities)) {
            if (e == this.player)
                continue;
            for (Bullet b : pBullets)
                e.reactToBullet(b);
        }
	}

	public void render( final GL2 gl ) {
		GameObject.ROOT.draw( gl );
	}

	/**
	 * Returns every object in ALL_OBJECTS whose collides accepts the point, in list order, or an
	 * empty list if none does.
	 */
	public List<GameObject> collision(double coords[]) {
		List<GameObject> collidingObjects = new LinkedList<GameObject>();
		
		for (GameObject go: GameObject.ALL_OBJECTS) {
			if (go.collides(coords)) {
				collidingObjects.add(go);
			}
		}
		return collidingObjects;
	}

    private void spawnEnemies(double deltaTime) {
        // timeSinceLastSpawn counts down and starts at 0, so the first wave spawns on the first
        // frame.
        this.timeSinceLastSpawn -= deltaTime;
        if (this.timeSinceLastSpawn > 0)
            return;
        this.timeSinceLastSpawn = this.spawnInterval;

        double playerPos[] = player.getGlobalPosition();
        for (int i = 0; i < this.numEnemiesToSpawn; i++) {
            // Offset from the player, flipped to a random side
            double enemyX = 18 + Math.random() * 23;
            double enemyY = 18 + Math.random() * 23;
            if (Math.random() > 0.5)
                enemyX *= -1;
            if (Math.random() > 0.5)
                enemyY *= -1;

            Entity e = new ChaserEnemy(this.player);
            this.addEntity(e);
            // Adds 10/spawnInterval to the base speed of 2. The first wave gets 2 + 2 = 4 units
            // per second, and later waves are faster as the interval shrinks.
            e.increaseMaxSpeed(10/spawnInterval);
            e.move(playerPos[0] + enemyX, playerPos[1] + enemyY);
            // Runs one update at once, in addition to the one the entity loop gives the enemy
            // later in this frame.
            e.update(deltaTime);
        }
        this.numEnemiesToSpawn += 1;
        // The interval shrinks by twice this frame's deltaTime per wave, not by a fixed amount,
        // and only while it is above 1.
        if (this.spawnInterval > 1)
            this.spawnInterval -= deltaTime * 2;
    }
}
