/*
 * Nudges a mob's vertical velocity away from blocks in its column while it has no target from
 * m_5448_. checkBlocks counts the blocks that pass its filter up to upperLimit above and
 * lowerLimit below. m_8037_ pushes down by 0.1 per tick when anything is above, otherwise up by
 * 0.1 when anything is below, then clamps vertical speed to ±0.3. m_8045_ reruns the same test as
 * m_8036_, so the goal stops once the column is clear or a target appears, and m_8041_ then halves
 * vertical speed.
 */
package syriria.Custom.CreatureAI.Goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FlightControlGoal extends Goal {
    private final Mob mob;
    private final int upperLimit;  // 上方检测距离
    private final int lowerLimit;  // 下方检测距离
    
    public FlightControlGoal(Mob mob, int upperLimit, int lowerLimit) {
        this.mob = mob;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        // 只占用移动标志位
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    /**
     * Returns {above, below} counts; only positions directly in line with the mob's block position
     * are scanned, so a limit of 0 turns that direction off.
     */
    private int[] checkBlocks() {
        Level level = mob.m_9236_();
        BlockPos currentPos = mob.m_20183_();
        
        int blocksAbove = 0;
        int blocksBelow = 0;
        
        // 向上检测
        for(int i = 1; i <= upperLimit; i++) {
            BlockPos abovePos = currentPos.m_6630_(i);
            if(!level.m_8055_(abovePos).m_60795_() && 
               !level.m_8055_(abovePos).m_60713_(Blocks.f_49990_) && 
               !level.m_8055_(abovePos).m_60713_(Blocks.f_49991_)) {
                blocksAbove++;
            }
        }
        
        // 向下检测
        for(int i = 1; i <= lowerLimit; i++) {
            BlockPos belowPos = currentPos.m_6625_(i);
            if(!level.m_8055_(belowPos).m_60795_() && 
               !level.m_8055_(belowPos).m_60713_(Blocks.f_49990_) && 
               !level.m_8055_(belowPos).m_60713_(Blocks.f_49991_)) {
                blocksBelow++;
            }
        }
        
        return new int[]{blocksAbove, blocksBelow};
    }

    @Override
    public boolean m_8036_() {
        // 有攻击目标时不运行
        if (this.mob.m_5448_() != null) {
            return false;
        }
        int[] blocks = checkBlocks();
        int blocksAbove = blocks[0];
        int blocksBelow = blocks[1];
        
        // 上方或下方检测到方块时允许使用Goal
        boolean moveDown = blocksAbove > 0;
        boolean moveUp = blocksBelow > 0;
        
        return moveDown || moveUp;
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8056_() {
        // 不需要做特别设置
    }

    /**
     * Scaling Y by 0.5 halves leftover vertical speed when the goal stops, e.g. 0.3 becomes 0.15.
     */
    @Override
    public void m_8041_() {
        // 停止时减缓垂直速度
        mob.m_20256_(mob.m_20184_().m_82542_(1.0, 0.5, 1.0));
    }

    @Override
    public void m_8037_() {
        // Above wins over below: with blocks on both sides the mob is pushed down.
        int[] blocks = checkBlocks();
        int blocksAbove = blocks[0];
        int blocksBelow = blocks[1];
        
        // 根据检测结果调整高度
        if(blocksAbove > 0) {
            // 上方有方块，向下移动
            mob.m_20256_(mob.m_20184_().m_82520_(0, -0.1, 0));
        } else if(blocksBelow > 0) {
            // 下方有方块，向上移动
            mob.m_20256_(mob.m_20184_().m_82520_(0, 0.1, 0));
        }
        
        // 限制最大垂直速度
        double currentVerticalSpeed = mob.m_20184_().f_82480_;
        // The clamp stops repeated 0.1 pushes from adding up past 0.3 in either direction, e.g.
        // 0.35 is set back to 0.3 while horizontal components are kept.
        if(currentVerticalSpeed > 0.3) {
            mob.m_20334_(mob.m_20184_().f_82479_, 0.3, mob.m_20184_().f_82481_);
        } else if(currentVerticalSpeed < -0.3) {
            mob.m_20334_(mob.m_20184_().f_82479_, -0.3, mob.m_20184_().f_82481_);
        }
    }

    @Override
    public boolean m_183429_() {
        // 每 tick 都更新
        return true;
    }
}
