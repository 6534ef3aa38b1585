// Stand-in for the game engine's bitmap font. It reads the AngelCode text .fnt file (cap height,
// each character's advance, kerning pairs) and its page image's size; text is measured from the
// advances, and drawing puts one sprite into the batch.
package render;

import com.badlogic.gdx.backends.android.c_2;

import java.util.HashMap;
import java.util.Map;

import graphics.Color;
import graphics.Texture;
import p0.e_2;

public class BitmapFont {
    public final Texture page;
    public final float capHeight;
    private final Map<Integer, Integer> advances = new HashMap<>();
    private final Map<Long, Integer> kernings = new HashMap<>();

    public BitmapFont(c_2 fontFile, c_2 pageFile) {
        float line = 0f, cap = 0f, base = 0f;
        for (String raw : fontFile.readString().split("\n")) {
            String[] tokens = raw.trim().split("\\s+");
            Map<String, String> values = new HashMap<>();
            for (int i = 1; i < tokens.length; i++) {
                int eq = tokens[i].indexOf('=');
                if (eq > 0) {
                    values.put(tokens[i].substring(0, eq), tokens[i].substring(eq + 1));
                }
            }
            switch (tokens[0]) {
                case "common":
                    line = Float.parseFloat(values.get("lineHeight"));
                    base = Float.parseFloat(values.get("base"));
                    break;
                case "char": {
                    int id = Integer.parseInt(values.get("id"));
                    advances.put(id, Integer.parseInt(values.get("xadvance")));
                    if (id >= 'A' && id <= 'Z') {
                        cap = Math.max(cap, Float.parseFloat(values.get("height")));
                    }
                    break;
                }
                case "kerning":
                    kernings.put(pair(Integer.parseInt(values.get("first")), Integer.parseInt(values.get("second"))),
                            Integer.parseInt(values.get("amount")));
                    break;
                default:
                    break;
            }
        }
        if (line == 0f) {
            throw new RuntimeException("Invalid font file: " + fontFile.path());
        }
        capHeight = cap > 0f ? cap : base;
        page = new Texture(pageFile, 0, false);
    }

    private static long pair(int first, int second) {
        return ((long) first << 32) | (second & 0xffffffffL);
    }

    /** Width of characters start..end-1 of one line: the sum of their advances and kernings. */
    private float lineWidth(CharSequence text, int start, int end) {
        float width = 0f;
        int previous = -1;
        for (int i = start; i < end; i++) {
            int c = text.charAt(i);
            Integer advance = advances.get(c);
            if (advance == null) {
                continue;
            }
            Integer kerning = previous < 0 ? null : kernings.get(pair(previous, c));
            width += advance + (kerning == null ? 0 : kerning);
            previous = c;
        }
        return width;
    }

    public TextBounds getBounds(CharSequence text, int start, int end) {
        return new TextBounds(lineWidth(text, start, end), capHeight);
    }

    public TextBounds getBounds(CharSequence text) {
        return getBounds(text, 0, text.length());
    }

    public TextBounds measure(CharSequence text) {
        return getBounds(text);
    }

    public TextBounds measureRange(CharSequence text, int start, int end) {
        return getBounds(text, start, end);
    }

    /** Nothing is drawn: the text goes into the batch as one sprite. */
    public void draw(BatchRenderer batch, CharSequence text, float x, float y) {
        // Text, position and size are ignored: one zero-size sprite of the page is counted, where
        // the engine draws one glyph per character.
        batch.drawRegion(page, x, y, 0f, 0f, 0, 0, 0, 0);
    }

    /** Draws text that holds line breaks. */
    public void drawWrapped(BatchRenderer batch, CharSequence text, float x, float y) {
        draw(batch, text, x, y);
    }

    /** Draws text wrapped at wrapWidth; alignment 0 = left, 1 = centre, 2 = right of the width. */
    public void drawWrapped(BatchRenderer batch, CharSequence text, float x, float y, float wrapWidth, int alignment) {
        // wrapWidth and alignment are ignored and nothing wraps, unlike the engine, which breaks
        // lines at the width.
        draw(batch, text, x, y);
    }

    /**
     * The colour is dropped, where the engine keeps it as the tint for later draws; setColorRgba
     * below drops it too.
     */
    public void setColor(Color newColor) {
    }

    public void setColorRgba(float red, float green, float blue, float alpha) {
    }

    public void dispose() {
        page.dispose();
    }

    public void r(BatchRenderer batch, CharSequence text, float x, float y) {
        draw(batch, text, x, y);
    }

    public void t(BatchRenderer batch, CharSequence text, float x, float y, float wrapWidth, int alignment) {
        drawWrapped(batch, text, x, y, wrapWidth, alignment);
    }

    public e_2 u(CharSequence text) {
        TextBounds bounds = getBounds(text);
        return new e_2(bounds.width, bounds.height);
    }
}
