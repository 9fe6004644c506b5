/*
 * A thick line fired by the player that flies at 10 units per second along its parent's facing and
 * removes itself once its lifetime runs out. update counts the lifetime down each frame and moves
 * the line. destroy unlinks it from the player's bullet list, from its children, from its parent
 * and from the global object list.
 */
package DalroNo;

public class Bullet extends ThickLineGameObject {
    private Player player;
    private double timeToLive;
    private double maxTTL;
    private double speed;
    private double direction;

    public Bullet(GameObject parent, Player player, double x1, double y1, double x2, double y2, double colour[], float thickness) {
        super(parent,x1,y1,x2,y2,colour,thickness);
        this.player = player;
        this.timeToLive = 10;
        this.maxTTL = this.timeToLive;
        // The parent's rotation plus 90 degrees, so a parent at rotation 0 fires straight along +y
        // (cos 90 = 0, sin 90 = 1).
        this.direction = parent.getRotation()+90;
        this.speed = 10;
    }

    public double getTTL() {
        return this.timeToLive;
    }
    public void setTTL(double timeToLive) {
        this.timeToLive = timeToLive;
        this.maxTTL = this.timeToLive;
    }

    @Override
    public void destroy() {
        this.player.getBullets().remove(this);
        for (GameObject go : this.getChildren()) {
            go.destroy();
        }
        this.getParent().getChildren().remove(this);
        GameObject.ALL_OBJECTS.remove(this);
    }

    @Override
    public void update(double deltaTime) {
        this.timeToLive -= deltaTime;
        if (this.timeToLive < 0) {
            // The early return stops a destroyed bullet from being moved in the same frame.
            this.destroy();
            return;
        }
        this.translate(
            this.speed * Math.cos(Math.toRadians(this.direction)) * deltaTime,
            this.speed * Math.sin(Math.toRadians(this.direction))* deltaTime
        );
    }
}
