// Stand-in for the game engine's 2D point under its short name: a = x, b = y.
package s0;

public class j_2 {
    public float a, b;

    public j_2() {
    }

    public j_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
