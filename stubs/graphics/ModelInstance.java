// Stand-in for the game engine's perspective view of the 3D scene (a camera with the field of view
// and viewport width it is made with; the viewport is 100 units high). It keeps position,
// direction, up and a transform, computes its projection and view on update(), and maps screen
// points onto the ground plane (y = 0) it looks at. Nothing is drawn.
package graphics;

import com.badlogic.gdx.math.Matrix4;

import math.BoundingBox;
import math.Vector3;

public class ModelInstance {
    public final float fieldOfView, viewportWidth, viewportHeight = 100f;
    public float near = 1f, far = 300f;
    public final Vector3 position, direction, up = new Vector3(0f, 1f, 0f);
    public final Matrix4 transform = new Matrix4(), projection = new Matrix4(), view = new Matrix4(),
            combined = new Matrix4();
    private final Matrix4 inverseCombined = new Matrix4();
    /** The part of the ground plane seen on screen, as of the last update(). */
    public final BoundingBox bounds = new BoundingBox();

    public ModelInstance(float fieldOfView, float viewportWidth) {
        this(fieldOfView, viewportWidth, new Vector3(), new Vector3());
    }

    protected ModelInstance(float fieldOfView, float viewportWidth, Vector3 position, Vector3 direction) {
        this.fieldOfView = fieldOfView;
        this.viewportWidth = viewportWidth;
        this.position = position;
        this.direction = direction.set(0f, 0f, -1f);
    }

    public void update() {
        projection.setToPerspective(near, far, fieldOfView, viewportWidth / viewportHeight);
        view.setToLookAt(position, direction, up);
        combined.set(projection).mul(view);
        inverseCombined.set(combined).inv();
        bounds.inf();
        int width = engine.Core.graphics.getWidth(), height = engine.Core.graphics.getHeight();
        Vector3 corner = new Vector3();
        for (int i = 0; i < 4; i++) {
            toLocal(corner.set((i & 1) * width, (i >> 1) * height, 0f));
            if (!Float.isNaN(corner.x)) {
                bounds.ext(corner.x, corner.y, corner.z);
            }
        }
    }

    /**
     * Turns a screen point (pixels from the bottom left) into the point of the ground plane seen
     * there; NaN when that ray misses the ground.
     */
    public Vector3 toLocal(Vector3 point) {
        float x = 2f * point.x / engine.Core.graphics.getWidth() - 1f;
        float y = 2f * point.y / engine.Core.graphics.getHeight() - 1f;
        Vector3 from = new Vector3(x, y, -1f).mul(inverseCombined);
        Vector3 ray = new Vector3(x, y, 1f).mul(inverseCombined).sub(from);
        float t = ray.y == 0f ? -1f : -from.y / ray.y;
        if (t < 0f) {
            return point.set(Float.NaN, Float.NaN, Float.NaN);
        }
        return point.set(from.x + t * ray.x, 0f, from.z + t * ray.z);
    }

    public void render(ModelBatch batch) {
        batch.render(this);
    }
}
