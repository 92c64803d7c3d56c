/*
 * On each server tick, checks whether the carrier's health has reached zero while the level's
 * reign phase is at least 1, and if so passes the entity to EntityExchange.tryConvertEntity. When
 * the conversion succeeds, the effect is removed, particles burst at the position saved before the
 * conversion, and a sound plays at the entity's coordinates. The constructor registers the
 * instance on the Forge event bus.
 */
package syriria.Custom.ModEffect;

import syriria.Custom.method.EntityExchange;
import syriria.Date.ReignProgressData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;

public class PollutionEffect extends MobEffect {
    // 实体类型转换映射
    private static final Map<EntityType<?>, RegistryObject<? extends EntityType<?>>> CONVERSION_MAP = new HashMap<>();

    public PollutionEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000); // 深红色
        // 注册到事件总线
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // 检查是否为服务端
        if (entity.m_9236_().f_46443_) {
            return;
        }

        // Half-width of the cube around the entity, which makes the box 6 blocks on each axis.
        float radius = 3.0f;
        // 获取实体位置
        double centerX = entity.m_20185_();
        double centerY = entity.m_20186_();
        double centerZ = entity.m_20189_();

        // 创建一个以实体为中心的区域
        AABB area = new AABB(
                centerX - radius, centerY - radius, centerZ - radius,
                centerX + radius, centerY + radius, centerZ + radius
        );

        // 获取正确的Level对象
        Level level = entity.m_9236_();

        // 查询周围实体（结果未使用）
        level.m_45933_(null, area);

        // 检查当前生物是否应该死亡并转换
        if (entity.m_21223_() <= 0 && ReignProgressData.getPhase(entity.m_9236_())>=1) {
            // 在实体死亡之前保存位置和状态
            Vec3 pos = entity.m_20182_();

            // 立即尝试转换实体，不延迟
            if (EntityExchange.tryConvertEntity(entity)) {
                // Reached only when tryConvertEntity returns true. A false result leaves the
                // effect in place, so the check repeats on the next tick while health stays at
                // zero.
                entity.m_21195_(this); // 直接移除效果
                // Uses the position captured before the conversion; the sound on the next line
                // reads the entity's coordinates again.
                playExplosionAnimation(entity.m_9236_(), pos);
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12609_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
    }

    private void addEffectToEntity(LivingEntity livingEntity, int amplifier) {
        livingEntity.m_7292_(new MobEffectInstance(this, 100, amplifier));
    }

    private void playExplosionAnimation(Level level,Vec3 pos) {
        if (level instanceof ServerLevel serverLevel) {
            // 15 particles, raised 0.5 above the saved position, spread 0.4 on each axis at speed
            // 0.3; levels that are not a ServerLevel show nothing.
            serverLevel.m_8767_(ParticleTypes.f_123813_, pos.m_7096_(), pos.m_7098_() + 0.5, pos.m_7094_(), 15, 0.4, 0.4, 0.4, 0.3);
        }
    }

    /**
     * Returning true runs the health check on every tick of the effect.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick应用效果，所以返回true
        return true;
    }

}
