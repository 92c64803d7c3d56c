package syriria.Custom.skill.impl.WeaponSkill;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.Date.PollutePlayer.PollutionHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * True damage (TreaHurtTarge) to every living entity in a box reaching range around center, each pushed away
 * from it by knockback. Flags as in AuraDamage; hurtCenter lets the center entity be hit too, creditSource
 * records center as the attacker of each target.
 */
public class TrueDamageAreaAttack {
    public static void execute(Entity center, float range, float damage, float knockback, boolean hurtCenter,
            boolean excludeSame, boolean includePlayers, boolean healthCheck, boolean creditSource) {
        if (center == null || center.m_9236_().f_46443_) return;
        Vec3 c = center.m_20182_();
        for (LivingEntity target : center.m_9236_().m_45976_(LivingEntity.class, new AABB(c.f_82479_ - range, c.f_82480_ - range,
                c.f_82481_ - range, c.f_82479_ + range, c.f_82480_ + range, c.f_82481_ + range))) {
            if (target == center && !hurtCenter) continue;
            if (target instanceof Player player && (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers)) continue;
            if (excludeSame && (target instanceof ITeamEntity team && team.getEntityTeam() == Team.POLLUTIONER
                    || target instanceof ServerPlayer player && PollutionHelper.isPlayerPolluted(player))) continue;
            Vec3 motion = target.m_20182_().m_82546_(c).m_82541_().m_82490_(knockback);
            if (healthCheck && center instanceof LivingEntity source && target.m_21223_() <= source.m_21223_()) motion = motion.m_82548_();
            target.m_20256_(motion);
            if (creditSource && target != center && center instanceof LivingEntity source) target.m_6703_(source);
            TreaHurtTarge.TrueHurt(target, damage);
        }
    }
}
