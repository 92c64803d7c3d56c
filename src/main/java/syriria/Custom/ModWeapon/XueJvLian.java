/*
 * Sword whose hits stack extra damage: m_7579_ raises hurtTime on each qualifying hit, cuts the
 * target's health directly, and turns the health the target lost into attacker healing or, at full
 * health, a larger max health base, while m_6883_ counts cooldown down and then decays hurtTime.
 * These counters are fields of the item object, not of the ItemStack, so every stack using this
 * item instance shares them.
 */
package syriria.Custom.ModWeapon;

import syriria.Custom.method.ifKill;
import syriria.Custom.skill.impl.WeaponSkill.TrueDamageAreaAttack;
import syriria.Date.ReignProgressData;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class XueJvLian extends SwordItem {

    public XueJvLian(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        tooltip.add(Component.m_237113_("血疽镰").m_130940_(ChatFormatting.GRAY));
    }


    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.m_7579_(stack, target, attacker);
        // Runs only when the parent hit returned true and the level's f_46443_ flag is false.
        if (!target.m_9236_().f_46443_ && result) {
            // Each hit raises the accumulated extra damage and resets the decay cooldown
            hurtTime += 10;
            // Three hits in a row give hurtTime 30 and damage 3.
            damage = hurtTime / 10;
            cooldown = 60;
            float health = target.m_21223_();
            target.m_21153_(target.m_21223_() - damage);
            DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
            target.m_6469_(voidDamage, 0);
            TrueDamageAreaAttack.execute(attacker,5,15,1,false,true,true,false,true);
            if (attacker.m_21223_() >= attacker.m_21233_()){
                // The drop is measured after the direct cut, the zero-amount hit and the area
                // attack, so it includes whatever all of them removed; 20 falling to 17 gives 3.
                float gainedHealth = health - target.m_21223_();
                AttributeInstance maxHealthAttribute = attacker.m_21051_(Attributes.f_22276_);
                // Falls back to m_21233_ when the attribute is missing; the gain adds to the base
                // value, so base 20 plus 3 becomes 23.
                double newMaxHealth = (maxHealthAttribute != null ? maxHealthAttribute.m_22115_() : attacker.m_21233_()) + gainedHealth;
                setMaxHealth(attacker,newMaxHealth);
            }
            else{
                float gainedHealth = health - target.m_21223_();
                float newHealth = attacker.m_21223_() + gainedHealth;
                // Healing is capped at m_21233_, so any surplus gain is lost.
                attacker.m_21153_(Math.min(newHealth, attacker.m_21233_()));
            }
            if (ifKill.ifKill(target)){
                // Progress is m_21233_ divided by ten and truncated, so 45 adds 4.
                ReignProgressData.addToWorldProgress(target.m_9236_(),(int)(target.m_21233_()/10));
            }


        }
        return result;
    }
    private void setMaxHealth(LivingEntity entity, double maxHealth) {
        AttributeInstance healthAttribute = entity.m_21051_(Attributes.f_22276_);
        if (healthAttribute != null) {
            healthAttribute.m_22100_(maxHealth);
            entity.m_21153_(entity.m_21233_()); // Optional: Set the current health to the new max health
        }
    }
    private int hurtTime = 0;
    /**
     * Evaluates to 0 because hurtTime is initialized first, in declaration order.
     */
    private int damage = hurtTime/10;
    private int cooldown = 60;
    private boolean isAttacking = false;
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        if (!level.f_46443_) {
            if (entity instanceof Player player) {
                if (cooldown > 0) {
                    cooldown--;
                } else {
                    // Once cooldown hits 0, each further call drops hurtTime by 10, so a stack of
                    // 30 is gone three calls after the 60-call cooldown runs out.
                    if (hurtTime > 0) {
                        hurtTime -= 10;
                        damage = hurtTime / 10;
                    }
                }
            }
        }
    }
}
