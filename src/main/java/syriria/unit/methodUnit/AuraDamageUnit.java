/*
 * Static helpers that apply area effects around a LivingEntity source. The hurt methods collect
 * entities in an axis-aligned box reaching range on each axis from the source's m_20182_() point.
 * They skip the source, skip Pollution when excludeSame is set, and skip any player when
 * includePlayers is false or when m_150110_().f_35937_ or m_5833_() holds for that player. Each
 * remaining LivingEntity is pushed, then true-hurt, then damaged. The directional variants also
 * filter targets by a dot product with m_20154_(). The block methods walk every cell of the same
 * box and break blocks within a hardness limit. The combined methods run the hurt step first and
 * the block step second.
 */
package syriria.unit.methodUnit;

import syriria.gameContent.entity.baseEntity.Pollution;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AuraDamageUnit {

    /**
     * A static flag shared by all callers. Only doHurtOnce writes it: it is cleared at the start
     * of each call and returned at the end.
     */
    private static boolean hasHitTarget;

    /**
     * Affects every filtered LivingEntity in the box, including those at the corners, farther than
     * range from the center. Knockback is built per axis. The x and z parts are the direction to
     * the target times motion.x and motion.z. The y part is direction.y plus motion.y, because the
     * 1.0 multiplies only motion.y. Example: a target due east with motion (2, 0.5, 2) gives (2,
     * 0.5, 0). TrueHurt runs only when setHealthAmount is above 0, and m_6469_ only when
     * damageAmount is above 0, so either step can be used alone.
     */
    public static void doHurt(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount,boolean excludeSame,boolean healthCheck,boolean includePlayers) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        source.m_20154_();

        List<Entity> entities = level.m_45976_(Entity.class, new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            // The source lies inside its own box and would otherwise be hit by its own effect.
            if (entity == source) continue;
            if (entity instanceof Player player) {
                // Non-player entities skip this test entirely.
                if (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers) continue;
            }
            if (excludeSame) {
                if (entity instanceof Pollution) continue;
            }
            if (entity instanceof LivingEntity livingEntity) {
                Vec3 direction = entity.m_20182_().m_82546_(source.m_20182_()).m_82541_();
                Vec3 actualMotion = new Vec3(direction.f_82479_ * motion.f_82479_, direction.f_82480_ + 1.0 * motion.f_82480_, direction.f_82481_ * motion.f_82481_);
                // When healthCheck is set, a target whose m_21223_() is at or below the source's
                // has its knockback vector passed through m_82548_() before it is applied.
                if (healthCheck && livingEntity.m_21223_() <= source.m_21223_()) {
                    actualMotion = actualMotion.m_82548_();
                }
                entity.m_20256_(actualMotion);

                // TrueHurt runs before the ordinary damage, so m_6469_ sees the health that
                // TrueHurt left.
                if (setHealthAmount > 0.0F) {
                    TrueHurtTargetUnit.TrueHurt(livingEntity, setHealthAmount);
                }

                if (damageAmount > 0.0F) {
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                }
            }
        }
    }

    /**
     * Same filters and effects as doHurt, but only for targets on one horizontal side of the
     * source's look vector. The y part is zeroed in both vectors before the dot product, so a
     * target's height does not decide the side. directionFlag 1 keeps targets in front (dot above
     * 0) and 0 keeps targets behind (dot below 0). Any other flag affects no one, and a target
     * exactly beside the source (dot 0) is never hit. Afterwards, a target at m_21223_() 0 or
     * below gets m_6667_ with the m_269264_() damage source.
     */
    public static void doHurtInDirection(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount, boolean excludeSame, boolean healthCheck, boolean includePlayers, int directionFlag) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_();
        Vec3 horizontalLookVec = new Vec3(lookVec.f_82479_, 0, lookVec.f_82481_).m_82541_();

        List<Entity> entities = level.m_45976_(Entity.class, new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            if (entity == source) continue;
            if (entity instanceof Player player) {
                if (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers) continue;
            }
            if (excludeSame) {
                if (entity instanceof Pollution) continue;
            }
            if (entity instanceof LivingEntity livingEntity) {
                Vec3 toTarget = entity.m_20182_().m_82546_(source.m_20182_());
                Vec3 horizontalToTarget = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();
                // Example: looking along +x, a target offset by (-3, 5, 0) flattens to (-1, 0, 0),
                // so the dot is -1 and only flag 0 hits it.
                double dotProduct = horizontalLookVec.m_82526_(horizontalToTarget);
                boolean shouldAffect = false;
                if (directionFlag == 1 && dotProduct > 0) { // 前方
                    shouldAffect = true;
                } else if (directionFlag == 0 && dotProduct < 0) { // 后方
                    shouldAffect = true;
                }
                if (shouldAffect) {
                    // The knockback uses the full 3D offset, not the flattened one, so height
                    // still shapes the push.
                    Vec3 direction = toTarget.m_82541_();
                    Vec3 actualMotion = new Vec3(direction.f_82479_ * motion.f_82479_, direction.f_82480_ + 1.0 * motion.f_82480_, direction.f_82481_ * motion.f_82481_);
                    
                    if (healthCheck && livingEntity.m_21223_() <= source.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                    entity.m_20256_(actualMotion);

                    if (setHealthAmount > 0.0F) {
                        TrueHurtTargetUnit.TrueHurt(livingEntity, setHealthAmount);
                    }

                    if (damageAmount > 0.0F) {
                        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                    }

                    // Checked after both hurt steps, so a target can be brought to zero health by
                    // either of them.
                    if (livingEntity.m_21223_() <= 0.0F) {
                        livingEntity.m_6667_(livingEntity.m_269291_().m_269264_());
                    }
                }
            }
        }
    }

    /**
     * Cone version of doHurtInDirection. The 3D look vector, height included, is compared against
     * the direction to the target. With flag 1, dotProduct must exceed cos(angle/2). With flag 0,
     * it must be below -cos(angle/2). Example: angle 90 gives a threshold of about 0.707, a
     * 45-degree half-width. Angle 360 gives a threshold of -1, so flag 1 takes every direction
     * except the one exactly behind. Other flag values affect no one. Death handling matches
     * doHurtInDirection.
     */
    public static void doHurtInDirectionWithAngle(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount, boolean excludeSame, boolean healthCheck, boolean includePlayers, int directionFlag, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_();
        // angle is in degrees and is the full width of the cone; halving it gives the limit
        // measured from the look direction.
        double cosAngle = Math.cos(Math.toRadians(angle / 2.0f));
        
        List<Entity> entities = level.m_45976_(Entity.class, new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            if (entity == source) continue;
            if (entity instanceof Player player) {
                if (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers) continue;
            }
            if (excludeSame) {
                if (entity instanceof Pollution) continue;
            }
            if (entity instanceof LivingEntity livingEntity) {
                Vec3 toTarget = entity.m_20182_().m_82546_(source.m_20182_()).m_82541_();
                double dotProduct = lookVec.m_82526_(toTarget);
                boolean shouldAffect = false;
                if (directionFlag == 1 && dotProduct > cosAngle) { // 前方扇形
                    shouldAffect = true;
                } else if (directionFlag == 0 && dotProduct < -cosAngle) { // 后方扇形
                    shouldAffect = true;
                }
                if (shouldAffect) {
                    // toTarget is already the direction here, so the knockback formula matches
                    // doHurt's.
                    Vec3 actualMotion = new Vec3(toTarget.f_82479_ * motion.f_82479_, toTarget.f_82480_ + 1.0 * motion.f_82480_, toTarget.f_82481_ * motion.f_82481_);
                    if (healthCheck && livingEntity.m_21223_() <= source.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                    entity.m_20256_(actualMotion);

                    if (setHealthAmount > 0.0F) {
                        TrueHurtTargetUnit.TrueHurt(livingEntity, setHealthAmount);
                    }

                    if (damageAmount > 0.0F) {
                        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                    }

                    if (livingEntity.m_21223_() <= 0.0F) {
                        livingEntity.m_6667_(livingEntity.m_269291_().m_269264_());
                    }
                }
            }
        }
    }

    public static void doHurtInFrontCone(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount, boolean excludeSame, boolean healthCheck, boolean includePlayers, float angle) {
        // Flag 1 selects the front cone of doHurtInDirectionWithAngle.
        doHurtInDirectionWithAngle(source, range, motion, damageAmount, setHealthAmount, excludeSame, healthCheck, includePlayers, 1, angle);
    }

    public static void doHurtInBackCone(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount, boolean excludeSame, boolean healthCheck, boolean includePlayers, float angle) {
        // Flag 0 selects the rear test of doHurtInDirectionWithAngle.
        doHurtInDirectionWithAngle(source, range, motion, damageAmount, setHealthAmount, excludeSame, healthCheck, includePlayers, 0, angle);
    }
    
    // 破坏方块的球形范围
    public static void breakBlocksInSphere(LivingEntity source, float range, float breakHardness, boolean includeLiquids) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        // Nothing is broken when level.f_46443_ is true.
        if (level.f_46443_) {
            return;
        }

        // Bounds are floored and both ends are inclusive, so center x 10.5 with range 2 covers x 8
        // to 12, five cells. There is no distance test, so the whole cube is walked.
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
                    
                    // Blocks.f_50752_ is never broken, whatever breakHardness is.
                    if (state.m_60734_() == Blocks.f_50752_){
                        continue;
                    }
                    
                    // Cells where m_60795_() holds are skipped before the hardness lookup.
                    if (state.m_60795_()) {
                        continue;
                    }
                    
                    FluidState fluidState = state.m_60819_();
                    // A cell goes on to the hardness test when its fluid state's m_76178_() holds
                    // or includeLiquids is set.
                    if (fluidState.m_76178_() || includeLiquids) {
                        float hardness = state.m_60800_(level, pos);
                        
                        // Only hardness from 0 to breakHardness breaks a block. A negative
                        // hardness always survives, and a negative breakHardness breaks nothing.
                        if (hardness >= 0.0f && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }
    
    // 破坏方块的扇形范围（前方）
    public static void breakBlocksInFrontCone(LivingEntity source, float range, float breakHardness, boolean includeLiquids, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_();

        if (level.f_46443_) {
            return;
        }
        
        // Same cone threshold as doHurtInDirectionWithAngle: angle 90 gives about 0.707.
        double cosAngle = Math.cos(Math.toRadians(angle / 2.0f));

        int minX = (int) Math.floor(center.f_82479_ - range);
        int minY = (int) Math.floor(center.f_82480_ - range);
        int minZ = (int) Math.floor(center.f_82481_ - range);
        int maxX = (int) Math.floor(center.f_82479_ + range);
        int maxY = (int) Math.floor(center.f_82480_ + range);
        int maxZ = (int) Math.floor(center.f_82481_ + range);
        
        // 获取源生物的位置（脚下）
        BlockPos feetPos = source.m_20183_();
        // The cell at m_20183_() and the cell that m_7495_() returns from it are both excluded
        // below, whatever their hardness.
        BlockPos belowFeetPos = feetPos.m_7495_();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    
                    // Aims at the cell's x/z center but at y+1, while the back cone uses y+0.5.
                    // The same cell therefore measures slightly higher here.
                    Vec3 toBlock = new Vec3(pos.m_123341_() + 0.5 - center.f_82479_, pos.m_123342_() + 1 - center.f_82480_, pos.m_123343_() + 0.5 - center.f_82481_).m_82541_();
                    double dotProduct = lookVec.m_82526_(toBlock);
                    
                    // The cone test runs before the block state is read, so cells outside the cone
                    // need no lookup.
                    if (dotProduct <= cosAngle) continue;

                    BlockState state = level.m_8055_(pos);
                    
                    if (pos.equals(feetPos) || pos.equals(belowFeetPos) || state.m_60734_() == Blocks.f_50752_) {
                        continue;
                    }

                    if (state.m_60795_()) {
                        continue;
                    }
                    
                    FluidState fluidState = state.m_60819_();
                    if (fluidState.m_76178_() || includeLiquids) {
                        float hardness = state.m_60800_(level, pos);
                        
                        if (hardness >= 0.0f && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }
    
    // 破坏方块的扇形范围（后方）
    public static void breakBlocksInBackCone(LivingEntity source, float range, float breakHardness, boolean includeLiquids, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        // The look vector goes through m_82548_() before the test, so the front cone's dotProduct
        // > cosAngle check picks the side named in the comment above this method.
        Vec3 lookVec = source.m_20154_().m_82548_();

        if (level.f_46443_) {
            return;
        }
        
        double cosAngle = Math.cos(Math.toRadians(angle / 2.0f));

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
                    
                    Vec3 toBlock = new Vec3(pos.m_123341_() + 0.5 - center.f_82479_, pos.m_123342_() + 0.5 - center.f_82480_, pos.m_123343_() + 0.5 - center.f_82481_).m_82541_();
                    double dotProduct = lookVec.m_82526_(toBlock);
                    
                    if (dotProduct <= cosAngle) continue;

                    BlockState state = level.m_8055_(pos);
                    
                    // Unlike the front cone, this method does not spare the source's own cells.
                    if (state.m_60734_() == Blocks.f_50752_){
                        continue;
                    }

                    if (state.m_60795_()) {
                        continue;
                    }
                    
                    FluidState fluidState = state.m_60819_();
                    if (fluidState.m_76178_() || includeLiquids) {
                        float hardness = state.m_60800_(level, pos);
                        
                        if (hardness >= 0.0f &&  hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }
    
    // 综合方法：既造成伤害又破坏方块（前方扇形）
    public static void doFrontConeAttackWithBlockBreak(LivingEntity source, float range, Vec3 motion, 
                                                      float damageAmount, float setHealthAmount, 
                                                      boolean excludeSame, boolean healthCheck, 
                                                      boolean includePlayers, float angle,
                                                      float breakHardness, boolean includeLiquids) {
        // 造成实体伤害
        doHurtInFrontCone(source, range, motion, damageAmount, setHealthAmount, excludeSame, healthCheck, includePlayers, angle);
        // 破坏方块
        breakBlocksInFrontCone(source, range, breakHardness, includeLiquids, angle);
    }
    
    // 综合方法：既造成伤害又破坏方块（后方扇形）
    public static void doBackConeAttackWithBlockBreak(LivingEntity source, float range, Vec3 motion, 
                                                     float damageAmount, float setHealthAmount, 
                                                     boolean excludeSame, boolean healthCheck, 
                                                     boolean includePlayers, float angle,
                                                     float breakHardness, boolean includeLiquids) {
        // 造成实体伤害
        doHurtInBackCone(source, range, motion, damageAmount, setHealthAmount, excludeSame, healthCheck, includePlayers, angle);
        // 破坏方块
        breakBlocksInBackCone(source, range, breakHardness, includeLiquids, angle);
    }

    /**
     * Same as doHurt, except that when heal is above 0 and m_6084_() holds, the source first gains
     * heal through m_21153_. The heal happens before the healthCheck comparisons, so a bigger heal
     * can change which targets pass that check. Example: source at 10 healed by 5 and a target at
     * 12 now counts as at or below the source.
     */
    public static void dohurthealthup(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount, boolean excludeSame, boolean healthCheck, boolean includePlayers,float heal) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        source.m_20154_();

        // The entity list is built before the heal; the heal does not change which entities are in
        // the box.
        List<Entity> entities = level.m_45976_(Entity.class, new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        if (heal > 0){
            if (source.m_6084_()){
                source.m_21153_(source.m_21223_() + heal);
            }
        }

        for (Entity entity : entities) {
            if (entity == source) continue;
            if (entity instanceof Player player) {
                if (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers) continue;
            }
            if (excludeSame) {
                if (entity instanceof Pollution) continue;
            }
            if (entity instanceof LivingEntity livingEntity) {
                Vec3 direction = entity.m_20182_().m_82546_(source.m_20182_()).m_82541_();
                Vec3 actualMotion = new Vec3(direction.f_82479_ * motion.f_82479_, direction.f_82480_ + 1.0 * motion.f_82480_, direction.f_82481_ * motion.f_82481_);
                if (healthCheck && livingEntity.m_21223_() <= source.m_21223_()) {
                    actualMotion = actualMotion.m_82548_();
                }
                entity.m_20256_(actualMotion);

                if (setHealthAmount > 0.0F) {
                    TrueHurtTargetUnit.TrueHurt(livingEntity, setHealthAmount);
                }

                if (damageAmount > 0.0F) {
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                }
            }
        }
    }

    /**
     * Like dohurthealthup with an int heal, plus a result. It returns true if at least one
     * LivingEntity passed the filters and was processed, and false otherwise. After its hurt
     * steps, a target for which m_21224_() holds is passed to EntityRemoveForce.removeEntity with
     * RemovalReason.KILLED.
     */
    public static boolean doHurtOnce(LivingEntity source, float range, Vec3 motion, float damageAmount, float setHealthAmount, boolean excludeSame, boolean healthCheck, boolean includePlayers,int heal) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        source.m_20154_();
        // Cleared here so the result of an earlier call cannot leak into this one.
        hasHitTarget = false;

        if (heal > 0){
            if (source.m_6084_()){
                source.m_21153_(source.m_21223_() + heal);
            }
        }

        List<Entity> entities = level.m_45976_(Entity.class, new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range));

        for (Entity entity : entities) {
            if (entity == source) continue;
            if (entity instanceof Player player) {
                if (player.m_150110_().f_35937_ || player.m_5833_() || !includePlayers) continue;
            }
            if (excludeSame) {
                if (entity instanceof Pollution) continue;
            }
            if (entity instanceof LivingEntity livingEntity) {
                Vec3 direction = entity.m_20182_().m_82546_(source.m_20182_()).m_82541_();
                Vec3 actualMotion = new Vec3(direction.f_82479_ * motion.f_82479_, direction.f_82480_ + 1.0 * motion.f_82480_, direction.f_82481_ * motion.f_82481_);
                if (healthCheck && livingEntity.m_21223_() <= source.m_21223_()) {
                    actualMotion = actualMotion.m_82548_();
                }
                entity.m_20256_(actualMotion);

                if (setHealthAmount > 0.0F) {
                    TrueHurtTargetUnit.TrueHurt(livingEntity, setHealthAmount);
                }

                if (damageAmount > 0.0F) {
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(source), damageAmount);
                }
                // Set for every processed target, even when both amounts are 0 and no hurt step
                // ran.
                hasHitTarget = true;
                if (((LivingEntity) entity).m_21224_()){
                    EntityRemoveForce.removeEntity(entity, Entity.RemovalReason.KILLED);
                }
            }
        }

        return hasHitTarget;
    }

    // 破坏方块的球形范围
    public static void breakBlocksInSpheretwo(LivingEntity source, float range, float breakHardness, boolean includeLiquids) {
        // Repeats breakBlocksInSphere step for step: the same cube, the same f_50752_ and
        // m_60795_() skips, and the same fluid and hardness test. Both give the same result for
        // the same input.
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        if (level.f_46443_) {
            return;
        }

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

                    if (state.m_60734_() == Blocks.f_50752_){
                        continue;
                    }

                    if (state.m_60795_()) {
                        continue;
                    }

                    FluidState fluidState = state.m_60819_();
                    if (fluidState.m_76178_() || includeLiquids) {
                        float hardness = state.m_60800_(level, pos);

                        if (hardness >= 0.0f && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }
}
