/*
 * Checks the mod's blocks in the shared TestWorld without a running tick loop. The spread test
 * drives every randomly ticking block by hand for a set number of rounds and counts the blocks
 * that result. The placement test uses items on a stone block and inspects the block entities and
 * states left behind. Both tests empty level.blocks before and after their work, so blocks from
 * one test do not reach another's counts.
 */
package syriria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import syriria.Custom.ModBlock.CanHai.RemainsSmallBlock.RemainsSmallBlockEntity;
import syriria.Init.BlockEntitiesRegister;
import syriria.Init.BlockRegister;
import syriria.Init.CreatureRegister;
import syriria.Init.ItemRegister;
import syriria.gameContent.block.infectedBlock.remains.Remains;

class BlocksTest {
    /**
     * The entry set is copied on each round because a random tick can change level.blocks while it
     * is being walked. Only states whose m_60823_ holds are ticked, using the level's own f_46441_
     * random. With the seven blocks below, 200 rounds make at most 1400 ticks.
     */
    static void randomTickAll(ServerLevel level, int rounds) {
        for (int i = 0; i < rounds; i++)
            for (Map.Entry<BlockPos, BlockState> b : new ArrayList<>(level.blocks.entrySet()))
                if (b.getValue().m_60823_()) b.getValue().m_222972_(level, b.getKey(), level.f_46441_);
    }

    /**
     * This scans the whole map and compares each state's block by identity. It returns 0 when the
     * map is empty.
     */
    static long count(ServerLevel level, Block block) {
        return level.blocks.values().stream().filter(s -> s.m_60734_() == block).count();
    }

    @Test
    void pollutedStoneSpreadsToStoneAndGrassOnlyNearABloodyFlesh() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        level.blocks.clear();
        BlockPos c = new BlockPos(0, 60, 0);
        level.m_46597_(c, BlockRegister.POLLUTION_STONE.get().m_49966_());
        // Direction has six values with ordinals 0 to 5. The even ones get f_50069_ and the odd
        // ones f_50440_, three of each, which gives the later counts of 4 polluted stone (1 + 3)
        // and 3 polluted grass.
        for (Direction d : Direction.values())
            level.m_46597_(c.m_121945_(d), (d.ordinal() % 2 == 0 ? Blocks.f_50069_ : Blocks.f_50440_).m_49966_());
        // The cow at (0.5, 60, -0.5) sits inside the north neighbour (ordinal 2) and the zombie at
        // y 59 inside the one below (ordinal 0). Both are even, so both blocks start as f_50069_.
        LivingEntity inStone = TestWorld.spawn(EntityType.COW, 0.5, 60, -0.5), zombie = TestWorld.spawn(CreatureRegister.POLLUTION_ZOMBIE.get(), 0.5, 59, 0.5);
        float zombieHealth = zombie.m_21223_();
        // A flesh 30 blocks away must not set off any spread, so after 200 rounds only the
        // starting polluted stone is left.
        TestWorld.spawn(CreatureRegister.BLOODY_FLESH.get(), 0, 60, 30);
        randomTickAll(level, 200);
        assertEquals(1, count(level, BlockRegister.POLLUTION_STONE.get()));
        // A second flesh 10 blocks away lets all six neighbours turn within another 200 rounds.
        TestWorld.spawn(CreatureRegister.BLOODY_FLESH.get(), 0, 60, 10);
        randomTickAll(level, 200);
        assertEquals(4, count(level, BlockRegister.POLLUTION_STONE.get()));
        assertEquals(3, count(level, BlockRegister.POLLUTION_GRASS.get()));
        // The cow inside a converted block must end at 8 health, while the polluted zombie in
        // another converted block keeps all of its health.
        assertEquals(8, inStone.m_21223_(), 1e-4);
        assertEquals(zombieHealth, zombie.m_21223_());
        level.blocks.clear();
    }

    /**
     * Calls the item's m_6225_ directly with a hit at the centre of the block on the given face.
     * For example, on (0, 63, 0) the hit point is (0.5, 63.5, 0.5). The item's result is returned
     * so FAIL can be checked.
     */
    static InteractionResult place(ServerPlayer p, Item item, BlockPos on, Direction face) {
        ItemStack stack = new ItemStack(item);
        return item.m_6225_(new UseOnContext(p.m_9236_(), p, InteractionHand.MAIN_HAND, stack, new BlockHitResult(new Vec3(on.m_123341_() + 0.5, on.m_123342_() + 0.5, on.m_123343_() + 0.5), face, on, false)));
    }

    @Test
    void remainsBlocksPlaceWithTheirGeckoBlockEntityOrOnTheFaceTheyHug() {
        TestWorld.clear();
        ServerLevel level = TestWorld.level();
        level.blocks.clear();
        BlockPos stone = new BlockPos(0, 63, 0);
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        ServerPlayer p = TestWorld.player(5, 5);
        place(p, ItemRegister.REMAINS_SMALL_BLOCK_ITEM.get(), stone, Direction.UP);
        place(p, ItemRegister.ZHONG_CANHAI.get(), stone, Direction.NORTH);
        // Both placed positions must hold a RemainsSmallBlockEntity of the registered type with a
        // GeckoLib animatable cache. This covers both the remains item and the ZHONG_CANHAI item.
        for (BlockPos pos : new BlockPos[] {stone.m_7494_(), stone.m_121945_(Direction.NORTH)}) {
            assertTrue(level.m_7702_(pos) instanceof RemainsSmallBlockEntity be && be.m_58903_() == BlockEntitiesRegister.REMAINS_SMALL_BLOCK_ENTITY_TYPE.get()
                    && be.getAnimatableInstanceCache() != null, "no remains block entity at " + pos);
        }
        // ZHONG_CANHAI places its own block while sharing the remains block entity type checked
        // above.
        assertEquals(BlockRegister.ZHONG_CANHAI.get(), level.m_8055_(stone.m_121945_(Direction.NORTH)).m_60734_());
        place(p, BlockRegister.HOST_REMAINS_SMALL.get().m_5456_(), stone, Direction.EAST);
        // The placed remains must face the same way as the face clicked.
        assertEquals(Direction.EAST, level.m_8055_(stone.m_121945_(Direction.EAST)).m_61143_(Remains.FACING));
        assertEquals(InteractionResult.FAIL, place(p, BlockRegister.HOST_REMAINS_LARGE.get().m_5456_(), new BlockPos(9, 63, 9), Direction.UP));
        assertTrue(level.m_46859_(new BlockPos(9, 63, 9)));
        level.blocks.clear();
    }
}
