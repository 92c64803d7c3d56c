/*
 * A scepter that calls EntitySetHealther.setHealthAuto with 0.0f on its target. Swinging uses the
 * nearest living entity on the sight line, and m_7579_ uses the target passed in.
 */
package syriria.Custom.ModWeapon.TestWeapon.Scepter;

import syriria.Test.EntitySetHealther;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class SethealthScepter extends BaseScepter {

    public SethealthScepter(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void onUseScepter(ItemStack stack, Player player, LivingEntity target) {
        EntitySetHealther.setHealthAuto(target, 0.0f);
    }

    /**
     * Both this path and onUseScepter pass the same 0.0f. Here the base line search is skipped, a
     * null target does nothing, and false is returned.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (target != null) {
            EntitySetHealther.setHealthAuto(target, 0.0f);
        }
        return false;
    }
}
