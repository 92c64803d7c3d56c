/*
 * Retaliation goal that targets whoever last hurt the mob and alerts nearby mobs, but skips
 * attackers and alert targets on the same team.
 */
package syriria.Custom.CreatureAI;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

public class TeamAwareHurtByTargetGoal extends HurtByTargetGoal {

    public TeamAwareHurtByTargetGoal(Mob mob) {
        // The cast requires a PathfinderMob. The empty array means no attacker type is exempt from
        // retaliation.
        super((PathfinderMob) mob, new Class[0]);

        // Lets alerts reach nearby mobs; the override below then filters those alerts by team.
        this.m_26044_(); // 启用呼叫同伴
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();

        if (attacker == null) {
            return false; // 没有攻击者，不需要复仇
        }

        // 检查攻击者的队伍关系
        if (this.f_26135_ instanceof ITeamEntity mobTeam &&
                attacker instanceof ITeamEntity attackerTeam) {

            // 使用 ITeamEntity 的 shouldAttack 方法
            return super.m_8036_() && mobTeam.shouldAttack(attackerTeam);
        }

        // 默认处理
        return super.m_8036_();
    }

    @Override
    protected void m_5766_(Mob ally, LivingEntity target) {
        // 在复仇时检查队友的队伍关系
        if (this.f_26135_ instanceof ITeamEntity mobTeam &&
                ally instanceof ITeamEntity allyTeam &&
                target instanceof ITeamEntity targetTeam) {

            // 只有队友与目标敌对，才会一起攻击
            if (allyTeam.shouldAttack(targetTeam)) {
                // This check is reached only when the mob, ally and target are all team entities.
                // Mixed cases fall to the default branch and alert without a team check.
                super.m_5766_(ally, target);
            }
            // 否则不复仇
        } else {
            // 默认复仇逻辑
            super.m_5766_(ally, target);
        }
    }
}
