// Stand-in for the game engine's sprite batch. Nothing is drawn: it keeps the begin/end state
// (drawing outside begin/end throws, as the engine does), the colour and the number of sprites
// drawn since begin.
package render;

import com.badlogic.gdx.math.Matrix4;

import graphics.Color;
import graphics.Texture;

public class BatchRenderer {
    private final Color color = new Color(1f, 1f, 1f, 1f);
    public boolean drawing;
    public int spritesDrawn;

    public void begin() {
        if (drawing) {
            throw new IllegalStateException("BatchRenderer.end must be called before begin.");
        }
        drawing = true;
        spritesDrawn = 0;
    }

    public void end() {
        if (!drawing) {
            throw new IllegalStateException("BatchRenderer.begin must be called before end.");
        }
        drawing = false;
    }

    public void dispose() {
    }

    public void setProjection(Matrix4 matrix) {
    }

    public void setProjectionMatrix(Matrix4 matrix) {
        setProjection(matrix);
    }

    /** The batch's own colour object: it follows later setColor calls. */
    public Color getColor() {
        return color;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        color.set(red, green, blue, alpha);
    }

    /** Draws the region srcX, srcY, srcWidth, srcHeight of the texture (pixels, from its top left). */
    public void drawRegion(Texture texture, float x, float y, float width, float height,
            int srcX, int srcY, int srcWidth, int srcHeight) {
        if (!drawing) {
            throw new IllegalStateException("BatchRenderer.begin must be called before draw.");
        }
        spritesDrawn++;
    }

    public void draw(Texture texture, float x, float y, float width, float height) {
        drawRegion(texture, x, y, width, height, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public void drawTexture(Texture texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }
}
