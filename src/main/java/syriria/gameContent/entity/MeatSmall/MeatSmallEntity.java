/*
 * Sets up a TerrestrialHost subtype: the constructor fixes four inherited settings,
 * createAttributes starts from Zombie.m_34328_() with seven overrides, m_8119_ counts its own
 * calls and from the fortieth on asks EntityEvolve to try evolving it every call, and m_142535_
 * answers "fall" sources itself.
 */
package syriria.gameContent.entity.MeatSmall;

import syriria.gameContent.entity.baseEntity.TerrestrialHost;
import syriria.unit.methodUnit.EntityEvolve;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class MeatSmallEntity extends TerrestrialHost {
    public MeatSmallEntity(EntityType<? extends Monster> type, Level level) {
        super(type,level);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(0f);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 100)
                .m_22268_(Attributes.f_22281_, 0.1D)
                .m_22268_(Attributes.f_22279_, 0)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22268_(Attributes.f_22284_, 0)
                .m_22268_(Attributes.f_22278_, 100)
                .m_22268_(Attributes.f_22282_, 0);    }
    private int uptime = 0;
    @Override
    public void m_8119_(){
        super.m_8119_();
        // uptime climbs by one per call until it reaches 41 and then stays there, so it never
        // overflows; the check below is true from the 40th call on, and every call after that
        // retries evolution.
        if(uptime <= 40){uptime++;}
        if(uptime>=40){
            EntityEvolve.tryEvolveEntity(this);
        }
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // For a "fall" source this returns false without ever calling super.
        if(source.m_19385_().equals("fall")){
            return false;
        }
        return super.m_142535_(distance,damageMultiplier,source);
    }
}
