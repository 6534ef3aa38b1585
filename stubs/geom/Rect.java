// Stand-in for the game engine's rectangle under another name (see math.Rect).
package geom;

public class Rect extends math.Rect {
    public Rect() {
    }
}
