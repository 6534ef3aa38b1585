// Stand-in for the game engine's GL object (app.b().f()): nothing is drawn; it keeps the clear
// colour, the number of clears, the viewport, the enabled capabilities, the current colour and the
// fixed-function model-view matrix with its stack.
package o0;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public float clearR, clearG, clearB, clearA;
    public int clears;
    public int viewportWidth, viewportHeight;
    public final Set<Integer> enabled = new HashSet<>();
    public float colorR = 1f, colorG = 1f, colorB = 1f, colorA = 1f;
    public final Matrix4 matrix = new Matrix4();
    private final ArrayDeque<Matrix4> matrixStack = new ArrayDeque<>();

    /** Sets the clear colour to opaque black. */
    public void f() {
        clearR = 0f;
        clearG = 0f;
        clearB = 0f;
        clearA = 1f;
    }

    /** Clears the colour buffer. */
    public void i() {
        clears++;
    }

    /** Sets the viewport to the given size. */
    public void b(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    /** Loads the identity into the current matrix. */
    public void c() {
        matrix.idt();
    }

    public void glEnable(int capability) {
        enabled.add(capability);
    }

    public void glDisable(int capability) {
        enabled.remove(capability);
    }

    public void glColor4f(float red, float green, float blue, float alpha) {
        colorR = red;
        colorG = green;
        colorB = blue;
        colorA = alpha;
    }

    public void glPushMatrix() {
        matrixStack.push(new Matrix4().set(matrix));
    }

    public void glPopMatrix() {
        matrix.set(matrixStack.pop());
    }

    public void glTranslatef(float x, float y, float z) {
        matrix.translate(x, y, z);
    }

    public void glRotatef(float degrees, float x, float y, float z) {
        matrix.rotate(x, y, z, degrees);
    }
}
