// Stand-in for the game engine's file handle; an internal handle reads the app's assets through
// the activity's Android AssetManager, a local handle is a file in the app's own files dir.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class c_2 {
    private final String path;
    private final AssetManager assets;
    private final File root;
    private final File file;

    /** An internal handle: the asset at path. */
    public c_2(AssetManager assets, String path) {
        this.path = path;
        this.assets = assets;
        this.root = null;
        this.file = null;
    }

    /** A local handle: path under root (the app's files dir). */
    public c_2(File root, String path) {
        this.path = path;
        this.assets = null;
        this.root = root;
        this.file = new File(root, path);
    }

    public String path() {
        return path;
    }

    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A handle of the same kind for a file in the same folder. */
    public c_2 sibling(String name) {
        int slash = path.lastIndexOf('/');
        String p = slash < 0 ? name : path.substring(0, slash + 1) + name;
        return file == null ? new c_2(assets, p) : new c_2(root, p);
    }

    public boolean exists() {
        if (file != null) {
            return file.exists();
        }
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the file exists. */
    public boolean c() {
        return exists();
    }

    public InputStream read() {
        try {
            return file != null ? new FileInputStream(file) : assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path + (file != null ? " (Local)" : " (Internal)"), e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** Writes a local file, creating its folders; internal files are read-only. */
    public void writeBytes(byte[] bytes, boolean append) {
        if (file == null) {
            throw new RuntimeException("Cannot write to an internal file: " + path);
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + path, e);
        }
    }
}
