/*
 * Runs area attacks from a player against nearby living entities, only on the server (returns when
 * the level's f_46443_ flag is set). Three public entry points each scan a cube around the player
 * and drop the player, excluded players and excluded team members. Two of them also filter by the
 * player's facing. For each remaining target they get damage from calculateFinalDamage and
 * knockback from calculateFinalKnockback, set the target's motion, apply TrueHurt, fire and
 * damage, then force death at zero health. The shared RANDOM drives both crit rolls and particle
 * placement.
 */
package syriria.Custom.method;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.Date.PollutePlayer.PollutionHelper;

import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AuraDamageForPlayer {

    /**
     * One unseeded generator shared by crit rolls and all three particle helpers.
     */
    private static final Random RANDOM = new Random();

    private static float calculateFinalDamage(Player player, LivingEntity target, float baseDamage) {
        float finalDamage = baseDamage;
        ItemStack mainHandItem = player.m_21205_();
        
        // 锋利附魔
        int sharpnessLevel = EnchantmentHelper.m_44843_(Enchantments.f_44977_, mainHandItem);
        if (sharpnessLevel > 0) {
            // Level 1 adds 1.0 and each further level adds 0.5, so level V adds 3.0.
            finalDamage += 0.5F * sharpnessLevel + 0.5F;
        }
        
        // 亡灵杀手
        if (target.m_21222_()) {
            int smiteLevel = EnchantmentHelper.m_44843_(Enchantments.f_44978_, mainHandItem);
            if (smiteLevel > 0) {
                finalDamage += 2.5F * smiteLevel;
            }
        }
        
        // 节肢杀手
        if (target.m_6336_() == MobType.f_21642_) {
            int baneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44979_, mainHandItem);
            if (baneLevel > 0) {
                finalDamage += 2.5F * baneLevel;
            }
        }

        // 力量效果
        MobEffectInstance strengthEffect = player.m_21124_(MobEffects.f_19600_);
        if (strengthEffect != null) {
            // Amplifier 0 is the first level, so each level adds 3.
            finalDamage += 3.0F * (strengthEffect.m_19564_() + 1);
        }

        // 虚弱效果
        MobEffectInstance weaknessEffect = player.m_21124_(MobEffects.f_19613_);
        if (weaknessEffect != null) {
            finalDamage -= 4.0F * (weaknessEffect.m_19564_() + 1);
        }

        // 暴击判定
        if (isCriticalHit(player, target)) {
            finalDamage *= 1.5F;
            spawnCriticalParticles(player.m_9236_(), target.m_20182_());
            player.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12313_, player.m_5720_(), 1.0F, 1.0F);
        }

        // Because of this floor, the callers' finalDamage > 0 test always passes, so fire and
        // damage reach every affected target.
        return Math.max(finalDamage, 0.5F);
    }

    /**
     * Chance is 5%, plus 25% when both m_20096_ and m_20069_ are false, plus 2% per Fortune level.
     * Example: airborne with Fortune III gives 0.05+0.25+0.06=0.36.
     */
    private static boolean isCriticalHit(Player player, LivingEntity target) {
        float baseCritChance = 0.05F;
        
        // 坠落时增加暴击率
        if (!player.m_20096_() && !player.m_20069_()) {
            baseCritChance += 0.25F;
        }
        
        // 时运附魔加成
        int fortuneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44987_, player.m_21205_());
        baseCritChance += fortuneLevel * 0.02F;
        
        return RANDOM.nextFloat() < baseCritChance;
    }

    /**
     * Scales only the horizontal parts of baseMotion by 1+0.5×level and leaves Y as given.
     * Knockback II doubles X and Z.
     */
    private static Vec3 calculateFinalKnockback(Player player, Vec3 baseMotion, LivingEntity target) {
        Vec3 finalMotion = baseMotion;

        int knockbackLevel = EnchantmentHelper.m_44843_(Enchantments.f_44980_, player.m_21205_());
        if (knockbackLevel > 0) {
            finalMotion = finalMotion.m_82542_(1.0 + knockbackLevel * 0.5, 1.0, 1.0 + knockbackLevel * 0.5);
        }

        return finalMotion;
    }

    /**
     * 对周围生物造成伤害
     */
    public static void doPlayerHurt(Player player, float range, Vec3 motion, float baseDamage, 
                                   float setHealthAmount, boolean excludeSame, 
                                   boolean healthCheck, boolean includePlayers) {
        // Affects every qualifying target in the box, whatever direction the player faces.
        if (player.m_9236_().f_46443_) return;
        
        Level level = player.m_9236_();
        // The AABB spans center±range on every axis, so it is a cube, not a sphere. With range 4,
        // an entity near a corner about 6.9 blocks away can still be hit.
        Vec3 center = player.m_20182_();
        
        // 查找范围内的实体
        List<Entity> entities = level.m_45976_(
            Entity.class, 
            new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range
            )
        );

        for (Entity entity : entities) {
            // 排除自己
            if (entity == player) continue;

            // 检查是否包含玩家
            if (entity instanceof Player targetPlayer) {
                // Any player is skipped when its ability flag f_35937_ is set, when m_5833_ is
                // true, or when includePlayers is false.
                if (targetPlayer.m_150110_().f_35937_ || targetPlayer.m_5833_() || !includePlayers) {
                    continue;
                }
            }

            // 排除同队实体
            if (excludeSame && entity instanceof ITeamEntity teamEntity) {
                // Team exclusion only applies to entities implementing ITeamEntity. A ServerPlayer
                // is checked for pollution only if it also implements that interface.
                if (teamEntity.getEntityTeam() == Team.POLLUTIONER) continue;
                
                if (entity instanceof ServerPlayer targetPlayer) {
                    boolean isPolluted = PollutionHelper.isPlayerPolluted(targetPlayer);
                    if (isPolluted) continue;
                }
            }

            // Non-living entities returned by the scan take no part in the attack.
            if (entity instanceof LivingEntity livingEntity) {
                // 计算最终伤害
                float finalDamage = calculateFinalDamage(player, livingEntity, baseDamage);
                
                // 计算最终击退
                Vec3 finalMotion = calculateFinalKnockback(player, motion, livingEntity);
                
                // 计算击退方向（从玩家指向实体）
                Vec3 direction = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                
                // 应用击退向量
                Vec3 actualMotion = new Vec3(
                    direction.f_82479_ * finalMotion.f_82479_,
                    direction.f_82480_ + 1.0 * finalMotion.f_82480_, // 添加向上的向量
                    direction.f_82481_ * finalMotion.f_82481_
                );

                // 生命值比较模式
                if (healthCheck) {
                    // In the motion built above, X and Z are products of the unit direction and
                    // finalMotion, but Y is direction.y plus motion.y. Example: a level target due
                    // east with motion (1,0.4,1) gets (1,0.4,0). When the target's health is not
                    // above the player's, the vector is reversed.
                    if (livingEntity.m_21223_() <= player.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                }

                // The motion is set before any damage is dealt.
                entity.m_20256_(actualMotion);
                
                // 设置实体生命值（不受保护伤害）
                if (setHealthAmount > 0) {
                    // Runs before the normal damage, and its effect on health is included in the
                    // death check below.
                    TreaHurtTarge.TrueHurt(livingEntity, setHealthAmount);
                }

                // 对目标造成伤害
                if (finalDamage > 0) {
                    applyFireAspect(player, livingEntity);
                    // Fire is set first, so the target is already burning when this player-sourced
                    // damage lands.
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269075_(player), finalDamage);
                }

                // 单位死亡
                if (livingEntity.m_21223_() <= 0) {
                    // Forces the death handler with a player source whenever health ends at 0 or
                    // below after TrueHurt and the damage.
                    livingEntity.m_6667_(livingEntity.m_269291_().m_269075_(player));
                }

                // 生成扫荡攻击效果（如果有多个实体被击中）
                if (entities.size() > 1) {
                    // size() counts every entity in the box, including the player and skipped
                    // ones, so a single real target next to the player still triggers this. The
                    // effect repeats for each affected target.
                    spawnSweepParticles(level, player.m_20182_());
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, player.m_5720_(), 1.0F, 1.0F);
                }
            }
        }
    }

    /**
     * 方向向量攻击方法
     */
    public static void doPlayerHurtInDirection(Player player, float range, Vec3 motion, float baseDamage,
                                             float setHealthAmount, boolean excludeSame,
                                             boolean healthCheck, boolean includePlayers, 
                                             int directionFlag) {
        // Uses the same pipeline as doPlayerHurt but keeps only targets in the front or back
        // half-plane around the player's horizontal facing, and plays no sweep effect.
        if (player.m_9236_().f_46443_) return;
        
        Level level = player.m_9236_();
        Vec3 center = player.m_20182_();
        Vec3 lookVec = player.m_20154_(); // 获取玩家视线方向
        // The look vector is flattened to the horizontal plane, so looking up or down does not
        // change which half-plane counts as in front.
        Vec3 horizontalLookVec = new Vec3(lookVec.f_82479_, 0, lookVec.f_82481_).m_82541_(); // 水平方向
        
        // 查找范围内的实体
        List<Entity> entities = level.m_45976_(
            Entity.class, 
            new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range
            )
        );

        for (Entity entity : entities) {
            // 排除自己
            if (entity == player) continue;

            // 检查是否包含玩家
            if (entity instanceof Player targetPlayer) {
                if (targetPlayer.m_150110_().f_35937_ || targetPlayer.m_5833_() || !includePlayers) {
                    continue;
                }
            }

            // 排除同队实体
            if (excludeSame && entity instanceof ITeamEntity teamEntity) {
                if (teamEntity.getEntityTeam() == Team.POLLUTIONER) continue;
                
                if (entity instanceof ServerPlayer targetPlayer) {
                    boolean isPolluted = PollutionHelper.isPlayerPolluted(targetPlayer);
                    if (isPolluted) continue;
                }
            }

            if (entity instanceof LivingEntity livingEntity) {
                // 计算实体相对于玩家的方向向量
                Vec3 toTarget = entity.m_20182_().m_82546_(player.m_20182_());
                // The target offset is also flattened, so height differences do not affect the
                // side test.
                Vec3 horizontalToTarget = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();
                
                // 计算点积（余弦相似度）
                double dotProduct = horizontalLookVec.m_82526_(horizontalToTarget);
                
                // 判断实体是否在玩家面前(1)或背后(0)
                boolean shouldAffect = false;
                // Example: facing +X with a target at offset (3,0,3), the flattened unit vector is
                // about (0.707,0,0.707) and the dot product is 0.707, so flag 1 affects it. A
                // target exactly to the side (dot 0) is skipped in both modes, and any flag other
                // than 0 or 1 affects nothing.
                if (directionFlag == 1 && dotProduct > 0) {
                    // 向前模式：实体在玩家面前（点积>0）
                    shouldAffect = true;
                } else if (directionFlag == 0 && dotProduct < 0) {
                    // 向后模式：实体在玩家背后（点积<0）
                    shouldAffect = true;
                }
                
                if (!shouldAffect) continue;

                // 计算最终伤害
                float finalDamage = calculateFinalDamage(player, livingEntity, baseDamage);
                
                // 计算最终击退
                Vec3 finalMotion = calculateFinalKnockback(player, motion, livingEntity);
                
                // 计算击退方向（从玩家指向实体）
                Vec3 direction = toTarget.m_82541_();
                
                // 应用击退向量
                Vec3 actualMotion = new Vec3(
                    direction.f_82479_ * finalMotion.f_82479_,
                    direction.f_82480_ + 1.0 * finalMotion.f_82480_, // 添加向上的向量
                    direction.f_82481_ * finalMotion.f_82481_
                );

                // 生命值比较模式
                if (healthCheck) {
                    if (livingEntity.m_21223_() <= player.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                }

                entity.m_20256_(actualMotion);
                
                // 设置实体生命值（不受保护伤害）
                if (setHealthAmount > 0) {
                    TreaHurtTarge.TrueHurt(livingEntity, setHealthAmount);
                }

                // 对目标造成伤害
                if (finalDamage > 0) {
                    applyFireAspect(player, livingEntity);
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269075_(player), finalDamage);
                }

                // 单位死亡
                if (livingEntity.m_21223_() <= 0) {
                    livingEntity.m_6667_(livingEntity.m_269291_().m_269075_(player));
                }
            }
        }
    }

    /**
     * Sets fire only when target.m_6060_() is false, passing 4 per level (level II passes 8), and
     * adds flame particles.
     */
    private static void applyFireAspect(Player player, LivingEntity target) {
        ItemStack mainHandItem = player.m_21205_();
        int fireAspectLevel = EnchantmentHelper.m_44843_(Enchantments.f_44981_, mainHandItem);
        if (fireAspectLevel > 0 && !target.m_6060_()) {
            int fireDuration = fireAspectLevel * 4;
            target.m_20254_(fireDuration);
            spawnFireParticles(player.m_9236_(), target.m_20182_());
        }
    }

    private static void spawnCriticalParticles(Level level, Vec3 position) {
        // Particle helpers need a ServerLevel to send particles; on any other level they do
        // nothing.
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Rejection sampling keeps only offsets inside the unit sphere, about 52% of tries, so on
        // average about four of the eight particles appear.
        for (int i = 0; i < 8; i++) {
            double offsetX = RANDOM.nextDouble() * 2.0 - 1.0;
            double offsetY = RANDOM.nextDouble() * 2.0 - 1.0;
            double offsetZ = RANDOM.nextDouble() * 2.0 - 1.0;

            if (offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ > 1.0) continue;

            double particleX = position.f_82479_ + offsetX * 1.0;
            double particleY = position.f_82480_ + offsetY * 1.0 + 0.5;
            double particleZ = position.f_82481_ + offsetZ * 1.0;

            // With count 0, the offset arguments act as one particle's direction scaled by speed
            // 1.0, so each spark flies outward from the target and slightly up.
            serverLevel.m_8767_(ParticleTypes.f_123797_, particleX, particleY, particleZ, 0, offsetX, offsetY + 0.2, offsetZ, 1.0);
        }
    }

    private static void spawnSweepParticles(Level level, Vec3 position) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Twenty particles are placed in a 4-block cube centred half a block above the player,
        // with small Gaussian velocities (standard deviation 0.02).
        for (int i = 0; i < 20; i++) {
            double velocityX = RANDOM.nextGaussian() * 0.02;
            double velocityY = RANDOM.nextGaussian() * 0.02;
            double velocityZ = RANDOM.nextGaussian() * 0.02;

            double particleX = position.f_82479_ + (RANDOM.nextFloat() * 2 - 1) * 2.0;
            double particleY = position.f_82480_ + 0.5 + (RANDOM.nextFloat() * 2 - 1) * 2.0;
            double particleZ = position.f_82481_ + (RANDOM.nextFloat() * 2 - 1) * 2.0;

            serverLevel.m_8767_(ParticleTypes.f_123766_, particleX, particleY, particleZ, 0, velocityX, velocityY, velocityZ, 1.0);
        }
    }

    private static void spawnFireParticles(Level level, Vec3 position) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Ten motionless particles are placed over a 2×2 horizontal square, from 0 to 2 blocks
        // above the target's position.
        for (int i = 0; i < 10; i++) {
            double particleX = position.f_82479_ + (RANDOM.nextDouble() - 0.5) * 2.0;
            double particleY = position.f_82480_ + RANDOM.nextDouble() * 2.0;
            double particleZ = position.f_82481_ + (RANDOM.nextDouble() - 0.5) * 2.0;

            serverLevel.m_8767_(ParticleTypes.f_123744_, particleX, particleY, particleZ, 0, 0, 0, 0, 1.0);
        }
    }

    /**
     * 扇形范围攻击（向前方向，带角度参数）
     */
    public static void doPlayerFrontConeAttack(Player player, float range, Vec3 motion, 
                                             float baseDamage, float setHealthAmount, 
                                             boolean excludeSame, boolean healthCheck, 
                                             boolean includePlayers, float angle) {
        // Always uses front mode (flag 1). angle is the full cone width, halved inside the callee.
        doPlayerHurtInDirectionWithAngle(player, range, motion, baseDamage, setHealthAmount, 
                                       excludeSame, healthCheck, includePlayers, 1, angle);
    }

    /**
     * 带角度限制的方向攻击
     */
    public static void doPlayerHurtInDirectionWithAngle(Player player, float range, Vec3 motion,
                                                       float baseDamage, float setHealthAmount, 
                                                       boolean excludeSame, boolean healthCheck, 
                                                       boolean includePlayers, int directionFlag, 
                                                       float angle) {
        // Unlike doPlayerHurtInDirection, this uses the unflattened 3D look vector, so pitch
        // matters, and plays no sweep effect.
        if (player.m_9236_().f_46443_) return;
        
        Level level = player.m_9236_();
        Vec3 center = player.m_20182_();
        Vec3 lookVec = player.m_20154_(); // 获取玩家视线方向
        // Example: angle 90 gives cos 45° ≈ 0.707, so targets must lie within 45° of the look
        // line. Angle 0 gives 1, which no dot product exceeds, and angle 360 gives -1, which lets
        // in almost everything.
        double cosAngle = Math.cos(Math.toRadians(angle / 2.0F)); // 角度的余弦值
        
        // 查找范围内的实体
        List<Entity> entities = level.m_45976_(
            Entity.class, 
            new AABB(
                center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range
            )
        );

        for (Entity entity : entities) {
            // 排除自己
            if (entity == player) continue;

            // 检查是否包含玩家
            if (entity instanceof Player targetPlayer) {
                if (targetPlayer.m_150110_().f_35937_ || targetPlayer.m_5833_() || !includePlayers) {
                    continue;
                }
            }

            // 排除同队实体
            if (excludeSame && entity instanceof ITeamEntity teamEntity) {
                if (teamEntity.getEntityTeam() == Team.POLLUTIONER) continue;
                
                if (entity instanceof ServerPlayer targetPlayer) {
                    boolean isPolluted = PollutionHelper.isPlayerPolluted(targetPlayer);
                    if (isPolluted) continue;
                }
            }

            // toTarget is normalized once, and that unit vector serves both the cone test and the
            // knockback direction.
            if (entity instanceof LivingEntity livingEntity) {
                // 计算实体相对于玩家的方向向量
                Vec3 toTarget = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                
                // 计算点积（余弦相似度）
                double dotProduct = lookVec.m_82526_(toTarget);
                
                // 检查实体是否在指定角度范围内
                boolean shouldAffect = false;
                // Back mode mirrors the cone: dot < -cosAngle means within half the angle of the
                // direction opposite the look.
                if (directionFlag == 1 && dotProduct > cosAngle) {
                    // 向前模式：实体在玩家面前
                    shouldAffect = true;
                } else if (directionFlag == 0 && dotProduct < -cosAngle) {
                    // 向后模式：实体在玩家背后
                    shouldAffect = true;
                }
                
                if (!shouldAffect) continue;

                // 计算最终伤害
                float finalDamage = calculateFinalDamage(player, livingEntity, baseDamage);
                
                // 计算最终击退
                Vec3 finalMotion = calculateFinalKnockback(player, motion, livingEntity);
                
                // 应用击退向量
                Vec3 actualMotion = new Vec3(
                    toTarget.f_82479_ * finalMotion.f_82479_,
                    toTarget.f_82480_ + 1.0 * finalMotion.f_82480_, // 添加向上的向量
                    toTarget.f_82481_ * finalMotion.f_82481_
                );

                // 生命值比较模式
                if (healthCheck) {
                    if (livingEntity.m_21223_() <= player.m_21223_()) {
                        actualMotion = actualMotion.m_82548_();
                    }
                }

                entity.m_20256_(actualMotion);
                
                // 设置实体生命值（不受保护伤害）
                if (setHealthAmount > 0) {
                    TreaHurtTarge.TrueHurt(livingEntity, setHealthAmount);
                }

                // 对目标造成伤害
                if (finalDamage > 0) {
                    applyFireAspect(player, livingEntity);
                    livingEntity.m_6469_(livingEntity.m_269291_().m_269075_(player), finalDamage);
                }

                // 单位死亡
                if (livingEntity.m_21223_() <= 0) {
                    livingEntity.m_6667_(livingEntity.m_269291_().m_269075_(player));
                }
            }
        }
    }
}
