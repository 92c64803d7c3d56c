/*
 * Picks the nearest living target for a mob that has none. It searches a box extending scanRange
 * blocks each way horizontally and 4 blocks vertically, and skips dead entities, the mob itself
 * and team allies.
 */
package syriria.Custom.CreatureAI;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.phys.AABB;

public class PriorityTargetGoal extends NearestAttackableTargetGoal<LivingEntity> {
    private final float scanRange;

    public PriorityTargetGoal(Mob mob, float scanRange) {
        super(mob, LivingEntity.class, (int)scanRange, true, false,
                target -> isValidTarget(mob, target));

        this.scanRange = scanRange;
    }

    private static boolean isValidTarget(Mob attacker, LivingEntity target) {
        // 基础有效性检查
        if (target == null || !target.m_6084_() || target == attacker) {
            return false;
        }

        // 检查队伍实现
        if (attacker instanceof ITeamEntity attackerTeam &&
                target instanceof ITeamEntity targetTeam) {

            // 使用队伍系统的攻击逻辑
            return attackerTeam.shouldAttack(targetTeam);
        }

        // Any pair where either side lacks a team is a valid target.
        return true;
    }

    // 按扫描范围检测（垂直范围保持较小）
    @Override
    protected AABB m_7255_(double range) {
        // The range argument is ignored. With scanRange 16 the box grows 16 blocks on each
        // horizontal side but only 4 blocks up and down.
        return this.f_26135_.m_20191_().m_82377_(scanRange, 4.0D, scanRange);
    }

    @Override
    public boolean m_8036_() {
        // Returning early keeps an existing target. The follow-range write below also requires the
        // mob to have that attribute.
        if (this.f_26135_.m_5448_() != null) {
            return false;
        }

        // 将跟随范围设为扫描范围
        this.f_26135_.m_21051_(Attributes.f_22277_).m_22100_(scanRange);

        // 执行原版逻辑
        return super.m_8036_();
    }
}
