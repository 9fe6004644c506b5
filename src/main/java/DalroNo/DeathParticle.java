package DalroNo;

public class DeathParticle extends PolygonalGameObject {
    private double timeToLive;
    private double speed;
    private double direction;
    private double maxTTL;

    public DeathParticle(GameObject parent, double pointArr[], double lineColour[], double fillColour[]) {
        super(parent,pointArr,lineColour,fillColour);
        this.timeToLive = 2.5;
        this.maxTTL = this.timeToLive;
        // Speed follows the parent's scale at creation, so particles from larger parents spread
        // further.
        this.speed = 1.5 * parent.getScale();
        // direction starts at 0, so this gives a uniform random heading in [0, 360) degrees.
        this.direction += Math.random() * 360;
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
        // The factor is the time left now over the time left a frame ago, so the scale falls
        // linearly from its start to 0 over the lifetime.
        this.scale(this.timeToLive / (this.timeToLive + deltaTime));
        this.translate(
            this.speed * Math.cos(Math.toRadians(this.direction)) * deltaTime,
            this.speed * Math.sin(Math.toRadians(this.direction))* deltaTime
        );
    }
}
