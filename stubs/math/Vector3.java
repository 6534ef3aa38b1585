// Stand-in for the game engine's 3D vector.
package math;

import com.badlogic.gdx.math.Matrix4;

public class Vector3 {
    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3(Vector3 other) {
        set(other);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 other) {
        return set(other.x, other.y, other.z);
    }

    public Vector3 cpy() {
        return new Vector3(this);
    }

    public Vector3 add(float x, float y, float z) {
        return set(this.x + x, this.y + y, this.z + z);
    }

    public Vector3 sub(float x, float y, float z) {
        return set(this.x - x, this.y - y, this.z - z);
    }

    public Vector3 sub(Vector3 other) {
        return sub(other.x, other.y, other.z);
    }

    public Vector3 scl(float scalar) {
        return set(x * scalar, y * scalar, z * scalar);
    }

    public Vector3 scale(float scalar) {
        return scl(scalar);
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** Scales this to length 1; a zero vector stays zero. */
    public Vector3 nor() {
        float len = len();
        return len == 0f ? this : scl(1f / len);
    }

    public Vector3 normalize() {
        return nor();
    }

    public float dot(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public Vector3 crs(Vector3 other) {
        return set(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    /** Rotates this by degrees about the axis through the origin (right-handed). */
    public Vector3 rotate(Vector3 axis, float degrees) {
        return mul(new Matrix4().rotate(axis.x, axis.y, axis.z, degrees));
    }

    /** Transforms this point by the matrix (w = 1, then divided by w). */
    public Vector3 mul(Matrix4 matrix) {
        float[] m = matrix.val;
        float w = m[3] * x + m[7] * y + m[11] * z + m[15];
        float nx = m[0] * x + m[4] * y + m[8] * z + m[12];
        float ny = m[1] * x + m[5] * y + m[9] * z + m[13];
        float nz = m[2] * x + m[6] * y + m[10] * z + m[14];
        // Dividing by w differs from the engine's mul, which applies only the affine part and
        // leaves the divide to prj; a w of 0 or 1 is left undivided here.
        return w == 0f || w == 1f ? set(nx, ny, nz) : set(nx / w, ny / w, nz / w);
    }
}
