// Stand-in for the game engine's tiled map under its short name: the class the map loader
// makes, so one map answers to q0.b_2, resources.Resource and maps.TiledMap.
package q0;

import maps.TiledMapData;

public class b_2 extends resources.Resource {
    public b_2(TiledMapData data) {
        super(data);
    }
}
