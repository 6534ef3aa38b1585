// Stand-in for the game engine's bitmap font under another name (see render.BitmapFont).
package g2d;

import com.badlogic.gdx.backends.android.c_2;

public class BitmapFont extends render.BitmapFont {
    public BitmapFont(c_2 fontFile, c_2 pageFile) {
        super(fontFile, pageFile);
    }
}
