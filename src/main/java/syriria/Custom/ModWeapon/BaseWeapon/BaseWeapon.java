/*
 * Turns a sword into a blocking weapon. The use override starts using the item in the given hand,
 * and the long use duration with the BLOCK animation keeps it raised. canPerformAction reports
 * shield actions. A static Forge event handler checks each hurt player, and when the stack it
 * reads is a BaseWeapon that isBlocking confirms is in use, it cuts the damage to 30 percent, so
 * 10 becomes 3.
 */
package syriria.Custom.ModWeapon.BaseWeapon;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria")
public abstract class BaseWeapon extends SwordItem {
    public BaseWeapon(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    // 格挡判定：正在使用且使用的正是该物品
    public boolean isBlocking(ItemStack stack, Player player) {
        // The comparison is by reference, so only this exact stack instance counts; an equal copy
        // elsewhere does not.
        return player.m_6117_() && player.m_21211_() == stack;
    }

    // 格挡处理逻辑
    public void performBlock(ItemStack stack, Player player) {
        if (this.isBlocking(stack, player)) {
            // 格挡时给予抗性效果并播放音效
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
            player.m_5496_(SoundEvents.f_12347_, 1.0F, 1.0F);
        }
    }

    // 重写使用方法（处理举盾持续状态）
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starting use here is what keeps isBlocking true until use stops; the held stack is
        // handed back as the result's value.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    // 设置近乎无限的使用时间
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    // 使用动画类型为盾牌
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    // 支持盾牌的默认动作
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    // 格挡时的伤害处理
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof BaseWeapon weapon) {
                if (weapon.isBlocking(stack, player)) {
                    event.setAmount(event.getAmount() * 0.3f); // 格挡时伤害降至30%
                }
            }
        }
    }
}
