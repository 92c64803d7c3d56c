/*
 * Holds a static UUID-to-Long map and a trySetBlock check that answers false whether or not the
 * block is null.
 */
package syriria.unit.methodUnit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.level.block.Block;

public class BlockExchange {
    private static final Map<UUID, Long> SetBlockMap = new HashMap<>();

    /**
     * 尝试设置方块（目前总是返回 false）
     */
    public static boolean trySetBlock(Block block) {
        if (block == null) return false;
        return false;
    }
}
