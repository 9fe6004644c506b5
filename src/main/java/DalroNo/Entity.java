/*
 * A game actor made of a scene-graph avatar with a hidden child circle of radius 1 used for
 * collisions, plus speed and shot settings for subclasses. Position, rotation and scale calls are
 * forwarded to the avatar, so the circle follows it. The collision helpers separate overlapping
 * circles by pushing both entities apart, and test a bullet's two end points against the circle.
 * destroy removes the avatar, the circle and this entity's entry in the engine's entity list.
 */
package DalroNo;

public class Entity {
    private GameObject avatar;
    private CircularGameObject collisionCircle;
    protected boolean isMoving;
    protected double xSpeed;
    protected double ySpeed;
    protected double timeSinceLastShot;
    protected final double shotInterval;
    protected double maxSpeed;
    protected final double dragConstant;

    public Entity() {
        this.avatar = new LineGameObject(GameObject.ROOT, new double[] {1,1,1,1});
        // Radius 1 in the avatar's frame. collideWithEntity reads this raw radius, while
        // CircularGameObject.collides multiplies it by the global scale.
        this.collisionCircle = new CircularGameObject(this.avatar, 1, null, new double[]{1,1,1,1});
        this.collisionCircle.show(false);

        this.xSpeed = 0;
        this.ySpeed = 0;
        this.timeSinceLastShot = 0;
        this.shotInterval = 0.5;
        this.maxSpeed = 2;
        this.dragConstant = 0.5;
    }

    public Entity(GameObject avatar) {
        this.avatar = avatar;
        this.collisionCircle = new CircularGameObject(this.avatar, 1, null, new double[]{1,1,1,1});
        this.collisionCircle.show(false);

        this.xSpeed = 0;
        this.ySpeed = 0;
        this.timeSinceLastShot = 0;
        this.shotInterval = 0.5;
        this.maxSpeed = 2;
        this.dragConstant = 0.5;
    }

    public void setCollisionCircle(CircularGameObject collisionCircle) {
        this.collisionCircle = collisionCircle;
    }
    public CircularGameObject getCollisionCircle() {
        return this.collisionCircle;
    }

    public void move(double dx, double dy) {
        this.avatar.translate(dx, dy);
    }

    public double[] getGlobalPosition() {
        return this.avatar.getGlobalPosition();
    }

    public GameObject getAvatar() {
        return this.avatar;
    }
    public void setAvatar(GameObject avatar) {
        // The circle is re-parented before the old avatar is destroyed, so it is no longer among
        // that avatar's children when the avatar goes.
        this.collisionCircle.setParent(avatar);
        this.avatar.destroy();
        this.avatar = avatar;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    public void increaseMaxSpeed(double increaseAmount) {
        this.maxSpeed += increaseAmount;
    }

    public void setRotation(double r) {
        this.avatar.setRotation(r);
    }

    public void setScale(double s) {
        this.avatar.setScale(s);
    }

    public void scale(double s) {
        this.avatar.scale(s);
    }

    public void rotate(double degrees) {
        this.avatar.rotate(degrees);
    }

    public void destroy() {
        this.avatar.destroy();
        this.collisionCircle.destroy();

        GameEngine.entities.remove(this);
    }

    public boolean collideWithEntity(Entity entity) {
        double radius1 = this.getCollisionCircle().getRadius();
        double radius2 = entity.getCollisionCircle().getRadius();
        double[] center1 = this.getCollisionCircle().getGlobalPosition();
        double[] center2 = entity.getCollisionCircle().getGlobalPosition();
        
        // For example, with radii 1 and 1 and centres 1.5 apart, the overlap is 0.5. Each entity
        // then moves 0.25 along the line between the centres, leaving them exactly 2 apart.
        double overlapDistance = radius1 + radius2;
        double[] displacement = { center1[0] - center2[0], center1[1] - center2[1] };
        double distance = Math.sqrt(displacement[0] * displacement[0] + displacement[1] * displacement[1]);
        
        double overlap = overlapDistance - distance;
        if (overlap > 0) {
            displacement = MathUtil.normalizeVector(displacement);
            displacement[0] *= overlap;
            displacement[1] *= overlap;
            this.move(displacement[0] / 2, displacement[1] / 2);
            entity.move(-displacement[0] / 2, -displacement[1] / 2);
            return true;
        }
        return false;
    }

    public boolean collideWithBullet(Bullet bullet) {
        double radius1 = this.getCollisionCircle().getRadius();
        double[] center1 = this.getCollisionCircle().getGlobalPosition();
        
        // The first four values are taken as the bullet's two world-space end points. A hit needs
        // either end to lie strictly inside the circle's unscaled radius.
        double[] coords = bullet.getGlobalPoints();

        double r1 = MathUtil.distance(center1[0], center1[1], coords[0], coords[1]);
        double r2 = MathUtil.distance(center1[0], center1[1], coords[2], coords[3]);

        return r1 < radius1 || r2 < radius1;
    }

    public void reactToBullet(Bullet bullet) {
        return;
    }

    public void reactToEntity(Entity entity) {
        return;
    }

    public void explode(double fillColour[]) {
        // Each particle is a square 0.025 on a side, scaled to five times the avatar's scale.
        double pointArr[] = {
            0,0,
            0.025,0,
            0.025,0.025,
            0,0.025
        };
        // Spawns 50 particles. Each is created under the avatar, offset by up to 0.5 on each axis,
        // and then re-parented to the root.
        for (int i = 0; i < 50; i++) {
            DeathParticle particle = new DeathParticle(this.getAvatar(),pointArr,null,fillColour);
            // setTTL sets the time to live, so the shrink runs over the full 4.5 to 9.5 second life.
            particle.setTTL(4.5 + 5 * Math.random());
            particle.setScale(this.getAvatar().getScale() * 5);
            particle.translate(0.5 * Math.random(), 0.5 * Math.random());
            particle.setParent(GameObject.ROOT);
        }
    }

    /**
     * Does nothing here. The engine calls it each frame for every entity except the player.
     */
    public void update(double deltaTime) {}
}
