// Stand-in for the game engine's GL object under another name (see o0.c_2).
package o0;

public class f_2 extends c_2 {
}
