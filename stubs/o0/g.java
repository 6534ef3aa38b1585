// Stand-in for the game engine's 3D model under its short name (see graphics.Model); the
// model loader creates every model as this class.
package o0;

public class g extends graphics.Model {
    public g(float[] vertices) {
        super(vertices);
    }

    public void w() {
        render();
    }
}
