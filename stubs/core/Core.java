// Stand-in for the game engine's statics under another name: the same fields as engine.Core.
package core;

public class Core extends engine.Core {
}
