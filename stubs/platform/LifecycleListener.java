// Stand-in for the game engine's application listener: the game view calls it from its frame loop.
package platform;

public interface LifecycleListener {
    void resume();

    void update();

    void pause();

    void dispose();
}
