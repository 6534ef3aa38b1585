package app.screens;

/**
 * The screen contract that SceneManager holds every screen through; show and hide are hooks that
 * only the screens that declare them act on.
 */
public interface Screen extends InputScreen {
    default void show() {
    }

    default void hide() {
    }
}
