// Stand-in for the game engine's orthographic camera over the map plane (z = 0). It looks down
// the direction (0, 0, -1); up is the map's vertical (0, 0, 1), so rotate(up, degrees) turns the
// view about it; the screen's up within the map starts as (0, 1, 0). The viewport is the width it
// is made with by 100 units, times zoom. project() gives screen pixels from the bottom left;
// unproject() takes touch pixels from the top left, as the engine's cameras do.
package gfx;

import com.badlogic.gdx.math.Matrix4;

import math.Vector3;

public class OrthoCamera {
    public final float viewportWidth, viewportHeight = 100f;
    public float zoom = 1f, near = 0f, far = 100f;
    public final Vector3 position = new Vector3(), direction = new Vector3(0f, 0f, -1f), up = new Vector3(0f, 0f, 1f);
    private final Vector3 screenUp = new Vector3(0f, 1f, 0f);
    public final Matrix4 projection = new Matrix4(), view = new Matrix4(), combined = new Matrix4();
    private final Matrix4 inverseCombined = new Matrix4();

    public OrthoCamera(float viewportWidth) {
        this.viewportWidth = viewportWidth;
        update();
    }

    /** Turns the camera by degrees about the axis through its position. */
    public void rotate(Vector3 axis, float degrees) {
        Vector3 about = new Vector3(axis);
        direction.rotate(about, degrees);
        screenUp.rotate(about, degrees);
        up.rotate(about, degrees);
    }

    public void update() {
        float halfWidth = zoom * viewportWidth / 2f, halfHeight = zoom * viewportHeight / 2f;
        projection.setToOrtho(-halfWidth, halfWidth, -halfHeight, halfHeight, near, far);
        view.setToLookAt(position, direction, screenUp);
        combined.set(projection).mul(view);
        inverseCombined.set(combined).inv();
    }

    /** World point to screen pixels (origin bottom left), as of the last update(). */
    public Vector3 project(Vector3 point) {
        point.mul(combined);
        return point.set(engine.Core.graphics.getWidth() * (point.x + 1f) / 2f,
                engine.Core.graphics.getHeight() * (point.y + 1f) / 2f, (point.z + 1f) / 2f);
    }

    /** Touch pixels (origin top left) to the world point, as of the last update(). */
    public Vector3 unproject(Vector3 point) {
        float width = engine.Core.graphics.getWidth(), height = engine.Core.graphics.getHeight();
        point.set(2f * point.x / width - 1f, 2f * (height - point.y) / height - 1f, 2f * point.z - 1f);
        return point.mul(inverseCombined);
    }
}
