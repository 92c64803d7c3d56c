/*
 * A trident item that fires a front cone attack through AuraDamageForPlayer whenever a player
 * swings it. Unlike the other alloy items, it takes its motion vector from the constructor instead
 * of keeping a fixed zero vector. The value from player.m_36403_(0.5f) decides which of two calls
 * runs. The two calls share the second argument 3.5.
 */
package syriria.Custom.ModWeapon.AlloyWeapon;

import syriria.Api.IAuraWeapon;
import syriria.Custom.method.AuraDamageForPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;

public class AlloyTrident extends TridentItem implements IAuraWeapon {
    public AlloyTrident(Item.Properties properties,Vec3 motion) {
        super(properties);
        // Field initializers run right after super(properties) and before this line, so the zero
        // vector set at the declaration is replaced by the constructor argument.
        this.motion =motion;
    }

    /**
     * The cone attack comes from onEntitySwing, which the host calls on every swing of the
     * wielder, so a hit adds none of its own.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return super.m_7579_(stack, target, attacker);
    }

    /**
     * The default zero vector never reaches a swing, because the constructor always overwrites
     * this field.
     */
    Vec3 motion=new Vec3(0,0,0);

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            float attackStrength=player.m_36403_(0.5f);
            // Values below 0.5 pass 3.0 with last 200, and 0.5 or more pass 7.0 with last 180.
            if (attackStrength<0.5f){
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,3.5f,motion,3.0f,0.0f,false,false,true,200f);
            }else{
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,3.5f,motion,7.0f,0.0f,false,false,true,180f);
            }
        }
        return super.onEntitySwing(stack, entity);
    }

    @Override
    public boolean getIsNoDoHurt() {
        return true;
    }
}
