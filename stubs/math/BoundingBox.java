// Stand-in for the game engine's axis-aligned bounding box (models' extents, a view's visible
// ground area).
package math;

public class BoundingBox {
    public final Vector3 min = new Vector3(), max = new Vector3();

    public BoundingBox() {
        inf();
    }

    /** Empties the box, so the first ext() sets it to that point. */
    public BoundingBox inf() {
        min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        return this;
    }

    public BoundingBox ext(float x, float y, float z) {
        min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
        max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
        return this;
    }

    private boolean isValid() {
        return min.x <= max.x && min.y <= max.y && min.z <= max.z;
    }

    /** Width (x), height (y) and depth (z); zero for an empty box. */
    public Vector3 getDimensions() {
        return isValid() ? new Vector3(max).sub(min) : new Vector3();
    }

    public boolean contains(Vector3 point) {
        return point.x >= min.x && point.x <= max.x && point.y >= min.y && point.y <= max.y
                && point.z >= min.z && point.z <= max.z;
    }
}
