package unnamed;

/**
 * One level of a tiled image: its number, pixel size, tile and border size; state 0 is unset.
 */
public class LevelDescriptor {

    public int state;
    public int level;
    public int width;
    public int height;
    public int tileSize;
    public int borderSize;

    public int size() {
        return width * height;
    }

    public int getTileSize() {
        return tileSize;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public void set(int level, int width, int height, int tileSize, int borderSize) {
        this.level = level;
        this.width = width;
        this.height = height;
        this.tileSize = tileSize;
        this.borderSize = borderSize;
        this.state = 1;
    }
}
