// Stand-in for the game engine's model batch: nothing is drawn; it counts the views rendered
// through it and keeps the last one.
package graphics;

public class ModelBatch {
    public int renderCount;
    public ModelInstance lastView;

    public void render(ModelInstance view) {
        renderCount++;
        lastView = view;
    }
}
