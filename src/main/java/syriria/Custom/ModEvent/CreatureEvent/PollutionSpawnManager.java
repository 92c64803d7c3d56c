/*
 * Spawns a BloodyFleshEntity near players at a fixed tick interval. onServerTick counts server
 * ticks in a static counter. Each time the counter reaches SPAWN_INTERVAL, it resets the counter
 * and calls trySpawnEntityNearPlayer for every online player whose level passes either of two
 * checks. findValidSpawnPosition supplies a surface block or null, and only a non-null position
 * leads to an entity being created and added.
 */
package syriria.Custom.ModEvent.CreatureEvent;

import syriria.Custom.ModCreature.BloodyFleshEntity.BloodyFleshEntity;
import syriria.Init.CreatureRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PollutionSpawnManager {
    private static final int SPAWN_INTERVAL = 400; // 20秒
    private static final int SPAWN_RADIUS = 50;
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Skipping the START phase keeps the count at one increment per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        tickCounter++;

        if (tickCounter >= SPAWN_INTERVAL) { // 每20秒
            tickCounter = 0;

            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                ServerLevel level = (ServerLevel) player.m_9236_();

                if (level.m_46462_() || level.m_46470_()) {
                    trySpawnEntityNearPlayer(player, level);
                }
            }
        }
    }

    private static void trySpawnEntityNearPlayer(ServerPlayer player, ServerLevel level) {
        BlockPos spawnPos = findValidSpawnPosition(player, level);

        if (spawnPos != null) {
            BloodyFleshEntity entity = CreatureRegister.BLOODY_FLESH.get().m_20615_(level);
            if (entity != null) {
                // Adding 0.5 to x and z centres the entity in the block, and the random value
                // times 360 gives it a random angle.
                entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360, 0);
                level.m_7967_(entity);
            }
        }
    }

    private static BlockPos findValidSpawnPosition(ServerPlayer player, ServerLevel level) {
        RandomSource random = level.f_46441_;
        BlockPos playerPos = player.m_20183_();

        // At most ten random columns are tried. If none passes, null is returned and this player
        // gets no spawn until the next interval.
        for (int i = 0; i < 10; i++) {
            // The draw has 50 subtracted, so a draw of 0 puts x 50 blocks below the player's x,
            // and a draw of 99 puts it 49 above.
            int x = playerPos.m_123341_() + random.m_188503_(SPAWN_RADIUS * 2) - SPAWN_RADIUS;
            int z = playerPos.m_123343_() + random.m_188503_(SPAWN_RADIUS * 2) - SPAWN_RADIUS;
            BlockPos pos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z));

            if (isDarkEnough(level, pos) && level.m_8055_(pos.m_7495_()).m_280296_() && level.m_46859_(pos)) {
                return pos;
            }
        }

        return null;
    }


    private static boolean isDarkEnough(Level level, BlockPos pos) {
        int lightLevel = level.m_46803_(pos);
        return lightLevel <= 7; // 7以下为夜晚或洞穴
    }
}
