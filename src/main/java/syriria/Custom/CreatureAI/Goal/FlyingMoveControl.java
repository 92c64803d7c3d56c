/*
 * Flight steering for a mob: while the operation is MOVE_TO, it acts only every 2 to 6 ticks. Each
 * push adds an acceleration toward the wanted position scaled by f_24978_. It then turns the mob
 * toward its motion or, when m_5448_ gives a target, toward the wanted position. Within 1 block it
 * switches to WAIT.
 */
package syriria.Custom.CreatureAI.Goal;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class FlyingMoveControl extends MoveControl {
        private final Mob entity;
        private int floatDuration;
    
        public FlyingMoveControl(Mob entity) {
            super(entity);  // 调用父类构造函数
            this.entity = entity;
        }
    
        // 重写 tick
        @Override
        public void m_8126_() {
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                if (this.floatDuration-- <= 0) {
                    // floatDuration is already -1 after the post-decrement, so adding 2 to 6
                    // leaves 1 to 5, giving 2 to 6 ticks until the next push.
                    this.floatDuration += entity.m_217043_().m_188503_(5) + 2;
                    
                    Vec3 target = new Vec3(
                        this.f_24975_ - entity.m_20185_(),
                        this.f_24976_ - entity.m_20186_(),
                        this.f_24977_ - entity.m_20189_()
                    );
                    
                    double distance = target.m_82553_();
                    
                    if (this.canReach(target, distance)) {
                        // 朝目标方向加速
                        entity.m_20256_(entity.m_20184_().m_82549_(target.m_82490_(this.f_24978_ * 0.05 / distance)));
                        if (entity.m_5448_() == null) {
                            Vec3 vec3 = entity.m_20184_();
                            // 57.295776 converts radians to degrees; with no target the mob turns
                            // along its own motion and f_20883_ is set to the same angle.
                            entity.m_146922_(-(float)Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * 57.295776F);
                            entity.f_20883_ = entity.m_146908_();
                        } else {
                            entity.m_146922_(-(float)Mth.m_14136_(target.f_82479_, target.f_82481_) * 57.295776F);
                        }
                         
                    } else {
                        // Within 1 block the control drops to WAIT and stops pushing, leaving the
                        // mob on whatever velocity it already has.
                        this.f_24981_ = MoveControl.Operation.WAIT;
                    }
                }
            }
        }
    
        // 距离大于 1 格时继续移动
        private boolean canReach(Vec3 target, double distance) {
            return distance > 1.0D;
        }
    }
