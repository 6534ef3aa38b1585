// Stand-in for the game engine's measured text size.
package render;

public class TextBounds {
    public final float width, height;

    public TextBounds(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
