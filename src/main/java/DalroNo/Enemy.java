/*
 * The base for enemies that steer toward a player each frame at maxSpeed units per second. They
 * die when a bullet touches their collision circle, and they push other entities away when they
 * overlap.
 */
package DalroNo;

public class Enemy extends Entity {
    Player player;

    public Enemy(GameObject parent, Player player) {
        super(parent);
        this.player = player;
    }

    public Enemy(Player player) {
        this.player = player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void update(double deltaTime) {
        //Distance to player
        double playerPos[] = this.player.getGlobalPosition();
        double myPos[] = this.getGlobalPosition();
        double dx1 = myPos[0]-playerPos[0];
        double dy1 = myPos[1]-playerPos[1];
        // theta points from the player to this enemy. Negating its cosine and sine below moves the
        // enemy toward the player.
        double theta = Math.atan2(dy1, dx1);
        this.setRotation(Math.toDegrees(theta));

        // Both speeds are equal, so the step has length maxSpeed times deltaTime in any direction.
        // For example, the default of 2 moves the enemy 2 units per second.
        this.xSpeed = deltaTime * this.maxSpeed;
        this.ySpeed = deltaTime * this.maxSpeed;
        move(-Math.cos(theta) * this.xSpeed, -Math.sin(theta) * this.ySpeed);
    }

    @Override
    public void reactToBullet(Bullet bullet) {
        if (collideWithBullet(bullet)){
            bullet.destroy();
            this.destroy();
            // This is the static kill count that Game.endGame prints.
            Player.enemiesKilled++;
            this.explode(new double[]{1,0,0,1});
        }
    }

    @Override
    public void reactToEntity(Entity entity) {
        if (this.collideWithEntity(entity)) {
            return;
        }
    }
}
