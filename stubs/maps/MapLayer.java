// Stand-in for the game engine's tiled-map layer: the objects of a TMX object group.
package maps;

import java.util.ArrayList;

public class MapLayer {
    public final ArrayList<MapObject> objects = new ArrayList<>();
}
