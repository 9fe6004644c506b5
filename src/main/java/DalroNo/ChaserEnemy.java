/*
 * An enemy whose default avatar is replaced by a diamond, 2 units long on x and 1 unit wide,
 * filled orange with no outline and placed under the root.
 */
package DalroNo;

public class ChaserEnemy extends Enemy {
    public ChaserEnemy(Player player) {
        super(player);
        this.setAvatar(new PolygonalGameObject(
            GameObject.ROOT,
            new double[] {
                -1,0,
                0,-0.5,
                1,0,
                0,0.5
            },
            null,
            new double[]{1,0.62,0,1}
        ));
    }
}
