package platform;

/**
 * The host the game runs in, as SceneManager holds it. The activity implements it; screens cast it
 * back to the activity for its services (banner, analytics, links, store, image picker).
 */
public interface WebLauncher {
}
