// Stand-in for the game engine's perspective view under another name (see graphics.ModelInstance).
package gfx;

import math.Vector3;

public class ModelInstance extends graphics.ModelInstance {
    public ModelInstance(float fieldOfView, float viewportWidth) {
        super(fieldOfView, viewportWidth);
    }

    protected ModelInstance(float fieldOfView, float viewportWidth, Vector3 position, Vector3 direction) {
        super(fieldOfView, viewportWidth, position, direction);
    }

    public void calculateTransforms() {
        update();
    }
}
