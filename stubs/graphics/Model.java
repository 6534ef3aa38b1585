// Stand-in for the game engine's 3D model: the vertex positions of its mesh (from the .obj file)
// and their bounding box. Rendering draws nothing.
package graphics;

import math.BoundingBox;

public class Model {
    public final float[] vertices;

    /** vertices holds x, y, z of each vertex in turn. */
    public Model(float[] vertices) {
        this.vertices = vertices;
    }

    /** Sets out to the box around every vertex and returns it. */
    public BoundingBox calculateBoundingBox(BoundingBox out) {
        out.inf();
        for (int i = 0; i + 2 < vertices.length; i += 3) {
            out.ext(vertices[i], vertices[i + 1], vertices[i + 2]);
        }
        return out;
    }

    public void render() {
    }
}
