// Stand-in for the game engine's tiled-map layer: a TMX object group by name.
package maps;

import java.util.ArrayList;

public class MapLayer {
    public String name;
    public final ArrayList<MapObject> objects = new ArrayList<>();
}
