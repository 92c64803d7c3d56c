/*
 * Picks an attack target for a mob on a throttled cadence. Each scan searches a box around the
 * mob, keeps only entities that pass isValidTarget, prefers those with a clear line of sight and
 * takes the nearest. The mob receives the chosen entity as its attack target when the goal starts,
 * and loses it when the goal stops. The same filter runs again in the continue check and on every
 * tick call, so a target that turns invalid midway is dropped. Only the TARGET flag is claimed, so
 * the goal can run alongside movement goals.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Date.PollutePlayer.PollutionHelper;
import syriria.gameContent.entity.baseEntity.Pollution;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FoundTarget extends Goal {
    private final Mob mob;
    private final double distance;
    private final int interval;
    private final boolean hurtSame;
    private final boolean includePlayers;
    private LivingEntity target;
    private int countdown;

    public FoundTarget(Mob mob, double distance, int interval, boolean hurtSame, boolean includePlayers) {
        this.mob = mob;
        this.distance = distance;
        this.interval = interval;
        this.hurtSame = hurtSame;
        this.includePlayers = includePlayers;
        this.countdown = interval;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    /**
     * Throttled start check: with interval 10, ten calls only decrement the counter and return
     * false, then the eleventh call scans and resets the counter to 10.
     */
    @Override
    public boolean m_8036_() {
        if (countdown > 0) {
            countdown--;
            return false;
        }
        countdown = interval;

        //立方体区域检测
        AABB searchArea = mob.m_20191_().m_82377_(distance, distance / 2, distance);
        
        // The search box is the mob's bounds grown by distance on X and Z but only distance / 2 on
        // Y, so distance 16 reaches ±16 sideways and ±8 vertically.
        List<LivingEntity> entities = mob.m_9236_().m_6443_(
            LivingEntity.class,
            searchArea,
            this::isValidTarget
        );

        if (entities.isEmpty()) {
            return false;
        }

        //优先可见目标
        List<LivingEntity> visibleTargets = new ArrayList<>();
        List<LivingEntity> hiddenTargets = new ArrayList<>();
        
        for (LivingEntity entity : entities) {
            if (canSee(entity)) {
                visibleTargets.add(entity);
            } else {
                hiddenTargets.add(entity);
            }
        }

        // Hidden candidates are used only when none is visible, so a close entity behind a wall
        // loses to a farther one in plain view. Because entities is non-empty here, one of the two
        // lists is too, and the nearest-by-squared-distance pick below yields a non-null target.
        List<LivingEntity> priorityTargets = !visibleTargets.isEmpty() ? visibleTargets : hiddenTargets;
        
        //在优先目标中选最近
        target = priorityTargets.stream()
            .min(Comparator.comparingDouble(e -> mob.m_20280_(e)))
            .orElse(null);

        return target != null;
    }

    /**
     * Shared filter for the scan, the continue check and the tick. It returns true only after
     * every exclusion passes and both the mob's own attackability check and a TargetingConditions
     * test accept the entity.
     */
    private boolean isValidTarget(LivingEntity entity) {
        // Polluted players are refused before any other rule, even when includePlayers is true.
        if (entity instanceof Player) {
            ServerPlayer player = (ServerPlayer) entity;
            boolean isPolluted = PollutionHelper.isPlayerPolluted(player);
            if (isPolluted) {
                return false;
            }
        }
        if (entity == mob) {
            return false;
        }
        // gameContent mobs spare each other, as the rest of gameContent does
        if (mob instanceof Pollution && entity instanceof Pollution && !hurtSame) return false;
        // 不攻击同队实体
        if (entity instanceof ITeamEntity) {
            ITeamEntity other = (ITeamEntity) entity;
            // Only POLLUTIONER team members are spared, and only while hurtSame is false; other
            // teams fall through to the later checks.
            if (other.getEntityTeam() == Team.POLLUTIONER && !hurtSame) {
                return false;
            }
        }
        // 不攻击蝙蝠
        if (entity instanceof Bat) {
            return false;
        }
        // 不攻击创造模式或旁观模式的玩家
        if (entity instanceof Player) {
            Player player = (Player) entity;
            // Players with the creative-style ability flag or in spectator mode are refused before
            // includePlayers is consulted.
            if (player.m_150110_().f_35937_ || player.m_5833_()) {
                return false;
            }
            if (!includePlayers) {
                return false;
            }
        }
        // 检查是否可以攻击
        return mob.m_6779_(entity) && 
               TargetingConditions.m_148352_().m_148355_().m_26885_(mob, entity);
    }

    /**
     * Traces a ray between the two entities against block collision shapes, ignoring fluids; the
     * target counts as visible only when the ray hits nothing.
     */
    private boolean canSee(LivingEntity target) {
        Vec3 startVec = new Vec3(mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
        Vec3 endVec = new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());
        HitResult result = mob.m_9236_().m_45547_(new ClipContext(
            startVec,
            endVec,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            mob
        ));
        return result.m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public boolean m_8045_() {
        // The range is compared squared, so distance 16 allows up to 256; the filter runs again so
        // that pollution or a game-mode change ends the goal.
        return target != null && 
               target.m_6084_() && 
               mob.m_20280_(target) <= (distance * distance) &&
               isValidTarget(target);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        // Clearing the mob's target as well as the field keeps the two from disagreeing after the
        // goal ends.
        mob.m_6710_(null);
        target = null;
    }

    @Override
    public void m_8037_() {
        // An early exit from inside the tick, using the same cleanup as a normal stop.
        if (target != null && !isValidTarget(target)) {
            m_8041_();
        }
    }
}
