/*
 * Keeps a CorruptedSpriteEntity drifting vertically away from nearby solid blocks while it has no
 * attack target. Each tick it counts solid blocks in a column above and below its block position,
 * then pushes its vertical velocity down or up and clamps it to ±0.3. The continue check repeats
 * the start check, so the goal ends once both columns are clear or a target appears. The
 * constructor casts its argument, so it must be given that entity type.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.ModCreature.CorruptedSpriteEntity.CorruptedSpriteEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class NoHumanFlyGoal extends Goal{
    private final CorruptedSpriteEntity mob;
    private final int upperLimit;  // 上限阈值（上方方块数）
    private final int lowerLimit;  // 下限阈值（下方方块数）

    public NoHumanFlyGoal(LivingEntity mob, int upperLimit, int lowerLimit) {
        this.mob = (CorruptedSpriteEntity) mob;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    // 检查上方和下方的方块数量
    private int[] checkBlocks() {
        // The result counts occupied positions rather than distances. Each position from 1 to
        // upperLimit above and from 1 to lowerLimit below that is neither air nor one of two
        // excluded block types adds one, and the array is returned as {above, below}. A limit of 0
        // skips that column.
        Level level = mob.m_9236_();
        BlockPos currentPos = mob.m_20183_();

        // 检查上方（向上遍历）
        int blocksAbove = 0;
        for (int i = 1; i <= upperLimit; i++) {
            BlockPos abovePos = currentPos.m_6630_(i);
            if (!level.m_8055_(abovePos).m_60795_() && 
                !level.m_8055_(abovePos).m_60713_(Blocks.f_49990_) && 
                !level.m_8055_(abovePos).m_60713_(Blocks.f_49991_)) {
                blocksAbove++;
            }
        }

        // 检查下方（向下遍历）
        int blocksBelow = 0;
        for (int i = 1; i <= lowerLimit; i++) {
            BlockPos belowPos = currentPos.m_6625_(i);
            if (!level.m_8055_(belowPos).m_60795_() && 
                !level.m_8055_(belowPos).m_60713_(Blocks.f_49990_) && 
                !level.m_8055_(belowPos).m_60713_(Blocks.f_49991_)) {
                blocksBelow++;
            }
        }

        return new int[]{blocksAbove, blocksBelow};
    }

    @Override
    public boolean m_8036_() {
        // 如果实体有目标，则停止		
        if (mob.m_5448_() != null) {
            return false;
        }

        // 检查上下方的方块数量
        int[] blocks = checkBlocks();
        int blocksAbove = blocks[0];
        int blocksBelow = blocks[1];

        // A single occupied position in either column is enough to start.
        boolean moveDown = blocksAbove > 0;  // 上方方块>0，向下移动
        boolean moveUp = blocksBelow > 0;    // 下方方块>0，向上移动
 
        return moveDown || moveUp;
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8056_() {
    }

    @Override
    public void m_8041_() {
        // Stopping halves the vertical velocity so the last push does not carry the mob on.
        this.mob.m_20256_(this.mob.m_20184_().m_82542_(1.0, 0.5, 1.0));
    }

    @Override
    public void m_8037_() {
        // Blocks above take precedence: when both columns are occupied the mob is pushed down.
        // Each tick adds 0.1, so starting from rest and ignoring other forces it reaches the 0.3
        // clamp after three ticks.
        int[] blocks = checkBlocks();
        int blocksAbove = blocks[0];
        int blocksBelow = blocks[1];

        // 根据上下方的方块数量控制移动
        if (blocksAbove > 0) {
            // 上方有方块，向下移动
            this.mob.m_20256_(this.mob.m_20184_().m_82520_(0, -0.1, 0)); // 向下的加速度
        } else if (blocksBelow > 0) {
            // 下方有方块，向上移动
            this.mob.m_20256_(this.mob.m_20184_().m_82520_(0, 0.1, 0)); // 向上的加速度
        }

        // 限制实体的下降和上升速度
        double currentVerticalSpeed = this.mob.m_20184_().f_82480_;
        // Only the vertical component is clamped; the horizontal components are passed back
        // unchanged.
        if (currentVerticalSpeed > 0.3) {
            this.mob.m_20334_(this.mob.m_20184_().f_82479_, 0.3, this.mob.m_20184_().f_82481_);
        } else if (currentVerticalSpeed < -0.3) {
            this.mob.m_20334_(this.mob.m_20184_().f_82479_, -0.3, this.mob.m_20184_().f_82481_);
        }
    }

    @Override
    public boolean m_183429_() {
        // Asks for a tick call on every game tick, so the push and the clamp are applied without
        // gaps.
        return true;
    }
}
