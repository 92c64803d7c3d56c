/*
 * Axe item that adds an AuraDamageUnit.doHurt call on the hit target when a Player lands a hit and
 * the attacker's level has f_46443_ false. It returns the super.m_7579_ result unchanged. It also
 * widens table enchanting to four extra enchantments, and returns 30 from m_6473_ and true from
 * m_8120_.
 */
package syriria.gameContent.item.SwordItem;

import syriria.unit.methodUnit.AuraDamageUnit;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;

public class PollutionAxe extends AxeItem {

    public PollutionAxe(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier,
                       Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 调用原版攻击逻辑
        boolean result = super.m_7579_(stack, target, attacker);

        // 服务器端逻辑
        if (!attacker.m_9236_().f_46443_) {


            // Unlike the sword items, doHurt receives the target rather than the player, and its
            // first numeric argument is 0.01 where the swords pass 6.0.
            if (attacker instanceof Player player) {
                // 对目标触发光环伤害
                AuraDamageUnit.doHurt(target, 0.01f, Vec3.f_82478_, 3.0f, 12.5f, false, false, false);

            }
        }

        return result;
    }

    private void applyPollutionEffect(LivingEntity target, LivingEntity attacker) {
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Acceptance is super's answer or one of four listed constants, a shorter list than the
        // swords in this package use.
        return super.canApplyAtEnchantingTable(stack, enchantment) ||
                enchantment == Enchantments.f_44977_ || // 锋利
                enchantment == Enchantments.f_44978_ || // 亡灵杀手
                enchantment == Enchantments.f_44979_ || // 节肢杀手
                enchantment == Enchantments.f_44981_; // 火焰附加
    }

    @Override//附魔能力
    public int m_6473_() {
        return 30;
    }

    @Override //可附魔
    public boolean m_8120_(ItemStack stack) {
        return true;
    }
}
