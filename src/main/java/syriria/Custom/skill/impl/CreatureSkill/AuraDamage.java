/*
 * Area skills for a LivingEntity source, built on an axis-aligned cube reaching range from the
 * source's position on every axis. The hurt methods walk the entities the level returns for that
 * cube and skip the source and filtered players or allies. They then set each remaining living
 * entity's motion and apply TrueHurt and m_6469_ damage. The break methods visit every block
 * position in the cube and break those that pass the block, fluid and hardness checks. Cone
 * variants test a dot product against the source's m_20154_ vector, and the combined methods run a
 * hurt pass, then a break pass.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.CustomMethod.EntityRemoveBypass;
import syriria.Date.PollutePlayer.PollutionHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AuraDamage {
    /**
     * Hits every living entity in the cube whatever the source's facing; non-living entities in
     * the list pass the filters but receive nothing.
     */
    public static void doHurt(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        Vec3 lookVec = source.m_20154_();
        // The box is a cube, not a sphere, and no distance check follows: with range 4, an entity
        // 4 blocks off on both x and z, about 5.7 away, is still hit.
        List<Entity> entities = level.m_45976_(Entity.class,
                new AABB(center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                        center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            if (entity == source) continue;

            // Players are skipped whenever includePlayers is false, and otherwise when
            // m_150110_().f_35937_ or m_5833_() is true; non-player entities never consult
            // includePlayers.
            if (entity instanceof Player player
                && (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers)) {
                continue;
            }

            // With excludeSame, ITeamEntity members of Team.POLLUTIONER are spared, and so are
            // players that PollutionHelper reports as polluted.
            if (excludeSame) {
                if(entity instanceof ITeamEntity teamEntity && teamEntity.getEntityTeam()==Team.POLLUTIONER){
                    continue;
                }
                // Only ServerPlayer instances reach PollutionHelper, so any other Player is
                // filtered only by the includePlayers and ability checks above.
                if(entity instanceof ServerPlayer player){
                    boolean isPolluted = PollutionHelper.isPlayerPolluted(player);
                    if(isPolluted){
                        continue;
                    }
                }

            }

            if (entity instanceof LivingEntity livingEntity) {
                Vec3 direction = entity.m_20182_().m_82546_(source.m_20182_()).m_82541_();
                // x and z scale direction by motion, while y adds motion's y to direction's y.
                // Direction (0.6, 0, 0.8) with motion (2, 0.5, 2) gives (1.2, 0.5, 1.6), so an
                // entity level with the source still rises by motion's y.
                Vec3 actualMotion = new Vec3(
                        direction.f_82479_ * motion.f_82479_,
                        direction.f_82480_ + 1 * motion.f_82480_,
                        direction.f_82481_ * motion.f_82481_);

                if (healthCheck) {
                    if (livingEntity.m_21223_() <= source.m_21223_()) {
                        // With healthCheck, an entity whose m_21223_ value is at or below the
                        // source's gets actualMotion passed through m_82548_, the same call
                        // breakBlocksInBackCone applies to its look vector. A source at 20 flips
                        // the push for a target at 12 but keeps it for a target at 30.
                        actualMotion = actualMotion.m_82548_();
                    }
                }

                // Motion is set before either hit, so it is applied even when the damage below
                // kills the entity.
                entity.m_20256_(actualMotion);

                // setHealthAmount and damageAmount act independently and only when positive.
                // TrueHurt runs first, then m_6469_ with the source built by m_269333_, so zero
                // for both leaves only the push.
                if (setHealthAmount > 0) {
                    TreaHurtTarge.TrueHurt(livingEntity, setHealthAmount);
                }

                if (damageAmount > 0) {
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                }

                // 检查实体血量，如果小于等于0则强制移除
                if (livingEntity.m_21223_() <= 0&&livingEntity!=null) {
                    if (!(entity instanceof Player)) {  // 排除玩家实体
                        EntityRemoveBypass.forceRemoveEntity(entity);
                    }
                }
            }
        }
    }

    /**
     * Splits space into front and back halves on the horizontal plane. directionFlag 1 hits
     * entities whose dot product with the flattened look vector is positive, 0 hits those where it
     * is negative, and any other value hits nothing. An entity exactly side-on, with a product of
     * 0, is hit by neither.
     */
    public static void doHurtInDirection(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers, int directionFlag) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_();
        // The y components are zeroed before m_82541_ on both vectors, so pitch and height
        // differences do not affect the front/back split.
        Vec3 horizontalLookVec = new Vec3(lookVec.f_82479_, 0, lookVec.f_82481_).m_82541_();
        List<Entity> entities = level.m_45976_(Entity.class,
                new AABB(center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                        center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            if (entity == source) continue;

            if (entity instanceof Player player
                && (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers)) {
                continue;
            }

            if (excludeSame) {
                if(entity instanceof ITeamEntity teamEntity && teamEntity.getEntityTeam()==Team.POLLUTIONER){
                    continue;
                }
                if(entity instanceof ServerPlayer player){
                    boolean isPolluted = PollutionHelper.isPlayerPolluted(player);
                    if(isPolluted){
                        continue;
                    }
                }

            }

            if (entity instanceof LivingEntity livingEntity) {
                Vec3 toTarget = entity.m_20182_().m_82546_(source.m_20182_());
                Vec3 horizontalToTarget = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();
                double dotProduct = horizontalLookVec.m_82526_(horizontalToTarget);

                boolean shouldAffect = false;
                // Example: looking along +x, a target offset (3, 5, −1) flattens to (3, 0, −1),
                // whose product with (1, 0, 0) is positive, so flag 1 hits it despite the height.
                if (directionFlag == 1 && dotProduct > 0) {
                    shouldAffect = true;
                } else if (directionFlag == 0 && dotProduct < 0) {
                    shouldAffect = true;
                }

                if (!shouldAffect) continue;

                // The push uses the full 3D toTarget, not the flattened vector used for the test.
                Vec3 direction = toTarget.m_82541_();
                Vec3 actualMotion = new Vec3(
                        direction.f_82479_ * motion.f_82479_,
                        direction.f_82480_ + 1 * motion.f_82480_,
                        direction.f_82481_ * motion.f_82481_);

                if (healthCheck) {
                    if (livingEntity.m_21223_() <= source.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                }

                entity.m_20256_(actualMotion);

                if (setHealthAmount > 0) {
                    TreaHurtTarge.TrueHurt(livingEntity, setHealthAmount);
                }

                if (damageAmount > 0) {
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                }

                // Unlike doHurt, any living entity left at or below 0, players included, goes to
                // m_6667_ with the m_269264_ source rather than to EntityRemoveBypass.
                if (livingEntity.m_21223_() <= 0) {
                    livingEntity.m_6667_(livingEntity.m_269291_().m_269264_());
                }
            }
        }
    }

    /**
     * Cone version: the test uses the unflattened m_20154_ vector and the full direction to the
     * target, so pitch and height count, and angle is the cone's total width in degrees.
     */
    public static void doHurtInDirectionWithAngle(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers, int directionFlag, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_();
        // cosAngle is the cosine of half the cone. Angle 90 gives cos 45°, about 0.707; angle 180
        // gives 0, a half-space like doHurtInDirection's but in 3D; angle 360 gives −1.
        double cosAngle = Math.cos(Math.toRadians(angle / 2.0F));

        List<Entity> entities = level.m_45976_(Entity.class,
                new AABB(center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                        center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            if (entity == source) continue;

            if (entity instanceof Player player
                && (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers)) {
                continue;
            }

            if (excludeSame) {
                if(entity instanceof ITeamEntity teamEntity && teamEntity.getEntityTeam()==Team.POLLUTIONER){
                    continue;
                }
                if(entity instanceof ServerPlayer player){
                    boolean isPolluted = PollutionHelper.isPlayerPolluted(player);
                    if(isPolluted){
                        continue;
                    }
                }

            }

            if (entity instanceof LivingEntity livingEntity) {
                // toTarget already goes through m_82541_ here and is reused directly as the push
                // direction.
                Vec3 toTarget = entity.m_20182_().m_82546_(source.m_20182_()).m_82541_();
                double dotProduct = lookVec.m_82526_(toTarget);

                boolean shouldAffect = false;
                // The front cone needs a product above cosAngle, the back cone one below
                // −cosAngle, both strict. With angle 90, a target needs more than 0.707 in front
                // or less than −0.707 behind, and any other flag value hits nothing.
                if (directionFlag == 1 && dotProduct > cosAngle) {
                    shouldAffect = true;
                } else if (directionFlag == 0 && dotProduct < -cosAngle) {
                    shouldAffect = true;
                }

                if (!shouldAffect) continue;

                Vec3 actualMotion = new Vec3(
                        toTarget.f_82479_ * motion.f_82479_,
                        toTarget.f_82480_ + 1 * motion.f_82480_,
                        toTarget.f_82481_ * motion.f_82481_);

                if (healthCheck) {
                    if (livingEntity.m_21223_() <= source.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                }

                entity.m_20256_(actualMotion);

                if (setHealthAmount > 0) {
                    TreaHurtTarge.TrueHurt(livingEntity, setHealthAmount);
                }

                if (damageAmount > 0) {
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                }

                if (livingEntity.m_21223_() <= 0) {
                    livingEntity.m_6667_(livingEntity.m_269291_().m_269264_());
                }
            }
        }
    }

    public static void doHurtInFrontCone(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers, float angle) {
        // Fixes directionFlag to 1; doHurtInBackCone fixes it to 0.
        doHurtInDirectionWithAngle(source, range, motion, damageAmount, setHealthAmount,
                excludeSame, healthCheck, includePlayers, 1, angle);
    }

    public static void doHurtInBackCone(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers, float angle) {
        doHurtInDirectionWithAngle(source, range, motion, damageAmount, setHealthAmount,
                excludeSame, healthCheck, includePlayers, 0, angle);
    }

    /**
     * Every position in the box is scanned, so the shape is a cube. Bounds are rounded down with
     * Math.floor: centre x -3.7 with range 2 gives minX -6 and maxX -2. A range
     * of 10 visits up to 21³ = 9261 positions per call.
     */
    public static void breakBlocksInSphere(LivingEntity source, float range, float breakHardness, boolean includeLiquids) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        // Blocks are read and broken only when the level's f_46443_ flag is false.
        if (level.f_46443_) return;

        int minX = (int) Math.floor(center.f_82479_ - range);
        int minY = (int) Math.floor(center.f_82480_ - range);
        int minZ = (int) Math.floor(center.f_82481_ - range);
        int maxX = (int) Math.floor(center.f_82479_ + range);
        int maxY = (int) Math.floor(center.f_82480_ + range);
        int maxZ = (int) Math.floor(center.f_82481_ + range);

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    if (state.m_60734_() != Blocks.f_50752_ && !state.m_60795_()) {
                        FluidState fluidState = state.m_60819_();
                        // A state whose m_60819_ fluid is not empty is skipped unless
                        // includeLiquids is set, whatever its block is.
                        if (!fluidState.m_76178_() && !includeLiquids) {
                            continue;
                        }

                        float hardness = state.m_60800_(level, pos);
                        // Negative hardness is never broken, however large breakHardness is; with
                        // breakHardness 1.5, values from 0 to 1.5 inclusive break.
                        if (hardness >= 0 && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same cube and block checks as breakBlocksInSphere, narrowed to positions whose
     * centre (each coordinate plus 0.5) falls inside the cone around the look vector.
     */
    public static void breakBlocksInFrontCone(LivingEntity source, float range, float breakHardness, boolean includeLiquids, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_();

        if (level.f_46443_) return;

        double cosAngle = Math.cos(Math.toRadians(angle / 2.0F));

        int minX = (int) Math.floor(center.f_82479_ - range);
        int minY = (int) Math.floor(center.f_82480_ - range);
        int minZ = (int) Math.floor(center.f_82481_ - range);
        int maxX = (int) Math.floor(center.f_82479_ + range);
        int maxY = (int) Math.floor(center.f_82480_ + range);
        int maxZ = (int) Math.floor(center.f_82481_ + range);

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);

                    Vec3 toBlock = new Vec3(
                            pos.m_123341_() + 0.5 - center.f_82479_,
                            pos.m_123342_() + 0.5 - center.f_82480_,
                            pos.m_123343_() + 0.5 - center.f_82481_).m_82541_();

                    double dotProduct = lookVec.m_82526_(toBlock);
                    // A block with a product exactly equal to cosAngle is skipped. The cone test
                    // comes before m_8055_, so positions outside the cone are never read.
                    if (dotProduct <= cosAngle) continue;

                    BlockState state = level.m_8055_(pos);

                    if (state.m_60734_() != Blocks.f_50752_ && !state.m_60795_()) {
                        FluidState fluidState = state.m_60819_();
                        if (!fluidState.m_76178_() && !includeLiquids) {
                            continue;
                        }

                        float hardness = state.m_60800_(level, pos);
                        if (hardness >= 0 && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }

    public static void breakBlocksInBackCone(LivingEntity source, float range, float breakHardness, boolean includeLiquids, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        // The look vector goes through m_82548_ and then gets the same dot > cosAngle test as the
        // front cone. doHurtInBackCone instead tests dot < −cosAngle on the unchanged vector.
        Vec3 lookVec = source.m_20154_().m_82548_();

        if (level.f_46443_) return;

        double cosAngle = Math.cos(Math.toRadians(angle / 2.0F));

        int minX = (int) Math.floor(center.f_82479_ - range);
        int minY = (int) Math.floor(center.f_82480_ - range);
        int minZ = (int) Math.floor(center.f_82481_ - range);
        int maxX = (int) Math.floor(center.f_82479_ + range);
        int maxY = (int) Math.floor(center.f_82480_ + range);
        int maxZ = (int) Math.floor(center.f_82481_ + range);

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);

                    Vec3 toBlock = new Vec3(
                            pos.m_123341_() + 0.5 - center.f_82479_,
                            pos.m_123342_() + 0.5 - center.f_82480_,
                            pos.m_123343_() + 0.5 - center.f_82481_).m_82541_();

                    double dotProduct = lookVec.m_82526_(toBlock);
                    if (dotProduct <= cosAngle) continue;

                    BlockState state = level.m_8055_(pos);

                    if (state.m_60734_() != Blocks.f_50752_ && !state.m_60795_()) {
                        FluidState fluidState = state.m_60819_();
                        if (!fluidState.m_76178_() && !includeLiquids) {
                            continue;
                        }

                        float hardness = state.m_60800_(level, pos);
                        if (hardness >= 0 && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }

    /**
     * The hurt pass runs first, so entities are pushed and damaged while the blocks around them
     * still stand. Both passes share range and angle, but only the block pass is skipped when
     * f_46443_ is set.
     */
    public static void doFrontConeAttackWithBlockBreak(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers, float angle,
            float breakHardness, boolean includeLiquids) {
        doHurtInFrontCone(source, range, motion, damageAmount, setHealthAmount, excludeSame, healthCheck, includePlayers, angle);
        breakBlocksInFrontCone(source, range, breakHardness, includeLiquids, angle);
    }

    public static void doBackConeAttackWithBlockBreak(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,
            boolean excludeSame, boolean healthCheck, boolean includePlayers, float angle,
            float breakHardness, boolean includeLiquids) {
        doHurtInBackCone(source, range, motion, damageAmount, setHealthAmount, excludeSame, healthCheck, includePlayers, angle);
        breakBlocksInBackCone(source, range, breakHardness, includeLiquids, angle);
    }
}
