/*
 * Defines a harmful effect with a Forge-bus handler that checks every living entity each tick.
 * Once an affected entity's m_21223_ falls to a fraction of m_21233_ set by the effect's
 * amplifier, the handler hands the entity to EntityExchange.tryConvertEntity.
 */
package syriria.gameContent.effect.debuff;

import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Calling extends MobEffect {
    /**
     * 召唤的实体升级
     */
    public Calling() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @SubscribeEvent
    public static  void Entityexchange(LivingEvent.LivingTickEvent event) {

        LivingEntity entity = event.getEntity();
        if (entity != null&&entity.m_21023_(EffectRegister.CALLING.get())){
            int amplifier = entity.m_21124_(EffectRegister.CALLING.get()).m_19564_();
            // The threshold grows by a tenth per level: amplifier 0 gives 0.1 and amplifier 2
            // gives 0.3.
            double bonusMultiplier = (amplifier + 1) * 0.1;
                if(entity.m_21223_() <= entity.m_21233_() * bonusMultiplier){
                    // Nothing here stops this call from repeating on later ticks while the
                    // condition still holds.
                    EntityExchange.tryConvertEntity(entity);
                };
        };
    };
}
