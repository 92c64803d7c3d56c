/*
 * A sword item that runs a front cone attack through AuraDamageForPlayer whenever a player swings
 * it. It is the only item here whose two calls also differ in the second argument (2.0 versus
 * 2.2). The value from player.m_36403_(0.5f) picks the call. Swingers that are not players skip
 * the attack.
 */
package syriria.Custom.ModWeapon.AlloyWeapon;

import syriria.Api.IAuraWeapon;
import syriria.Custom.method.AuraDamageForPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.Vec3;

public class AlloySickle extends SwordItem implements IAuraWeapon {
    public AlloySickle(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier,attackDamage,attackSpeed,properties);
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
     * Zero vector kept per instance; both cone calls receive it and nothing here replaces it.
     */
    Vec3 motion=new Vec3(0,0,0);

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            float attackStrength=player.m_36403_(0.5f);
            // With 0.45 the first call runs (2.0, 2.0, last 200); with 0.5 or more the second runs
            // (2.2, 6.0, last 180).
            if (attackStrength<0.5f){
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,2.0f,motion,2.0f,0.0f,false,false,true,200f);
            }else{
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,2.2f,motion,6.0f,0.0f,false,false,true,180f);
            }
        }
        // The superclass result is returned after any cone attack.
        return super.onEntitySwing(stack, entity);
    }
    @Override
    public boolean getIsNoDoHurt (){
        return true;
    }
}
