// Stand-in for the game engine's GL object under a readable name (see o0.c_2).
package graphics;

public class GraphicsState extends o0.f_2 {
    public void setClearColor() {
        f();
    }

    public void resetState() {
        f();
    }

    public void clear() {
        i();
    }

    public void clearScreen() {
        i();
    }

    public void setViewport(int width, int height) {
        b(width, height);
    }
}
