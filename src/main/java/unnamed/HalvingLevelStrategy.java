/*
 * Maps a level descriptor to the level below, halving the width, height, tile size and border
 * size. When no such level exists it sets the target's state to 0. The given target is reused; a
 * null target is replaced by a new descriptor.
 */
package unnamed;

public class HalvingLevelStrategy implements LevelStrategy {

    public HalvingLevelStrategy(int i) {
    }

    @Override
    public LevelDescriptor apply(LevelDescriptor source, LevelDescriptor target) {
        if (target == null) {
            target = new LevelDescriptor();
        }

        if (source.size() == 0) {
            target.state = 0;
            return target;
        }

        // For example, level 5 at 512x256 with tile 256 gives level 4 at 256x128 with tile 128.
        // Source level 0 fails the check and yields state 0.
        int level = source.level - 1;
        if (level >= 0) {
            int levelCount = Levels.count;
            if (level <= 29) {
                int tileDim = source.getTileSize() >> 1;
                int borderDim = source.getBorderSize() >> 1;

                target.set(level, source.width >> 1, source.height >> 1, tileDim, borderDim);
                return target;
            }
        }

        target.state = 0;
        return target;
    }

}
