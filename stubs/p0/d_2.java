// Stand-in for the game engine's bitmap font under its short name (see render.BitmapFont);
// the asset manager creates every font as this class.
package p0;

import com.badlogic.gdx.backends.android.c_2;

import render.BatchRenderer;
import render.TextBounds;

public class d_2 extends g2d.BitmapFont {
    public d_2(c_2 fontFile, c_2 pageFile) {
        super(fontFile, pageFile);
    }

    public void s(BatchRenderer batch, CharSequence text, float x, float y) {
        drawWrapped(batch, text, x, y);
    }

    public e_2 v(CharSequence text, int start, int end) {
        TextBounds bounds = getBounds(text, start, end);
        return new e_2(bounds.width, bounds.height);
    }

    public void a() {
        dispose();
    }
}
