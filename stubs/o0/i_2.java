// Stand-in for the game engine's perspective view under its short name (see
// graphics.ModelInstance): a = position, b = direction, e() = update, a(batch) = render.
package o0;

import graphics.ModelBatch;

public class i_2 extends gfx.ModelInstance {
    public final s0.i_2 a, b;

    public i_2(float fieldOfView, float viewportWidth) {
        this(fieldOfView, viewportWidth, new s0.i_2(), new s0.i_2());
    }

    private i_2(float fieldOfView, float viewportWidth, s0.i_2 position, s0.i_2 direction) {
        super(fieldOfView, viewportWidth, position, direction);
        this.a = position;
        this.b = direction;
    }

    public void e() {
        update();
    }

    public void a(ModelBatch batch) {
        render(batch);
    }
}
