// Stand-in for the game engine's 2D vector under another name (see math.Vector2).
package geom;

public class Vector2 extends math.Vector2 {
    public Vector2() {
    }
}
