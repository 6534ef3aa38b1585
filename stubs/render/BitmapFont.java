// Stand-in for the game engine's bitmap font. It reads the AngelCode text .fnt file (line height,
// cap height, each character's advance, kerning pairs) and its page image's size; text is measured
// from the advances, and drawing puts one sprite of the text's size into the batch.
package render;

import com.badlogic.gdx.backends.android.c_2;

import java.util.HashMap;
import java.util.Map;

import graphics.Color;
import graphics.Texture;
import p0.e_2;

public class BitmapFont {
    public final Texture page;
    public final float lineHeight, capHeight;
    public float scale = 1f;
    private final Color color = new Color(1f, 1f, 1f, 1f);
    private final Map<Integer, Integer> advances = new HashMap<>();
    private final Map<Long, Integer> kernings = new HashMap<>();
    public boolean disposed;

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
        lineHeight = line;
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
        return width * scale;
    }

    public TextBounds getBounds(CharSequence text, int start, int end) {
        return new TextBounds(lineWidth(text, start, end), capHeight * scale);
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

    /** Bounds of text with line breaks: the widest line, and the height of all lines. */
    private TextBounds getMultiLineBounds(CharSequence text) {
        String[] lines = text.toString().split("\n", -1);
        float width = 0f;
        for (String line : lines) {
            width = Math.max(width, lineWidth(line, 0, line.length()));
        }
        return new TextBounds(width, capHeight * scale + (lines.length - 1) * lineHeight * scale);
    }

    /** Breaks text into lines no wider than wrapWidth (at spaces where it can). */
    private String wrap(CharSequence text, float wrapWidth) {
        StringBuilder out = new StringBuilder();
        for (String paragraph : text.toString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && lineWidth(candidate, 0, candidate.length()) > wrapWidth) {
                    out.append(line).append('\n');
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            out.append(line).append('\n');
        }
        return out.substring(0, out.length() - 1);
    }

    public TextBounds draw(BatchRenderer batch, CharSequence text, float x, float y) {
        TextBounds bounds = getMultiLineBounds(text);
        batch.drawRegion(page, x, y - bounds.height, bounds.width, bounds.height, 0, 0, 0, 0);
        return bounds;
    }

    /** Draws text that holds line breaks. */
    public TextBounds drawWrapped(BatchRenderer batch, CharSequence text, float x, float y) {
        return draw(batch, text, x, y);
    }

    /** Draws text wrapped at wrapWidth; alignment 0 = left, 1 = centre, 2 = right of the width. */
    public TextBounds drawWrapped(BatchRenderer batch, CharSequence text, float x, float y, float wrapWidth, int alignment) {
        String wrapped = wrap(text, wrapWidth);
        TextBounds bounds = getMultiLineBounds(wrapped);
        float shift = alignment == 1 ? (wrapWidth - bounds.width) / 2f : alignment == 2 ? wrapWidth - bounds.width : 0f;
        return draw(batch, wrapped, x + shift, y);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color newColor) {
        color.set(newColor);
    }

    public void setColorRgba(float red, float green, float blue, float alpha) {
        color.set(red, green, blue, alpha);
    }

    public void dispose() {
        disposed = true;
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
