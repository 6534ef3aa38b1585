// Stand-in for the game engine's sprite batch under its short name (see
// render.BatchRenderer).
package p0;

import com.badlogic.gdx.math.Matrix4;

import graphics.Texture;

public class f_2 extends g2d.BatchRenderer {
    public void q() {
        begin();
    }

    public void v() {
        end();
    }

    public void a() {
        dispose();
    }

    public void z(Matrix4 matrix) {
        setProjectionMatrix(matrix);
    }

    public void y(float red, float green, float blue, float alpha) {
        setColor(red, green, blue, alpha);
    }

    public void r(Texture texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }

    public void t(Texture texture, float x, float y, float width, float height,
            int srcX, int srcY, int srcWidth, int srcHeight) {
        drawRegion(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight);
    }
}
