// Stand-in for the game engine's colour (red, green, blue, alpha from 0 to 1).
package graphics;

public class Color {
    public static final Color DEFAULT = new Color(1f, 1f, 1f, 1f);
    public static final Color PLAIN = new Color(1f, 1f, 1f, 1f);
    /** The game's pink accent, as the dialogs' headings use it. */
    public static final Color HIGHLIGHT = new Color(0.92f, 0f, 0.54f, 1f);

    public float red, green, blue, alpha;

    public Color(float red, float green, float blue, float alpha) {
        set(red, green, blue, alpha);
    }

    public Color set(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    public Color set(Color other) {
        return set(other.red, other.green, other.blue, other.alpha);
    }
}
