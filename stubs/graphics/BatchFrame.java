// Stand-in for the game engine's GL object under a readable name (see o0.c_2).
package graphics;

public class BatchFrame extends GraphicsState {
    public void setup() {
        f();
    }
}
