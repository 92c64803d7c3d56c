/*
 * A BaseWeapon item that reports blocking only while the player is using this very stack. Each
 * swing by a player fires a front cone attack through AuraDamageForPlayer. The two calls, chosen
 * by comparing player.m_36403_(0.5f) with 0.5, keep the second argument at 2.5 and the last at 60.
 * Only the fourth argument changes between them.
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

public class AlloySword extends BaseWeapon implements IAuraWeapon {
    public AlloySword(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier,attackDamage,attackSpeed,properties);
    }
    @Override
    public boolean isBlocking(ItemStack stack ,Player player) {
            // Both checks must pass, and == tests identity, so an equal but separate stack does
            // not count as in use.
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
     * Zero vector per instance, handed to both cone calls and never reassigned in this class.
     */
    Vec3 motion=new Vec3(0,0,0);

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            float attackStrength=player.m_36403_(0.5f);
            // For example 0.3 gives the fourth argument 2.0, while 0.5 or above gives 4.0.
            if (attackStrength<0.5f){
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,2.5f,motion,2.0f,0.0f,false,false,true,60f);
            }else{
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,2.5f,motion,4.0f,0.0f,false,false,true,60f);
            }
        }
        // The cone attack runs before the superclass handling, whose result is returned.
        return super.onEntitySwing(stack, entity);
    }
    @Override
    public boolean getIsNoDoHurt (){
        return true;
    }
}
