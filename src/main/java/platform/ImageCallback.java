package platform;

import java.io.InputStream;

/**
 * Receives the photo chosen through the activity's image picker: a JPEG stream, or null when the
 * player cancelled or the image could not be read.
 */
public interface ImageCallback {
    void accept(InputStream image);
}
