package DalroNo;

/**
 * Static helpers for the scene graph: 3x3 homogeneous matrices for 2D points, angles in degrees
 * and distances.
 */
public class MathUtil {

	/**
	 * Brings an angle into the range [0, 360)
	 * @param angle the angle in degrees
	 * @return the same direction in [0, 360)
	 */
	public static double normaliseAngle(double angle) {
		return ((angle % 360) + 360) % 360;
	}

	/**
	 * @param v a 2D vector
	 * @return the unit vector pointing the same way
	 */
	public static double[] normalizeVector(double[] v) {
		double length = Math.sqrt(v[0] * v[0] + v[1] * v[1]);
		return new double[] {v[0] / length, v[1] / length};
	}

	/**
	 * @return the Euclidean distance between (x1, y1) and (x2, y2)
	 */
	public static double distance(double x1, double y1, double x2, double y2) {
		return Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * Multiplies two 3x3 matrices
	 * @return the product a·b
	 */
	public static double[][] multiply(double[][] a, double[][] b) {
		double[][] result = new double[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 3; k++) {
					result[i][j] += a[i][k] * b[k][j];
				}
			}
		}
		return result;
	}

	/**
	 * Multiplies a 3x3 matrix by a 3-vector
	 * @return the product m·v
	 */
	public static double[] multiply(double[][] m, double[] v) {
		double[] result = new double[3];
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < 3; k++) {
				result[i] += m[i][k] * v[k];
			}
		}
		return result;
	}

	/**
	 * @param v the translation {x, y}
	 * @return a matrix that moves a point with w = 1 by v
	 */
	public static double[][] translationMatrix(double[] v) {
		return new double[][] {
			{1, 0, v[0]},
			{0, 1, v[1]},
			{0, 0, 1}
		};
	}

	/**
	 * @param angle the angle in degrees, counter-clockwise
	 * @return the rotation matrix
	 */
	public static double[][] rotationMatrix(double angle) {
		double c = Math.cos(Math.toRadians(angle));
		double s = Math.sin(Math.toRadians(angle));
		return new double[][] {
			{c, -s, 0},
			{s, c, 0},
			{0, 0, 1}
		};
	}

	/**
	 * @param scale the uniform scale factor
	 * @return the scale matrix
	 */
	public static double[][] scaleMatrix(double scale) {
		return new double[][] {
			{scale, 0, 0},
			{0, scale, 0},
			{0, 0, 1}
		};
	}
}
