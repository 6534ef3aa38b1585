// Stand-in for the game engine's polygon under its short name (see math.Polygon): a rail's
// outline; d() tells that it has no area, so nothing can touch it.
package s0;

public class k_2 extends math.Polygon {
    public k_2(float[] vertices) {
        super(vertices);
    }

    public boolean d() {
        return area() == 0f;
    }
}
