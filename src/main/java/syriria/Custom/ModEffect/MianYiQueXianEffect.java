/*
 * Turns the carrier's other effects against it over time. Every 40 ticks of a per-entity counter,
 * beneficial effects are weakened and shortened, while harmful ones are strengthened and
 * lengthened. The counter lives in a static map keyed by entity; the effect-added event sets it to
 * 0, and the remove event or the static cleanup method deletes it. Each adjustment computes a
 * factor from elapsed seconds plus the amplifier, capped at 3.0, and replaces each effect by
 * removing it and adding it again.
 */
package syriria.Custom.ModEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MianYiQueXianEffect extends MobEffect {
    // 使用实体作为键存储计时器
    private static final Map<LivingEntity, Integer> effectTimers = new HashMap<>();

    public MianYiQueXianEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000); // 深红色
        // 注册到事件总线
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // 检查是否为服务端
        Level level = entity.m_9236_();
        if (!level.m_5776_()) {
            // 增加计时器
            int currentTimer = effectTimers.getOrDefault(entity, 0) + 1;
            effectTimers.put(entity, currentTimer);

            // 每2秒检查一次
            if (currentTimer % 40 == 0) { // 40 ticks = 2秒
                adjustEntityEffects(entity, currentTimer, amplifier);
            }
        }

        super.m_6742_(entity, amplifier);
    }

    /**
     * Example: timer 40 is 2 seconds, a time factor of 0.2; amplifier 1 adds 0.5, for 0.7 in all.
     * At timer 600 with amplifier 0 the sum reaches 3.0, the cap.
     */
    private void adjustEntityEffects(LivingEntity entity, int timer, int amplifier) {
        // 计算时间因子（每秒增加0.1）
        int seconds = timer / 20; // 转换为秒
        float timeFactor = seconds / 10.0f; // 0.1, 0.2, 0.3, ...

        // 计算强度因子（基于效果等级）
        float amplifierFactor = amplifier * 0.5f;

        // 总因子 = 时间因子 + 强度因子
        float totalFactor = Math.min(3.0f, timeFactor + amplifierFactor); // 限制最大值为3.0

        // 获取实体的所有活跃效果
        List<MobEffectInstance> effects = new ArrayList<>(entity.m_21220_());

        // Iterates over a copy because the adjust methods remove and add effects on the entity.
        // The skip of this effect matters too: it is HARMFUL itself, so without the skip it would
        // raise its own level and duration at every check.
        for (MobEffectInstance effectInstance : effects) {
            // 跳过免疫缺陷效果本身
            if (effectInstance.m_19544_() == this) continue;

            // Effects in neither category, such as NEUTRAL ones, are left unchanged.
            MobEffect effect = effectInstance.m_19544_();

            // 根据效果类型进行调整
            if (effect.m_19483_() == MobEffectCategory.BENEFICIAL) {
                // 正面效果：降低效果等级或时间
                adjustBeneficialEffect(entity, effectInstance, totalFactor);
            } else if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                // 负面效果：增加效果等级或时间
                adjustHarmfulEffect(entity, effectInstance, totalFactor);
            }
        }
    }

    /**
     * Example with factor 0.7: the level drops by 1 and 44% of the duration is kept. At the 3.0
     * cap the level drops by 6, not below 0, and 10% is kept, so a 200-tick effect falls to 20
     * ticks.
     */
    private void adjustBeneficialEffect(LivingEntity entity, MobEffectInstance effectInstance, float factor) {
        MobEffect effect = effectInstance.m_19544_();

        // 降低效果等级（至少降低1级）
        int levelReduction = Math.max(1, (int)(factor * 2));
        int newAmplifier = Math.max(0, effectInstance.m_19564_() - levelReduction);

        // 缩短效果持续时间（最多减少90%）
        float durationMultiplier = Math.max(0.1f, 1.0f - (factor * 0.8f));
        int newDuration = (int)(effectInstance.m_19557_() * durationMultiplier);

        // 如果新的效果时间太短，移除效果
        if (newDuration <= 10 || newAmplifier < 0) {
            // Effects left with 10 ticks or fewer are removed outright rather than added again.
            entity.m_21195_(effect);
        } else {
            // 应用新的效果
            MobEffectInstance newEffect = new MobEffectInstance(
                    effect,
                    newDuration,
                    newAmplifier,
                    effectInstance.m_19571_(), // 保留环境效果标志
                    effectInstance.m_19572_(), // 保留粒子标志
                    effectInstance.m_19575_()  // 保留图标绘制标志
            );

            // The old instance is removed first, because adding a weaker instance on top of an
            // existing one would not replace it.
            entity.m_21195_(effect);
            entity.m_7292_(newEffect);
        }
    }

    /**
     * Rereads the instance from the entity, since the snapshot may be stale after earlier changes.
     * Example: factor 0.7 adds 1 level and multiplies the duration by 1.42; at 3.0 it adds 4
     * levels and multiplies by 2.8. Results are capped at amplifier 10 and 36000 ticks.
     */
    private void adjustHarmfulEffect(LivingEntity entity, MobEffectInstance originalInstance, float factor) {
        MobEffect effect = originalInstance.m_19544_();

        // 获取实体上当前最新的效果实例，以获取正确的 amplifier 和 duration
        MobEffectInstance currentInstanceOnEntity = entity.m_21124_(effect);
        if (currentInstanceOnEntity == null) {
            // 如果效果不存在了，就没必要再处理
            return;
        }

        int currentAmplifier = currentInstanceOnEntity.m_19564_();
        int currentDuration = currentInstanceOnEntity.m_19557_();

        // 增加效果等级（至少增加1级）
        int levelIncrease = Math.max(1, (int)(factor * 1.5f));
        int newAmplifier = currentAmplifier + levelIncrease;
        // 限制最大等级为10
        newAmplifier = Math.min(newAmplifier, 10);

        // 延长效果持续时间
        float durationMultiplier = 1.0f + (factor * 0.6f);
        int newDuration = (int)(currentDuration * durationMultiplier);
        // 限制最大持续时间为30分钟
        newDuration = Math.min(newDuration, 36000);

        // 应用新的效果
        MobEffectInstance newEffect = new MobEffectInstance(
                effect,
                newDuration,
                newAmplifier,
                currentInstanceOnEntity.m_19571_(), // 保留环境效果标志
                currentInstanceOnEntity.m_19572_(), // 保留粒子标志
                currentInstanceOnEntity.m_19575_()  // 保留图标绘制标志
        );

        // 移除旧效果实例，然后添加新的
        entity.m_21195_(effect);
        entity.m_7292_(newEffect);
    }

    @SubscribeEvent
    public void onEffectAdded(MobEffectEvent.Added event) {
        // Resets the counter whenever an Added event reports this effect, so applying the effect
        // again restarts the time factor from zero.
        if (event.getEffectInstance().m_19544_() == this) {
            LivingEntity entity = event.getEntity();
            // 初始化计时器
            effectTimers.put(entity, 0);
        }
    }

    @SubscribeEvent
    public void onEffectRemoved(MobEffectEvent.Remove event) {
        // Remove 事件的 getEffectInstance 可能为 null，必须进行空值检查
        MobEffectInstance effectInstance = event.getEffectInstance();
        if (effectInstance != null && effectInstance.m_19544_() == this) {
            // Dropping the counter on removal keeps elapsed time from carrying over to a later
            // application.
            LivingEntity entity = event.getEntity();
            // 清理计时器
            effectTimers.remove(entity);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每tick都需要更新计时器，所以需要返回true
        return true;
    }

    // 清理过期的计时器
    public static void cleanupExpiredTimers() {
        // 移除已死亡或已被移除的实体
        effectTimers.keySet().removeIf(entity -> !entity.m_6084_() || entity.m_213877_());
    }
}
