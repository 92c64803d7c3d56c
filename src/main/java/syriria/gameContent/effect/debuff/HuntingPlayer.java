/*
 * Follows the same hurt-event rule as Hunting, but keyed on the HUNTING_PLAYER effect and with no
 * Pollution entity exclusion. Each hurt event on a server level for an affected entity also lowers
 * its m_21223_ by an amount set by the amplifier.
 */
package syriria.gameContent.effect.debuff;

import syriria.Init.EffectRegister;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HuntingPlayer extends MobEffect {
    public HuntingPlayer() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }
    private static float damageCoolDown = 0;

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        event.getSource();

        if ( !(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        // 检查实体是否有该效果
        if (entity.m_21023_(EffectRegister.HUNTING_PLAYER.get())) {
            int amplifier = entity.m_21124_(EffectRegister.HUNTING_PLAYER.get()).m_19564_();
            // Amplifier 0 gives 1.5 and amplifier 1 gives 2.0.
            float bonusMultiplier = 1.0f + (amplifier + 1) * 0.5f;
            // Subtracted through m_21153_, separate from the event's damage amount, so the hit's
            // own damage stays unchanged.
            entity.m_21153_(entity.m_21223_() - bonusMultiplier);
        }
    }
}
