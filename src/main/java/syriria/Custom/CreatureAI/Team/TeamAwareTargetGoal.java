package syriria.Custom.CreatureAI.Team;

import syriria.Custom.ModCreature.PollutionZombieEntity.PollutionZombieEntity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jetbrains.annotations.NotNull;

public class TeamAwareTargetGoal extends NearestAttackableTargetGoal<LivingEntity> {
    private final Team attackerTeam;

    public TeamAwareTargetGoal(PollutionZombieEntity mob, Team team) {
        // Parent arguments: scan interval 10, target must be seen, need not be reached, and a
        // predicate that skips pollution zombies of the same team.
        super(mob, LivingEntity.class, 10, true, false,
                e -> !(e instanceof PollutionZombieEntity z) || z.EntityTeam != team);
        this.attackerTeam = team;
    }

    @Override
    protected boolean m_26150_(@Nullable LivingEntity target, @NotNull TargetingConditions conditions) {
        // A rejection by the parent is final. The team rule can only narrow what the parent
        // accepts.
        if (!super.m_26150_(target, conditions)) return false;
        // A zombie whose EntityTeam is null differs from a non-null attackerTeam, so it is still
        // targeted.
        if (target instanceof PollutionZombieEntity otherZombie) {
            // 只攻击不同团队的污染僵尸
            return otherZombie.EntityTeam != attackerTeam;
        }else {
            // 非污染僵尸实体直接视为有效目标（可按需扩展）
            return true;
        }
    }
}
