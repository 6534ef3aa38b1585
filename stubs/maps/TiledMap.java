// Stand-in for the game engine's tiled map as drawn: its data, its size in map units (one unit
// per tile); it draws nothing.
package maps;

import gfx.OrthoCamera;

public class TiledMap {
    private final TiledMapData data;

    public TiledMap(TiledMapData data) {
        this.data = data;
    }

    public TiledMapData getData() {
        return data;
    }

    /** Width in map units (one per tile): the tiles across. */
    public int getWidth() {
        return data.width;
    }

    /** Height in map units (one per tile): the tiles down. */
    public int getHeight() {
        return data.height;
    }

    /** Draws the map with the camera's view (nothing is drawn). */
    public void setView(OrthoCamera camera) {
    }
}
