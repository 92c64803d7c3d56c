/*
 * Spreading block: each call to m_213898_, if any BloodyFleshEntity is inside a box of radius 16,
 * picks one random neighbour and skips air and other PollutionStoneBlocks. It then passes living
 * entities in that neighbour's cube to TreaHurtTarge.TrueHurt unless they are on the POLLUTIONER
 * team, and hands the position to BlockExchange.tryConvertBlock. Its team sits in a mutable field
 * read and written through ITeamEntity.
 */
package syriria.Custom.ModBlock;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.ModCreature.BloodyFleshEntity.BloodyFleshEntity;
import syriria.Custom.method.BlockExchange;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class PollutionStoneBlock extends Block implements ITeamEntity {
    /**
     * One block instance serves every placement of this block, so setEntityTeam changes the team
     * for all of them.
     */
    public   Team EntityTeam = Team.POLLUTIONER;
    /**
     * Random floats fall in [0, 1), so with 1.0 the check in m_213898_ always passes.
     */
    private static final float SPREAD_CHANCE = 1.0f; // 扩散概率
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        EntityTeam=team;
    }

    public PollutionStoneBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60977_());
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.f_46443_) return;

        // 16格内有BloodyFleshEntity时激活扩散
        if (hasBloodyFleshInRange(level, pos, 16)) {
            if (random.m_188501_() < SPREAD_CHANCE) {
                trySpread(level, pos, random);
            }
        }
    }

    private boolean hasBloodyFleshInRange(ServerLevel level, BlockPos pos, double radius) {
        // Corners are the block's integer coordinates ± radius. For pos (0, 64, 0) and radius 16
        // the box runs from (-16, 48, -16) to (16, 80, 16), centred on the block's corner rather
        // than its middle.
        AABB area = new AABB(
                pos.m_123341_() - radius, pos.m_123342_() - radius, pos.m_123343_() - radius,
                pos.m_123341_() + radius, pos.m_123342_() + radius, pos.m_123343_() + radius
        );
        return !level.m_6443_(BloodyFleshEntity.class, area, e -> true).isEmpty();
    }

    private void trySpread(ServerLevel level, BlockPos centerPos, RandomSource random) {
        // Any of the six directions, including up and down.
        Direction direction = Direction.m_235672_(random);
        BlockPos targetPos = centerPos.m_121945_(direction);
        BlockState targetState = level.m_8055_(targetPos);

        // 跳过空气和已经是污染石的方块
        if (targetState.m_60795_()) return;
        if (targetState.m_60734_() instanceof PollutionStoneBlock) return;

        // 检查目标方块位置内的实体
        AABB targetArea = new AABB(targetPos);

        // 扫描并扣血
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, targetArea)) {
            if (entity instanceof ITeamEntity iTeamEntity) {
                if (iTeamEntity.getEntityTeam() != Team.POLLUTIONER) {
                    // Amount is m_21233_() * 0.1 + 10, so a value of 20 gives 12.
                    TreaHurtTarge.TrueHurt(entity, entity.m_21233_() * 0.1F + 10);

                }
            }else{
                // Entities without a team always get the same call.
                TreaHurtTarge.TrueHurt(entity, entity.m_21233_() * 0.1F + 10);
            }
        }

        // 最后才转换方块
        BlockExchange.tryConvertBlock(level, targetPos);
    }
}
