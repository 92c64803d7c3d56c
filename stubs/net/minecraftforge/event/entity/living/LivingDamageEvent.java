// Stand-in for Forge's LivingDamageEvent: damage about to be applied to a living entity; amount can change, canceled = no damage.
package net.minecraftforge.event.entity.living;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
public class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;
    public LivingDamageEvent(LivingEntity entity, DamageSource source, float amount) { super(entity); this.source = source; this.amount = amount; }
    public float getAmount() { return amount; }
    @Override public boolean isCancelable() { return true; }
}
