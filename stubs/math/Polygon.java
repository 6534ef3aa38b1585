// Stand-in for the game engine's polygon: its vertices turned by a rotation about the origin.
package math;

public class Polygon {
    private final float[] vertices;
    private float rotation;

    public Polygon(float[] vertices) {
        if (vertices.length < 6) {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        this.vertices = vertices;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
    }

    /**
     * Only the rotation about the origin applies; the engine's polygon also applies an origin,
     * scale and position, none of which this class holds.
     */
    public float[] getTransformedVertices() {
        double r = Math.toRadians(rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float[] out = new float[vertices.length];
        for (int i = 0; i < vertices.length; i += 2) {
            float vx = vertices[i], vy = vertices[i + 1];
            out[i] = vx * cos - vy * sin;
            out[i + 1] = vx * sin + vy * cos;
        }
        return out;
    }

    public Rect getBoundingRectangle() {
        float[] v = getTransformedVertices();
        float minX = v[0], maxX = v[0], minY = v[1], maxY = v[1];
        for (int i = 2; i < v.length; i += 2) {
            minX = Math.min(minX, v[i]);
            maxX = Math.max(maxX, v[i]);
            minY = Math.min(minY, v[i + 1]);
            maxY = Math.max(maxY, v[i + 1]);
        }
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    /** Signed area of the transformed outline (shoelace formula). */
    public float area() {
        float[] v = getTransformedVertices();
        float sum = 0f;
        for (int i = 0; i < v.length; i += 2) {
            int j = (i + 2) % v.length;
            sum += v[i] * v[j + 1] - v[j] * v[i + 1];
        }
        return sum / 2f;
    }
}
