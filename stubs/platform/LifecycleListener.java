// Stand-in for the game engine's application listener: the game view calls it from its frame loop.
package platform;

public interface LifecycleListener {
    /** Creates the app; called once, on the first start, in place of resume(). */
    void ensureInitialized();

    void resume();

    void update();

    void pause();

    void dispose();
}
