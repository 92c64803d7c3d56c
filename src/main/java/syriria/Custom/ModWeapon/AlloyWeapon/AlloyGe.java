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

public class AlloyGe extends SwordItem implements IAuraWeapon {
    public AlloyGe(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier,attackDamage,attackSpeed,properties);
    }

    /**
     * The struck target, not the attacker, is handed to onEntitySwing, so this hit runs the cone
     * attack only when the target is a Player.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        this.onEntitySwing(stack,target);
        return super.m_7579_(stack, target, attacker);
    }

    Vec3 motion=new Vec3(0,0,0);

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            float attackStrength=player.m_36403_(0.5f);
            // A value of exactly 0.5 takes the else branch; the two branches differ only in the
            // fourth and last arguments.
            if (attackStrength<0.5f){
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,3.5f,motion,5.0f,0.0f,false,false,true,200f);
            }else{
                AuraDamageForPlayer.doPlayerFrontConeAttack(player,3.5f,motion,9.0f,0.0f,false,false,true,180f);
            }
        }
        return super.onEntitySwing(stack, entity);
    }

    @Override
    public boolean getIsNoDoHurt() {
        return true;
    }
}
