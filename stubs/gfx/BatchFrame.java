// Stand-in for the game engine's GL object (app.b().f()), the one concrete class of its names
// (o0.c_2, o0.f_2, graphics.GraphicsState, graphics.BatchFrame).
package gfx;

public class BatchFrame extends graphics.BatchFrame {
    public void begin() {
        f();
    }
}
