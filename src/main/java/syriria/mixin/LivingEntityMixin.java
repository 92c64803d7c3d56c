/*
 * Caps how much one setHealth call can lower the health of a LivingEntity that implements
 * IHighLevelEntityData. If the drop from m_21223_() to the requested value is larger than
 * m_21233_() divided by getMinKillCount(), the original call is cancelled.
 * EntityUnit.customSetHealth then applies only the capped loss. Other entities, and calls made
 * before the constructor returns, pass through unchanged.
 */
package syriria.mixin;

import syriria.gameContent.entity.baseEntity.IHighLevelEntityData;
import syriria.unit.methodUnit.EntityUnit;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    /**
     * Set when the constructor returns, so setHealth calls made while the entity is still being
     * built are not capped.
     */
    private boolean isEntityCreated = false;
    
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onLivingEntityCreated(CallbackInfo ci) {
        isEntityCreated = true;
    }

    @Inject(method = "setHealth", at = @At("HEAD"), cancellable = true)
    private void onSetHealth(float health, CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;
        
        // A heal or an unchanged value gives a difference of zero or less, so the cap never
        // applies to it.
        if (isEntityCreated) {
            if (entity instanceof IHighLevelEntityData highLevelEntityData) {
                // A loss above m_21233_() / getMinKillCount() is cut to that share: with 100 and 4,
                // at most 25 goes per call, so it takes at least 4 calls to kill.
                if (entity.m_21223_() - health > entity.m_21233_() / highLevelEntityData.getMinKillCount()) {
                    // Cancelling stops the original setHealth body; the capped value is written
                    // only by the next line.
                    ci.cancel();
                    EntityUnit.customSetHealth(entity, entity.m_21223_() - (entity.m_21233_() / highLevelEntityData.getMinKillCount()));
                }
            }
        }
    }
}
