/*
 * Steers a mob toward its target, re-planning every 10 ticks. If the height gap is under 5, it
 * paths straight to the target. If the target is 5 or more above, the mob climbs one block. If the
 * target is 5 or more below, it wanders in a small box when within 20 blocks horizontally and
 * otherwise paths to the target. m_8036_ caches the live target that m_8037_ steers toward, and
 * m_8041_ clears it and stops navigation.
 */
package syriria.Custom.ModCreature.GAOJI.FeiNueZhengEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class FlyCGoal extends Goal {
    private final PathfinderMob mob;
    private LivingEntity target;
    private final float speedModifier;
    /**
     * Countdown between re-plans, set back to 10 after each one.
     */
    private int tryUpdateTargetCount;

    public FlyCGoal(PathfinderMob mob, float speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        // 占用移动控制
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Refreshes the cached target on every check, so a change of target is picked up without
        // restarting the goal.
        LivingEntity target = this.mob.m_5448_();  // getTarget() -> m_5448_()
        if (target != null && target.m_6084_()) {  // isAlive() -> m_6084_()
            this.target = target;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // Keeps running while navigation still has a path, even after the target is lost. A dead
        // cached target makes m_8037_ issue nothing new.
        return this.m_8036_() || !this.mob.m_21573_().m_26571_();  // getNavigation().isDone() -> m_21573_().m_26571_()
    }

    @Override
    public void m_8056_() {  // start() -> m_8056_()
        // Starting at 0 makes the first tick's pre-decrement reach -1, so planning happens
        // immediately.
        this.tryUpdateTargetCount = 0;
    }

    @Override
    public void m_8041_() {  // stop() -> m_8041_()
        this.target = null;
        this.mob.m_21573_().m_26573_();  // getNavigation().stop() -> m_21573_().m_26573_()
    }

    @Override
    public void m_8037_() {  // tick() -> m_8037_()
        if (this.target != null && this.target.m_6084_()) {  // isAlive() -> m_6084_()
            if (--this.tryUpdateTargetCount <= 0) {
                this.tryUpdateTargetCount = 10;

                double dx = this.target.m_20185_() - this.mob.m_20185_();  // getX() -> m_20185_()
                double dy = this.target.m_20186_() - this.mob.m_20186_();  // getY() -> m_20186_()
                double dz = this.target.m_20189_() - this.mob.m_20189_();  // getZ() -> m_20189_()

                // Kept squared to avoid a square root; it is compared with 20 * 20 = 400 further
                // down.
                double horizontalDistanceSqr = dx * dx + dz * dz;
                double verticalDistance = Math.abs(dy);

                // Example: a target 3 blocks above goes to normal pathing. A target 8 below and 10
                // across gives 100 < 400, so the mob wanders.
                if (verticalDistance < 5.0) {
                    // 垂直距离 < 5，使用普通寻路
                    this.mob.m_21573_().m_5624_(this.target, this.speedModifier);
                } else {
                    // 垂直距离 >= 5
                    if (dy > 0) {
                        // 目标在上方，向上飞行1格
                        Vec3 movePos = new Vec3(
                                this.mob.m_20185_(),  // getX()
                                this.mob.m_20186_() + 1.0,  // getY() + 1
                                this.mob.m_20189_()   // getZ()
                        );
                        // Aims one block straight up from the current spot. Repeated every 10
                        // ticks, this climbs until the gap drops below 5.
                        this.mob.m_21573_().m_26519_(
                                movePos.f_82479_,  // x -> f_82479_
                                movePos.f_82480_,  // y -> f_82480_
                                movePos.f_82481_,  // z -> f_82481_
                                this.speedModifier
                        );
                    } else {
                        // 目标在下方
                        if (horizontalDistanceSqr < 20 * 20) {
                            // 水平方向距离 < 20，随机飞行
                            this.performWander();
                        } else {
                            // 水平方向距离 >= 20，接近目标
                            this.mob.m_21573_().m_5624_(this.target, this.speedModifier);
                        }
                    }
                }
            }
        }
    }
    private void performWander() {
        // 在附近小范围内随机飞行
        double wanderX = this.mob.m_20185_() + (this.mob.m_217043_().m_188500_() - 0.5) * 4;
        // The draw minus 0.5 is stretched by 4 horizontally and by 2 vertically, so a draw in
        // [0,1) moves up to 2 blocks sideways and 1 up or down.
        double wanderY = this.mob.m_20186_() + (this.mob.m_217043_().m_188500_() - 0.5) * 2;  // 垂直方向移动范围更小
        double wanderZ = this.mob.m_20189_() + (this.mob.m_217043_().m_188500_() - 0.5) * 4;

        // Wanders at half of the goal's speed.
        this.mob.m_21573_().m_26519_(wanderX, wanderY, wanderZ, this.speedModifier * 0.5f);
    }
}
