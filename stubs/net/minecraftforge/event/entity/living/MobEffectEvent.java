// Stand-in for Forge's MobEffectEvent: an effect added to or removed from a living entity.
package net.minecraftforge.event.entity.living;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effectInstance;
    public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) { super(entity); this.effectInstance = effectInstance; }
    public MobEffectInstance getEffectInstance() { return effectInstance; }
    public static class Added extends MobEffectEvent {
        /**
         * Ignores the old instance and source it is given, unlike Forge's Added, which keeps both
         * behind getters.
         */
        public Added(LivingEntity entity, MobEffectInstance old, MobEffectInstance added, Entity source) { super(entity, added); }
    }
    public static class Remove extends MobEffectEvent {
        public Remove(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
        @Override public boolean isCancelable() { return true; }
    }
}
