/*
 * A BaseWeapon item that reports blocking only while the player is using this exact stack. Each
 * swing by a player fires a front cone attack through AuraDamageForPlayer. The value from
 * player.m_36403_(0.5f) chooses between two calls that both use 1 as the second argument and the
 * motion field as the third. The calls differ in the fourth argument and in the last.
 */
package syriria.Custom.ModWeapon.AlloyWeapon;

import syriria.Api.IAuraWeapon;
import syriria.Custom.ModWeapon.BaseWeapon.BaseWeapon;
import syriria.Custom.method.AuraDamageForPlayer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.Vec3;

public class AlloyShortTachi extends BaseWeapon implements IAuraWeapon {
    public AlloyShortTachi(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier,attackDamage,attackSpeed,properties);
    }
    @Override
    public boolean isBlocking(ItemStack stack ,Player player) {
        // Identity comparison with ==, so a copy of the stack with the same contents makes this
        // return false.
        return player.m_6117_() && player.m_21211_() == stack;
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
     * Zero vector held by each instance and passed unchanged to both cone calls.
     */
    Vec3 motion=new Vec3(0,0,0);

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            float attackStrength=player.m_36403_(0.5f);
            // Below 0.5, for example 0.2, the call gets 0.5 as its fourth argument and 180 as its
            // last; from 0.5 upward it gets 3.0 and 140.
            if (attackStrength<0.5f){
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,1f,motion,0.5f,0.0f,false,false,true,180f);
            }else{
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,1f,motion,3.0f,0.0f,false,false,true,140f);
            }
        }
        // The cone attack runs first, then the superclass handling, whose result this method
        // returns.
        return super.onEntitySwing(stack, entity);
    }
    @Override
    public boolean getIsNoDoHurt (){
        return true;
    }
}
