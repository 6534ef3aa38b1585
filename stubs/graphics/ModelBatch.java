// Stand-in for the game engine's model batch: nothing is drawn.
package graphics;

public class ModelBatch {
    public void render(ModelInstance view) {
    }
}
