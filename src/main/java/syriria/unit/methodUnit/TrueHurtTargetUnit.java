/*
 * Applies damage to a LivingEntity while routing around the normal damage handling. TrueHurt tests
 * three cases in order, each ending the call with false: a player for whom m_150110_().f_35937_ or
 * m_5833_() holds, an active shield block, and a lethal hit on a player carrying the totem item.
 * Otherwise it zeroes f_19802_ around the hit and restores it afterwards. With m_6103_() above
 * zero it deals the damage through m_6469_. Otherwise it deals a zero-amount hit and writes health
 * minus damage through EntityUnit.customSetHealth. The result is true only when the level's
 * f_46443_ is true at the end.
 */
package syriria.unit.methodUnit;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;

public class TrueHurtTargetUnit {
    public static final String CUSTOM_HEALTH_KEY = "TrueHurt_CustomHealth";
    public static final String HAS_CUSTOM_HEALTH_KEY = "TrueHurt_HasCustomHealth";
    /**
     * Returns false for every exit except the last one, which requires f_46443_ to be true.
     */
    public static boolean TrueHurt(LivingEntity target, float damage) {
        // 如果是创造模式或旁观模式玩家，不受伤害
        if (target instanceof Player player &&
                (player.m_150110_().f_35937_ || player.m_5833_())) {
            return false;
        }

        // 检查是否持有盾牌并且正在格挡
        if (isBlockingWithShield(target)) {
            // 如果正在使用盾牌格挡，调用盾牌格挡逻辑
            handleShieldBlocking(target, damage);
            // The shield path only spends durability and plays a sound; health is not changed.
            return false; // 伤害被格挡，不造成实际伤害
        }

        // 处理不死图腾逻辑
        if (willTriggerTotem(target, damage)) {
            triggerTotemEffect(target);
            // The totem effect replaces the damage entirely, so no hit is dealt on this path.
            return false;
        }

        // 保存原始无敌时间
        int invulnerableTime = target.f_19802_;

        // 处理黄血
        float health = target.m_21223_();
        // Health is read before any hit below, so the direct write later subtracts from this
        // earlier value.
        float yellow_health = target.m_6103_();
        // Only when this value is positive is the damage dealt through m_6469_ with the full
        // amount.
        if(yellow_health >0) {
            // 禁用无敌时间
            target.f_19802_ = 0;
            // 造成伤害
            DamageSource invulnerableDamage = target.m_9236_().m_269111_().m_269341_();
            // f_19802_ is zeroed just before this call and restored just after it, so the entity's
            // prior value survives the hit.
            target.m_6469_(invulnerableDamage, damage);
            // 恢复无敌时间
            target.f_19802_ = invulnerableTime;
        }
        else{
            // 禁用无敌时间
            target.f_19802_ = 0;
            // 触发零点伤害
            DamageSource invulnerableDamage = target.m_9236_().m_269111_().m_269341_();
            // A zero-amount hit is dealt first, then health is written directly: health 10 and
            // damage 4 leads to customSetHealth(6). A result below zero is stored as 0 by
            // customSetHealth.
            target.m_6469_(invulnerableDamage, 0.0f);

            // 获取当前生命值并设置新的生命值
            if (target instanceof Player) {
                float currentHealth = health;
                float newHealth = currentHealth - damage;
                EntityUnit.customSetHealth(target,newHealth );
            } else {
                float currentHealth = health;
                float newHealth = currentHealth - damage;
                EntityUnit.customSetHealth(target,newHealth );
            }

            // 恢复无敌时间
            target.f_19802_ = invulnerableTime;

            // Only players get this level-wide sound, and only on the direct-write path.
            if(target instanceof Player) {
                target.m_9236_().m_6263_(
                        null, // 播放给所有玩家听到
                        target.m_20185_(),
                        target.m_20186_(),
                        target.m_20189_(), // 声音播放的位置（玩家当前位置）
                        SoundEvents.f_12323_, // 受伤音效
                        SoundSource.HOSTILE, // 声音类型
                        1.0F, // 音量
                        1.0F // 音调
                );
            }
        }

        // 产生音效和受伤效果
        if (!target.m_9236_().f_46443_) {
            // The damage has already been applied by this point, so returning false here does not
            // undo it.
            return false;
        }

        // 播放相应音效
        if (target instanceof Player) {
            // Players get one sound event and other entities get another, each at volume and pitch
            // 1.0.
            target.m_5496_(SoundEvents.f_12323_, 1.0F, 1.0F);
        } else {
            target.m_5496_(SoundEvents.f_11915_, 1.0F, 1.0F);
        }

        return true;
    }

