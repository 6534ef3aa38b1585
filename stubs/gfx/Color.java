// Stand-in for the game engine's colour under another name (see graphics.Color).
package gfx;

public class Color extends graphics.Color {
    public Color(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }
}
