// Stand-in for the game engine's tiled-map loader parameters (the defaults: one map unit per
// tile).
package i0;

public class r_2 {
}
