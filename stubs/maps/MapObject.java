// Stand-in for the game engine's tiled-map object: an <object> of a TMX object group, with its
// coordinates in map pixels as written in the file (y counts down from the map's top).
package maps;

import java.util.HashMap;

public class MapObject {
    /** The object's type (the "type" attribute, or "class" in newer files); "" when absent. */
    public String type;
    public float x;
    public float y;
    public final HashMap<String, String> properties = new HashMap<>();
}
