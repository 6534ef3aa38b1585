// Stand-in for the game engine's texture. Nothing is uploaded or drawn; the size is read from the
// image file's header (PNG, JPEG, or the engine's deflated .cim pixel file).
package graphics;

import com.badlogic.gdx.backends.android.c_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class Texture {
    private static assets.AssetManager assetManager;

    private final int width, height;

    public Texture(c_2 file, int format, boolean mipmaps) {
        int[] size;
        try (InputStream in = file.read()) {
            size = readSize(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + file.path(), e);
        }
        if (size == null) {
            throw new RuntimeException("Couldn't load file: " + file.path() + " (unknown image format)");
        }
        width = size[0];
        height = size[1];
    }

    /** The manager that reloads managed textures after the GL context is lost. */
    public static void setAssetManager(assets.AssetManager manager) {
        assetManager = manager;
    }

    /** The GL context is gone: the manager's loaded textures are queued to be reloaded. */
    public static void invalidateAllTextures() {
        if (assetManager != null) {
            assetManager.contextLost();
        }
    }

    private static int[] readSize(InputStream raw) throws IOException {
        java.io.BufferedInputStream in = new java.io.BufferedInputStream(raw);
        in.mark(2);
        int b0 = in.read(), b1 = in.read();
        in.reset();
        DataInputStream data = new DataInputStream(in);
        if (b0 == 0x89 && b1 == 'P') {
            // signature (8), IHDR chunk length (4) and type (4), then width and height
            data.skipBytes(16);
            return new int[] {data.readInt(), data.readInt()};
        }
        if (b0 == 0xFF && b1 == 0xD8) {
            data.skipBytes(2);
            while (true) {
                int marker = data.readUnsignedByte();
                if (marker != 0xFF) {
                    return null;
                }
                int type = data.readUnsignedByte();
                while (type == 0xFF) {
                    type = data.readUnsignedByte();
                }
                int length = data.readUnsignedShort();
                boolean frame = type >= 0xC0 && type <= 0xCF && type != 0xC4 && type != 0xC8 && type != 0xCC;
                if (frame) {
                    data.readUnsignedByte(); // precision
                    int h = data.readUnsignedShort();
                    int w = data.readUnsignedShort();
                    return new int[] {w, h};
                }
                data.skipBytes(length - 2);
            }
        }
        // .cim: a deflated stream of ints width, height, format, then the RGBA bytes
        DataInputStream cim = new DataInputStream(new InflaterInputStream(in));
        return new int[] {cim.readInt(), cim.readInt()};
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(int minFilter, int magFilter) {
    }

    public void A(int minFilter, int magFilter) {
        setFilter(minFilter, magFilter);
    }

    public void setWrap(int uWrap, int vWrap) {
    }

    public void bind() {
    }

    public void dispose() {
    }
}
