/*
 * Implements a two-stage spreading effect. A level-0 instance that reaches its last tick replaces
 * itself with a 100-tick level-1 instance. At level 1 or higher, the effect gives a 100-tick
 * level-0 instance each tick to every other living entity in a cube of side 6 around the carrier.
 * Infection therefore passes from carrier to neighbours, and each neighbour later turns into a
 * spreader itself. When the carrier's m_21223_ reaches zero or below, the effect is removed and a
 * particle burst and a sound play at its position.
 */
package syriria.gameContent.effect.debuff;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;

/**
 * 被腐蚀，会传播给周围实体。
 */
public class Coth extends MobEffect {

    // 实体转换映射表
    private static final Map<EntityType<?>, RegistryObject<? extends EntityType<?>>> CONVERSION_MAP = new HashMap<>();

    public Coth() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // 服务端逻辑
        if (entity.m_9236_().f_46443_) return;

        // 检查剩余时间
        if (entity.m_21124_(this).m_19557_() <= 1 && amplifier == 0) {
            // Only stage 0 advances here. When its remaining time is 1 or less, a level-0 instance
            // becomes level 1 instead of simply running out.
            onEffectEnd(entity);
        }

        // 如果是第二阶段，向周围传播效果
        if (amplifier > 0) spreadEffect(entity);

        // 死亡时播放动画和音效
        if (entity.m_21223_() <= 0) {
            Vec3 pos = entity.m_20182_();
            entity.m_21195_(this);
            playExplosionAnimation(entity.m_9236_(), pos);
            entity.m_9236_().m_6263_(null,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_12609_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        super.m_6742_(entity, amplifier);
    }

    private void playExplosionAnimation(Level level, Vec3 pos) {
        if (level instanceof ServerLevel serverLevel) {
            // The burst is 15 particles, 0.5 above the captured position, spread 0.4 on each axis.
            serverLevel.m_8767_(ParticleTypes.f_123813_,
                    pos.m_7096_(), pos.m_7098_() + 0.5, pos.m_7094_(),
                    15, 0.4, 0.4, 0.4, 0.3);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // 每tick应用
    }

    private void onEffectEnd(LivingEntity entity) {
        // 效果消失时触发的事件
        entity.m_7292_(new MobEffectInstance(this, 100, 1));
    }

    private void spreadEffect(LivingEntity entity) {
        // 以entity为中心，获取r=3范围内所有实体
        float radius = 3.0F;
        // The box extends 3 on every axis, so it is a cube, not a sphere. An entity at (10, 64,
        // 10) covers 7 to 13, 61 to 67 and 7 to 13.
        double centerX = entity.m_20185_();
        double centerY = entity.m_20186_();
        double centerZ = entity.m_20189_();
        // 创建一个 AABB（轴对齐包围盒），表示范围内的空间
        net.minecraft.world.phys.AABB area = new net.minecraft.world.phys.AABB(
                centerX - radius, centerY - radius, centerZ - radius,
                centerX + radius, centerY + radius, centerZ + radius
        );
        // 获取范围内的所有实体
        Level level = entity.m_9236_();
        java.util.List<Entity> entities = level.m_45933_(
                null, // 传递 null，表示不排除任何实体
                area
        );
        // Only living entities qualify and the carrier is skipped. Each neighbour gets a fresh
        // level-0, 100-tick instance on every tick the carrier stays at level 1 or higher.
        for (Entity other : entities) {
            if (other instanceof LivingEntity livingEntity) {
                if (other != entity) {
                    // 对周围的生物实体（但排除自身）添加该效果
                    livingEntity.m_7292_(new MobEffectInstance(this, 100, 0)); // 持续100 tick
                }
            }
        }
    }
}
