// Stand-in for the game engine's 3D vector under its short name (see math.Vector3): j = set,
// m = sub, h = nor.
package s0;

import math.Vector3;

public class i_2 extends Vector3 {
    public i_2() {
    }

    public i_2(float x, float y, float z) {
        super(x, y, z);
    }

    public i_2 j(float x, float y, float z) {
        set(x, y, z);
        return this;
    }

    public i_2 m(Vector3 other) {
        sub(other);
        return this;
    }

    public i_2 h() {
        nor();
        return this;
    }
}
