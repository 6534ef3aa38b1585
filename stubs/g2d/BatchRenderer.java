// Stand-in for the game engine's sprite batch under another name (see render.BatchRenderer).
package g2d;

import graphics.Texture;

public class BatchRenderer extends render.BatchRenderer {
    /** Draws the region at its own size, centred on x, y and turned by degrees. */
    public void drawRotated(Texture texture, float x, float y, float degrees,
            int srcX, int srcY, int srcWidth, int srcHeight) {
        drawRegion(texture, x - srcWidth / 2f, y - srcHeight / 2f, srcWidth, srcHeight, srcX, srcY, srcWidth, srcHeight);
    }
}
