// Stand-in for the game engine's measured text size under its short name (see
// render.TextBounds): a = width.
package p0;

public class e_2 extends render.TextBounds {
    public final float a;

    public e_2(float width, float height) {
        super(width, height);
        this.a = width;
    }
}
