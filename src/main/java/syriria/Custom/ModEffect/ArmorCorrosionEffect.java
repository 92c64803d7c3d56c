/*
 * Corrodes the armor of any living entity carrying the effect, on server ticks where the remaining
 * duration is a multiple of 20. Players lose durability on each worn armor piece. Other entities
 * have the base value of their armor attribute rewritten from its current total, so repeated
 * triggers compound.
 */
package syriria.Custom.ModEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ArmorCorrosionEffect extends MobEffect {

    public ArmorCorrosionEffect() {
        super(MobEffectCategory.HARMFUL, 0x00FF00); // 绿色
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // 客户端不处理
        if (entity.m_9236_().f_46443_) return;

        if (entity instanceof Player player) {
            damagePlayerArmor(player);
        } else {
            reduceMobArmor(entity);
        }
    }

    private void reduceMobArmor(LivingEntity entity) {
        var armorAttribute = entity.m_21051_(Attributes.f_22284_); // ARMOR
        if (armorAttribute != null) {
            double currentArmor = armorAttribute.m_22115_(); // 获取当前护甲值（包括所有修改器后的值）
            // The 10% is taken from the total after modifiers, but the result is written to the
            // base value, e.g. a total of 10 sets the base to 9, whatever the base was before.
            double reduction = currentArmor * 0.10; // 减少 10%
            double newArmor = Math.max(0, currentArmor - reduction); // 确保护甲值不会为负
            // 使用 setBaseValue 直接修改基础值
            armorAttribute.m_22100_(newArmor);
        }
    }

    private void damagePlayerArmor(Player player) {
        // 遍历护甲槽位
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only ARMOR-type slots count, so hand slots are skipped even when they hold
            // damageable items.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack armor = player.m_6844_(slot);
                // 检查护甲非空且可损坏
                if (!armor.m_41619_() && armor.m_41763_()) {
                    int currentDamage = armor.m_41773_();
                    int maxDamage = armor.m_41776_();
                    int remainingDurability = maxDamage - currentDamage;

                    // 计算要损坏的耐久度 (剩余耐久的5%)
                    // 至少损坏 1 点，避免因为取整导致为 0
                    int damageAmount = Math.max(1, (int)(remainingDurability * 0.05));

                    // 损坏护甲
                    armor.m_41622_(damageAmount, player, entity -> entity.m_21166_(slot)); // 传递玩家和护甲槽位给损坏回调
                }
            }
        }
    }

    /**
     * Firing follows the remaining duration, e.g. durations of 200 and 180 fire while 199 does
     * not.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 每20 tick触发一次
        return duration % 20 == 0;
    }
}
