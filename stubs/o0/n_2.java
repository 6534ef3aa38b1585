// Stand-in for the game engine's texture under its short name (see graphics.Texture); the
// asset manager creates every texture as this class.
package o0;

import com.badlogic.gdx.backends.android.c_2;

public class n_2 extends gfx.Texture {
    public n_2(c_2 file, int format, boolean mipmaps) {
        super(file, format, mipmaps);
    }

    public void a() {
        dispose();
    }

    public void c() {
        bind();
    }

    public int w() {
        return getWidth();
    }

    public int t() {
        return getHeight();
    }
}
