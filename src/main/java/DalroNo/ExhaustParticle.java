/*
 * A short-lived polygon thrown out behind its parent. It heads opposite to the direction a Bullet
 * from the same parent would fly, spread randomly up to 60 degrees either side. It moves at 2.5
 * times the parent's scale per second and shrinks each frame. It destroys itself once its
 * 2.5-second lifetime, or whatever setTTL sets, drops below zero.
 */
package DalroNo;

public class ExhaustParticle extends PolygonalGameObject {
    private double timeToLive;
    private double speed;
    private double direction;
    private double maxTTL;

    public ExhaustParticle(GameObject parent, double pointArr[], double lineColour[], double fillColour[]) {
        super(parent,pointArr,lineColour,fillColour);
        this.timeToLive = 2.5;
        this.maxTTL = this.timeToLive;
        this.direction = parent.getRotation()-90;
        this.speed = 2.5 * parent.getScale();
        // Adds a random offset in the range [-60, 60) degrees to the backward heading.
        this.direction += Math.random() * 120 - 60;
    }

    public double getTTL() {
        return this.timeToLive;
    }
    public void setTTL(double timeToLive) {
        this.timeToLive = timeToLive;
        this.maxTTL = this.timeToLive;
    }

    @Override
    public void update(double deltaTime) {
        this.timeToLive -= deltaTime;
        if (this.timeToLive < 0) {
            this.destroy();
            return;
        }
        // The factor is the time left now over the time left a frame ago, so exhaust shrinks
        // linearly to 0 as it ages.
        this.scale(this.timeToLive / (this.timeToLive + deltaTime));
        this.translate(
            this.speed * Math.cos(Math.toRadians(this.direction)) * deltaTime,
            this.speed * Math.sin(Math.toRadians(this.direction))* deltaTime
        );
    }
}
