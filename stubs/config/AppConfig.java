// Stand-in for the game engine's application configuration.
package config;

public class AppConfig {
    public boolean enabled;
}
