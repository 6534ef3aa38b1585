package net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.game.SceneManager;
import com.badlogic.gdx.backends.android.c_2;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;
import engine.Core;
import graphics.WheelColor;
import platform.ImageCallback;
import tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Makes the custom board maps, download/skateboard_map_custom<slot>.cim in the app's local files,
 * and runs the callback once a map is written. Each map starts from the slot's current map, or the
 * template while the slot has none: a photo covers the deck, the map above its bottom eighth, and a
 * wheel colour fills that bottom eighth, the wheels. A .cim is the engine's own image form: a
 * deflated stream of the ints width, height and format (4, RGBA8888), then the R, G, B, A bytes of
 * each pixel row by row from the top.
 */
public final class BoardPool {
    private static final String TEMPLATE = "data/skateboard_map_template.jpg";

    /**
     * Paints the slot's wheels in the colour.
     */
    public final void paintWheels(Task callback, WheelColor color, int slot) {
        Bitmap map = currentMap(slot);
        int width = map.getWidth();
        int height = map.getHeight();
        int[] pixels = new int[width * height];
        map.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = wheelTop(height) * width; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | color.rgb;
        }
        write(slot, pixels, width, height);
        callback.run();
    }

    /**
     * Asks the activity for a photo and puts it on the slot's deck. A cancelled or unreadable photo
     * leaves the map as it is; the callback runs either way.
     */
    public final void pickPhoto(final Task callback, final int slot) {
        ((FingerboardHDAndroid) SceneManager.context).pickImage(new ImageCallback() {
            @Override
            public void accept(InputStream image) {
                Bitmap photo = image == null ? null : BitmapFactory.decodeStream(image);
                if (photo != null) {
                    Bitmap map = currentMap(slot);
                    int width = map.getWidth();
                    int height = map.getHeight();
                    int deck = wheelTop(height);
                    int[] pixels = new int[width * height];
                    map.getPixels(pixels, 0, width, 0, 0, width, height);
                    Bitmap.createScaledBitmap(photo, width, deck, true).getPixels(pixels, 0, width, 0, 0, width, deck);
                    write(slot, pixels, width, height);
                }
                callback.run();
            }
        });
    }

    private static int wheelTop(int height) {
        return height - height / 8;
    }

    private static c_2 mapFile(int slot) {
        return Core.files.b("download/skateboard_map_custom" + slot + ".cim");
    }

    private static Bitmap currentMap(int slot) {
        c_2 file = mapFile(slot);
        if (!file.exists()) {
            return BitmapFactory.decodeStream(Core.files.d(TEMPLATE).read());
        }
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(file.read()))) {
            int width = in.readInt();
            int height = in.readInt();
            in.readInt();
            byte[] rgba = new byte[width * height * 4];
            in.readFully(rgba);
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = (rgba[i * 4 + 3] & 0xFF) << 24 | (rgba[i * 4] & 0xFF) << 16
                        | (rgba[i * 4 + 1] & 0xFF) << 8 | (rgba[i * 4 + 2] & 0xFF);
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read " + file.path(), e);
        }
    }

    private static void write(int slot, int[] pixels, int width, int height) {
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            rgba[i * 4] = (byte) (pixels[i] >> 16);
            rgba[i * 4 + 1] = (byte) (pixels[i] >> 8);
            rgba[i * 4 + 2] = (byte) pixels[i];
            rgba[i * 4 + 3] = (byte) (pixels[i] >>> 24);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes))) {
            out.writeInt(width);
            out.writeInt(height);
            out.writeInt(4);
            out.write(rgba);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        mapFile(slot).writeBytes(bytes.toByteArray(), false);
    }
}
