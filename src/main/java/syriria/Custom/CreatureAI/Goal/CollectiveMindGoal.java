/*
 * Makes a mob with no target of its own walk toward the nearest POLLUTIONER-team entity within 15
 * blocks. m_8036_ picks that ally and stores it in target; m_8056_ and m_8037_ path to it at speed
 * 1.0, re-pathing each tick while farther than 1 block. m_8045_ drops the ally once the mob gains
 * a target from m_5448_, the ally dies, or it moves beyond 15 blocks.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class CollectiveMindGoal extends Goal {
    private final PathfinderMob mob;
    private final TargetingConditions predicate;
    private LivingEntity target;
    
    public CollectiveMindGoal(PathfinderMob mob) {
        this.mob = mob;
        // Only entities implementing ITeamEntity with team POLLUTIONER pass; every other living
        // entity is rejected.
        this.predicate = TargetingConditions.m_148353_()
            .m_26888_(entity -> {
                if (entity instanceof ITeamEntity teamEntity) {
                    return teamEntity.getEntityTeam() == Team.POLLUTIONER;
                }
                return false;
            });
    }
    
    @Override
    public boolean m_8036_() {
        // 如果已经有目标，不启动此目标
        if (mob.m_5448_() != null) {
            return false;
        }
        
        // 寻找最近的污染者单位
        AABB area = mob.m_20191_().m_82400_(15.0D);
        // Candidates are sorted by squared distance so the first one passing the predicate is the
        // closest ally; e.g. allies at 4 and 9 blocks give 16 and 81, and the 4-block one is
        // chosen.
        List<Entity> candidates = mob.m_9236_()
            .m_6249_(mob, area, entity -> entity instanceof LivingEntity)
            .stream()
            .sorted(Comparator.comparingDouble(e -> e.m_20280_(mob)))
            .collect(Collectors.toList());

        for (Entity entity : candidates) {
            if (predicate.m_26885_(mob, (LivingEntity)entity)) {
                target = (LivingEntity)entity;
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public boolean m_8045_() {
        // Distances are compared squared, so 225 means 15 blocks and the 1.0 in m_8037_ means 1
        // block.
        return target != null 
            && target.m_6084_()
            && mob.m_20280_(target) <= 225.0D // 15格范围
            && mob.m_5448_() == null;         // 如果获得了攻击目标，立即停止此目标
    }
    
    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(target, 1.0D);
    }
    
    @Override
    public void m_8041_() {
        // Clearing target here means a later start must find an ally again in m_8036_.
        target = null;
        mob.m_21573_().m_26573_();
    }
    
    @Override
    public void m_8037_() {
        if (target != null && mob.m_20280_(target) > 1.0D) {
            mob.m_21573_().m_5624_(target, 1.0D);
        }
    }
}
