// Stand-in for the game engine's GL object (app.b().f()): nothing is drawn, and no caller reads
// GL state back, so each call does nothing.
package o0;

public class c_2 {
    /** Sets the clear colour to opaque black. */
    public void f() {
    }

    /** Clears the colour buffer. */
    public void i() {
    }

    /** Sets the viewport to the given size. */
    public void b(int width, int height) {
    }

    /** Loads the identity into the current matrix. */
    public void c() {
    }

    public void glEnable(int capability) {
    }

    public void glDisable(int capability) {
    }

    public void glColor4f(float red, float green, float blue, float alpha) {
    }

    public void glPushMatrix() {
    }

    public void glPopMatrix() {
    }

    public void glTranslatef(float x, float y, float z) {
    }

    public void glRotatef(float degrees, float x, float y, float z) {
    }
}
