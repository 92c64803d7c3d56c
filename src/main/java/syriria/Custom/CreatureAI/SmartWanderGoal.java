/*
 * Random wandering that runs only while the mob has no target, throttled by a countdown, and
 * aiming at spots with two empty blocks. canUse picks a nearby point and writes it into the base
 * goal's wanted position, which the inherited movement then follows. tick adds occasional random
 * head turns.
 */
package syriria.Custom.CreatureAI;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.phys.Vec3;

public class SmartWanderGoal extends WaterAvoidingRandomStrollGoal {
    private final PathfinderMob mob;
    private final int cooldown;
    private final double wanderRange;
    private int executionCooldown;

    public SmartWanderGoal(PathfinderMob mob, double speed, int cooldown, double wanderRange) {
        super(mob, speed);
        this.mob = mob;
        this.cooldown = cooldown;
        this.wanderRange = wanderRange;
        // cooldown must be positive, because a random bound of zero throws. The random start
        // staggers mobs so they do not all begin wandering at once.
        this.executionCooldown = mob.m_217043_().m_188503_(cooldown); // 初始随机冷却
    }

    @Override
    public boolean m_8036_() {
        // 状态检查链
        if (mob.m_5448_() != null) return false;
        if (mob.m_20160_()) return false;
        // Post-decrement: starting at 3, this rejects three calls (at 3, 2 and 1) and lets the
        // fourth through, leaving the counter at -1.
        if (executionCooldown-- > 0) return false;

        // 重置冷却时间
        executionCooldown = cooldown + mob.m_217043_().m_188503_(20);

        // 生成有效位置
        Vec3 targetPos = generateRandomPosition();
        // The countdown has already been reset to cooldown plus 0–19, so a failed search still
        // waits a full cycle before the next try.
        if (targetPos != null) {
            this.f_25726_ = targetPos.f_82479_;
            this.f_25727_ = targetPos.f_82480_;
            this.f_25728_ = targetPos.f_82481_;
            return true;
        }
        return false;
    }

    @Override
    public void m_8037_() {
        // 约1/30概率转头
        if (mob.m_217043_().m_188503_(30) == 0) {
            rotateHeadRandomly();
        }

        // 继承移动逻辑
        super.m_8037_();
    }

    private Vec3 generateRandomPosition() {
        RandomSource random = mob.m_217043_();
        BlockPos currentPos = mob.m_20183_();

        for (int i = 0; i < 10; i++) { // 最多尝试10次
            // Offsets span about ±wanderRange horizontally and ±1 vertically. With wanderRange 8,
            // a point lands at most 8 blocks from the mob's block position on x and z.
            Vec3 randomPos = new Vec3(
                    currentPos.m_123341_() + (random.m_188500_() - 0.5) * wanderRange * 2,
                    currentPos.m_123342_() + (random.m_188500_() - 0.5) * 2,
                    currentPos.m_123343_() + (random.m_188500_() - 0.5) * wanderRange * 2
            );

            if (isPositionValid(randomPos)) {
                return randomPos;
            }
        }
        return null;
    }

    private boolean isPositionValid(Vec3 pos) {
        BlockPos blockPos = BlockPos.m_274446_(pos);
        // Both the target block and the one above it must be empty, giving room for a two-tall
        // mob.
        return mob.m_9236_().m_46859_(blockPos) &&
                mob.m_9236_().m_46859_(blockPos.m_7494_()); // 检查两格空间
    }

    private void rotateHeadRandomly() {
        mob.m_21563_().m_24950_(
                mob.m_20185_() + mob.m_217043_().m_188583_(),
                mob.m_20188_() + mob.m_217043_().m_188500_(),
                mob.m_20189_() + mob.m_217043_().m_188583_(),
                180.0F, mob.m_8132_()
        );
    }
}
