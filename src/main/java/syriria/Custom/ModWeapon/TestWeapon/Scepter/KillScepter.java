/*
 * A scepter that calls EntityDie.killAuto on its target. A swing uses the nearest entity found on
 * the sight line, and m_7579_ uses its own target parameter.
 */
package syriria.Custom.ModWeapon.TestWeapon.Scepter;

import syriria.Test.EntityDie;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class KillScepter extends BaseScepter {

    public KillScepter(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void onUseScepter(ItemStack stack, Player player, LivingEntity target) {
        EntityDie.killAuto(target);
    }

    /**
     * The line search of the base class is bypassed. A non-null target goes straight to killAuto,
     * and the result is always false.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (target != null) {
            EntityDie.killAuto(target);
        }
        return false;
    }
}
