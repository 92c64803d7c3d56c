/*
 * Keeps a running total of the damage each entity takes while it carries the effect, and deals the
 * scaled total back as extra damage, split into a true-damage part and a magic part. The
 * constructor registers the instance on the Forge event bus. onLivingDamage then drives both the
 * accumulation and the application. The tick hook counts down a short cooldown between triggers,
 * and removal of the effect or death clears the UUID-keyed maps. A guard flag stops the extra
 * damage from re-entering the damage handler.
 */
package syriria.Custom.ModEffect;

import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HeartacheEffect extends MobEffect {
    /**
     * Keyed by entity UUID and shared by every entity carrying this effect instance.
     */
    private final Map<UUID, Float> accumulatedDamageMap = new HashMap<>();
    private final Map<UUID, Integer> cooldownMap = new HashMap<>();
    /**
     * An entry exists only while applyAccumulatedDamage is dealing damage; its presence marks that
     * entity's damage events as the effect's own.
     */
    private final Map<UUID, Boolean> isApplyingDamageMap = new HashMap<>();

    /**
     * The number of ticks before another hit can trigger; the tick hook counts it down once per
     * server tick.
     */
    private static final int STACK_COOLDOWN = 4; // 4刻（约0.2秒）冷却时间

    public HeartacheEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000); // 红色
        // 注册到事件总线
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick都需要更新计时器，所以返回true
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        UUID entityId = entity.m_20148_();

        // 更新冷却时间
        if (cooldownMap.containsKey(entityId)) {
            int currentCooldown = cooldownMap.get(entityId);
            if (currentCooldown > 0) {
                cooldownMap.put(entityId, currentCooldown - 1);
            }
        }
    }

    private void accumulateDamage(LivingEntity entity, float damage, int amplifier) {
        UUID entityId = entity.m_20148_();
        float currentDamage = accumulatedDamageMap.getOrDefault(entityId, 0.0F);
        // 根据效果等级增加伤害累积的倍率
        float damageMultiplier = 1.0F + (amplifier * 0.5F);
        float newDamage = currentDamage + (damage * damageMultiplier);
        accumulatedDamageMap.put(entityId, newDamage);
    }

    private void applyAccumulatedDamage(LivingEntity entity, int amplifier) {
        UUID entityId = entity.m_20148_();

        if (accumulatedDamageMap.containsKey(entityId)) {
            float totalDamage = accumulatedDamageMap.get(entityId);

            if (totalDamage > 0) {
                // 应用最终伤害 - 10%真伤，90%魔法伤害
                // 根据效果等级调整最终伤害
                float finalMultiplier = 1.0F + (amplifier * 0.3F); // 每级增加30%伤害
                // Continuing the example, a total of 6 at amplifier 1 becomes 7.8, dealt as 0.78
                // true damage and 7.02 magic damage.
                float finalDamage = totalDamage * finalMultiplier;

                // 标记正在应用伤害，避免递归
                isApplyingDamageMap.put(entityId, true);

                try {
                    // 分别造成真实伤害和魔法伤害
                    TreaHurtTarge.TrueHurt(entity, finalDamage * 0.1f);
                    entity.m_6469_(entity.m_269291_().m_269425_(), finalDamage * 0.9f);
                } finally {
                    // 确保标记被重置
                    isApplyingDamageMap.remove(entityId);
                }
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);

        UUID entityId = entity.m_20148_();

        // 效果结束时应用剩余伤害
        if (accumulatedDamageMap.containsKey(entityId)) {
            float remainingDamage = accumulatedDamageMap.get(entityId);
            if (remainingDamage > 0) {
                // Deals the stored total once more, scaled by the amplifier passed in, before the
                // entries are cleared below.
                applyAccumulatedDamage(entity, amplifier);
            }
        }

        // 清理数据
        accumulatedDamageMap.remove(entityId);
        cooldownMap.remove(entityId);
        isApplyingDamageMap.remove(entityId);
    }

    // 获取实体当前的累积伤害
    public float getAccumulatedDamage(LivingEntity entity) {
        return accumulatedDamageMap.getOrDefault(entity.m_20148_(), 0.0F);
    }

    // 获取实体当前的冷却时间
    public int getCooldown(LivingEntity entity) {
        return cooldownMap.getOrDefault(entity.m_20148_(), 0);
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        UUID entityId = entity.m_20148_();

        // 如果是由我们自己应用的伤害，不进行处理，避免递归
        if (isApplyingDamageMap.containsKey(entityId) && isApplyingDamageMap.get(entityId)) {
            return;
        }

        // 如果实体已死亡，清除其数据并返回
        if (!entity.m_6084_()) {
            // This removes the entries for the entity.
            resetAccumulatedDamage(entity);
            return;
        }

        // 检查实体是否有痛心效果
        if (entity.m_21023_(this)) {
            // 获取效果实例以读取等级
            MobEffectInstance effectInstance = entity.m_21124_(this);
            // A missing instance falls back to amplifier 0, which makes both multipliers 1.0.
            int amplifier = effectInstance != null ? effectInstance.m_19564_() : 0;

            // Hits that land during the cooldown are neither accumulated nor followed by extra
            // damage.
            float damageAmount = event.getAmount();

            // 检查冷却时间
            int currentCooldown = cooldownMap.getOrDefault(entityId, 0);
            if (currentCooldown <= 0) {
                // 累积伤害
                accumulateDamage(entity, damageAmount, amplifier);

                // 应用累积的伤害
                applyAccumulatedDamage(entity, amplifier);

                // 设置冷却时间
                cooldownMap.put(entityId, STACK_COOLDOWN);
            }
        }
    }

    /**
     * Clears the entries only when the dying entity still carries the effect.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        // 如果实体死亡且有痛心效果，重置累积伤害
        if (entity.m_21023_(this)) {
            UUID entityId = entity.m_20148_();
            resetAccumulatedDamage(entity);
        }
    }

    // 重置累积伤害
    public void resetAccumulatedDamage(LivingEntity entity) {
        // Map.remove ignores absent keys, so calling this for an entity that was never affected
        // changes nothing.
        UUID entityId = entity.m_20148_();
        accumulatedDamageMap.remove(entityId);
        cooldownMap.remove(entityId);
        isApplyingDamageMap.remove(entityId);
    }
}