    /**
     * 检查是否正在使用盾牌格挡
     */
    private static boolean isBlockingWithShield(LivingEntity entity) {
        // 检查实体手中是否持有盾牌
        ItemStack mainHandItem = entity.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack offHandItem = entity.m_21120_(InteractionHand.OFF_HAND);

        // Either hand counts as holding a shield.
        boolean hasShield = mainHandItem.m_41720_() instanceof ShieldItem ||
                offHandItem.m_41720_() instanceof ShieldItem;

        // 如果是玩家，检查是否手持盾牌并正在使用盾牌
        if (entity instanceof Player player) {
            // A player must hold a shield, have m_6117_() true and have the item from m_21211_()
            // be a shield; other entities rely only on m_21254_().
            return hasShield && player.m_6117_() && (player.m_21211_().m_41720_() instanceof ShieldItem);
        }

        // 对于其他实体，直接获取格挡状态
        return entity.m_21254_();
    }

    /**
     * 处理盾牌格挡伤害
     */
    private static void handleShieldBlocking(LivingEntity target, float damage) {
        // 对盾牌造成耐久消耗
        ItemStack usedItem = target.m_21211_();
        // Durability is spent only when the item in use, not merely the item held, is a shield.
        if (usedItem.m_41720_() instanceof ShieldItem) {
            // 耐久消耗等于伤害值取整
            int durabilityCost = (int) damage;
            if (durabilityCost < 1) {
                // The cost is damage truncated toward zero, with a floor of one: 3.9 costs 3,
                // while 0.4 or any negative damage costs 1.
                durabilityCost = 1; // 最少消耗1点耐久
            }

            // The callback passes the entity's own m_7655_() to m_21190_.
            usedItem.m_41622_(durabilityCost, target, entity -> entity.m_21190_(entity.m_7655_()));
        }

        // 播放盾牌格挡音效
        if (!target.m_9236_().f_46443_) {
            // When f_46443_ is false the sound goes through the level with SoundSource.PLAYERS;
            // otherwise m_5496_ is called on the entity.
            target.m_9236_().m_6263_(
                    null,
                    target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12346_,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        }

        if (target.m_9236_().f_46443_) {
            target.m_5496_(SoundEvents.f_12346_, 1.0F, 1.0F);
        }
    }

    /**
     * 检查是否会触发不死图腾
     */
    private static boolean willTriggerTotem(LivingEntity target, float damage) {
        // Non-players never trigger the totem path.
        if (!(target instanceof Player)) {
            return false;
        }

        Player player = (Player) target;

        // 如果受到的伤害不会致命，不会触发图腾
        if (player.m_21223_() + player.m_6103_() - damage > 0) {
            // Lethal means health plus absorption minus damage is 0 or less: health 6 with no
            // absorption and damage 6 goes on to the totem check.
            return false;
        }

        // 检查玩家是否持有不死图腾
        return hasTotemOfUndying(player);
    }

    /**
     * 检查玩家是否持有不死图腾
     */
    private static boolean hasTotemOfUndying(Player player) {
        // 检查主手
        if (player.m_21205_().m_41720_() == Items.f_42747_) {
            // The search order is main hand, then off hand, then every inventory slot from 0 to
            // m_6643_() - 1.
            return true;
        }

        // 检查副手
        if (player.m_21206_().m_41720_() == Items.f_42747_) {
            return true;
        }

        // 检查背包
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == Items.f_42747_) {
                return true;
            }
        }

        // No totem item was found in either hand or in any slot.
        return false;
    }

    /**
     * 触发不死图腾效果
     */
    private static void triggerTotemEffect(LivingEntity target) {
        if (!(target instanceof Player)) {
            return;
        }

        Player player = (Player) target;
        // This starting value is replaced whenever a totem stack is found.
        ItemStack totemStack = ItemStack.f_41583_;

        // 消耗不死图腾
        if (player.m_21206_().m_41720_() == Items.f_42747_) {
            // Consumption checks the off hand before the main hand, the reverse of the order used
            // by hasTotemOfUndying.
            totemStack = player.m_21206_();
            // m_41774_(1) is called on the stack returned from the hand, so the shrink acts on
            // that stack.
            totemStack.m_41774_(1);
        } else if (player.m_21205_().m_41720_() == Items.f_42747_) {
            totemStack = player.m_21205_();
            totemStack.m_41774_(1);
        } else {
            // 在背包中查找
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41720_() == Items.f_42747_) {
                    totemStack = stack;
                    totemStack.m_41774_(1);
                    // Only the first matching slot is consumed.
                    break;
                }
            }
        }

        // 恢复玩家状态
        player.m_21153_(1.0F); // 恢复到半颗心
        player.m_21219_(); // 移除所有效果

        // 给予正面效果
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1)); // 再生II，45秒
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1)); // 吸收II，5秒
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0)); // 防火，40秒

    // 播放图腾音效
        if (!player.m_9236_().f_46443_) {
        // The sound is played through the level when f_46443_ is false, and through m_5496_ on the
        // player otherwise.
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12513_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
    } else {
        player.m_5496_(SoundEvents.f_12513_, 1.0F, 1.0F);
    }
}

}
