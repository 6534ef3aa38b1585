// Stand-in for the game engine's rectangle. A negative width or height stores the same area from
// the opposite edge (x = 14, width = -4 covers 10..14), so the tests below use the normalised
// edges.
package math;

public class Rect {
    public float x, y, width, height;

    public Rect() {
    }

    public Rect(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    public Rect(Rect other) {
        set(other.x, other.y, other.width, other.height);
    }

    public Rect set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public float left() {
        return Math.min(x, x + width);
    }

    public float right() {
        return Math.max(x, x + width);
    }

    public float bottom() {
        return Math.min(y, y + height);
    }

    public float top() {
        return Math.max(y, y + height);
    }

    public boolean contains(float px, float py) {
        return px >= left() && px <= right() && py >= bottom() && py <= top();
    }

    public boolean overlaps(Rect other) {
        return left() < other.right() && right() > other.left() && bottom() < other.top() && top() > other.bottom();
    }
}
