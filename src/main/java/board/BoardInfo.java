package board;

import graphics.Texture;

/**
 * One custom board slot. mapPath is the image the board is drawn with (the template under "data/",
 * or the slot's downloaded map); texture is loaded from it on demand and null until then.
 */
public final class BoardInfo {
    public final String name;
    public String mapPath;
    public final String description;
    public final int xpRequired;
    public final int cost;
    public Texture texture;

    public BoardInfo(String name, String mapPath, String description, int xpRequired, int cost) {
        this.name = name;
        this.mapPath = mapPath;
        this.description = description;
        this.xpRequired = xpRequired;
        this.cost = cost;
    }
}
