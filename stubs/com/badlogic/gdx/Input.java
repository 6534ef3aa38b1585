// Stand-in for the game engine's input constants.
package com.badlogic.gdx;

public interface Input {
    class Keys {
        public static final int BACK = 4;
    }
}
