/*
 * Defines a block that, on a periodic server update, may convert one random neighbouring block
 * when any BloodyFleshEntity is within 16 blocks. The update checks for flesh, rolls against
 * SPREAD_CHANCE, then hands the chosen neighbour to BlockExchange. The block also carries a team,
 * which defaults to the polluter team.
 */
package syriria.Custom.ModBlock.PollutionBlock;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.ModCreature.BloodyFleshEntity.BloodyFleshEntity;
import syriria.Custom.method.BlockExchange;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class PollutionGrassBlock extends Block implements ITeamEntity {
    public Team EntityTeam = Team.POLLUTIONER;
    /**
     * At 1, any random float below 1 passes the roll, so every update that finds flesh nearby
     * tries to spread.
     */
    private static final float SPREAD_CHANCE = 1f;

    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    public PollutionGrassBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60977_());
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.f_46443_) return;

        // 检查16格范围内是否有生物
        if (hasBloodyFleshInRange(level, pos, 16)) {
            if (random.m_188501_() < SPREAD_CHANCE) {
                trySpread(level, pos, random);
            }
        }
    }

    private boolean hasBloodyFleshInRange(ServerLevel level, BlockPos pos, double range) {
        // The box reaches range on each side of the block's corner coordinates, so range 16 at
        // (0,64,0) covers (-16,48,-16) to (16,80,16).
        AABB area = new AABB(
                pos.m_123341_() - range, pos.m_123342_() - range, pos.m_123343_() - range,
                pos.m_123341_() + range, pos.m_123342_() + range, pos.m_123343_() + range
        );
        // The filter accepts every entity, so one flesh entity anywhere in the box is enough.
        List<BloodyFleshEntity> entities = level.m_6443_(BloodyFleshEntity.class, area, entity -> true);
        return !entities.isEmpty();
    }

    private void trySpread(ServerLevel level, BlockPos centerPos, RandomSource random) {
        // Only one neighbouring position is tried per update, picked at random.
        Direction direction = Direction.m_235672_(random);
        BlockPos targetPos = centerPos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);
        // Skips the neighbour when m_60795_ holds or when it is already this block type, so
        // conversion is only attempted on other blocks.
        if (targetState.m_60795_()) return;
        if (targetState.m_60734_() instanceof PollutionGrassBlock) return;

        // 转换逻辑
        BlockExchange.tryConvertBlock(level, targetPos);
    }
}
