// Stand-in for the game engine's texture under another name (see graphics.Texture).
package gfx;

import com.badlogic.gdx.backends.android.c_2;

public class Texture extends graphics.Texture {
    public Texture(c_2 file, int format, boolean mipmaps) {
        super(file, format, mipmaps);
    }
}
