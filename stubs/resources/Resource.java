// Stand-in for the game engine's tiled map under its resource name (the asset type its loader is
// registered for); q0.b_2 is the class made.
package resources;

import maps.TiledMap;
import maps.TiledMapData;

public class Resource extends TiledMap {
    public Resource(TiledMapData data) {
        super(data);
    }
}
