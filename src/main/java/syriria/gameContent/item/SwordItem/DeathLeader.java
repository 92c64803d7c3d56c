/*
 * Sword item that builds up a shared hit counter and spends it as a death-prevention charge. Each
 * qualifying m_7579_ call fires AuraDamageUnit.doHurtInDirection with two numeric arguments that
 * grow with the counter, increments the counter, and stacks HUNTING_PLAYER on the target. A Forge
 * event subscriber watches player deaths. When a DeathLeader is in either hand and the counter is
 * at least 15, it cancels the death, restores health, grants effects and spends 15 points.
 */
package syriria.gameContent.item.SwordItem;

import com.google.common.collect.ImmutableMultimap;

import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.AuraDamageUnit;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class DeathLeader extends SwordItem {

    public DeathLeader(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier,
                      Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
        ImmutableMultimap.builder();

    }

    /**
     * The field is static, so there is one count for the whole game process, not one per stack or
     * per player. It is not saved with the item, so it starts at 0 again whenever the class is
     * loaded.
     */
    private static int attackcount = 0;

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 调用原版攻击逻辑
        boolean result = super.m_7579_(stack, target, attacker);

        // 服务器端逻辑
        if (!attacker.m_9236_().f_46443_) {
            if (attacker instanceof Player player) {
                // The two arguments built from attackcount grow with every hit: at attackcount 0
                // they are 10 and 45, and at 5 they are 15 and 55.
                AuraDamageUnit.doHurtInDirection(player, 6.0f, Vec3.f_82478_, 10 + attackcount, 45 + attackcount*2, false, false, false, 1);
                attackcount++;
                player.m_5634_( 10.0f);

                target.m_7292_(new MobEffectInstance(EffectRegister.HUNTING_PLAYER.get(), 60, 1, false, true));

                // 添加叠加判断
                MobEffectInstance huntingEffect = target.m_21124_(EffectRegister.HUNTING_PLAYER.get());
                // When no instance is found the amplifier falls back to 0, so the re-applied level
                // is 1. Otherwise it is one above what was read: a read of 3 becomes 4.
                int amplifier = huntingEffect != null ? huntingEffect.m_19564_() : 0;
                // The 255 check below runs after the new instance with amplifier + 1 has already
                // been applied.
                if (target.m_21023_(new MobEffectInstance(EffectRegister.HUNTING_PLAYER.get()).m_19544_())) {
                    target.m_7292_(new MobEffectInstance(EffectRegister.HUNTING_PLAYER.get(), 60, amplifier + 1, false, true));
                    // At amplifier 255 or above, the method returns false instead of result.
                    if (amplifier >=255){
                        return false;
                    }
                }




            }
        }

        return result;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // 添加预设的tooltip行

        if (this.tooltipLines != null) {
            pTooltipComponents.addAll(this.tooltipLines);
        }

        // These three fixed lines are always appended after super's lines and tooltipLines, in
        // this order.
        pTooltipComponents.add(Component.m_237113_("§o§c你来了......."));
        pTooltipComponents.add(Component.m_237113_("§o§4我们走吧...§k"));
        pTooltipComponents.add(Component.m_237113_("§o§4去到那你我最后的归宿..."));
    }

    private void applyPollutionEffect(LivingEntity target, LivingEntity attacker) {
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // An enchantment is accepted if super accepts it or if it is one of the eight listed
        // constants, so this list can only widen what the table allows.
        return super.canApplyAtEnchantingTable(stack, enchantment) ||
                enchantment == Enchantments.f_44977_ ||//锋利
                enchantment == Enchantments.f_44978_ ||//亡灵杀手
                enchantment == Enchantments.f_44979_ ||//节肢杀手
                enchantment == Enchantments.f_44981_ ||//火焰附加
                enchantment == Enchantments.f_44980_ ||//击退
                enchantment == Enchantments.f_44982_||//抢夺
                enchantment ==Enchantments.f_44962_ ||
                enchantment ==Enchantments.f_44983_;
    }

    @Override//附魔能力
    public int m_6473_() {
        return 30;
    }
    private final List<Component> tooltipLines =  List.of();

    @Mod.EventBusSubscriber
    public static class DeathLeaderEventHandler{
        @SubscribeEvent
        public static void onPlayerDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();

                // 检查玩家手中是否有圣剑
                for (InteractionHand hand : InteractionHand.values()) {
                    ItemStack itemInHand = player.m_21120_(hand);
                    // Both hands are scanned in InteractionHand order. The return after a
                    // successful activation stops a second DeathLeader from firing in the same
                    // event.
                    if (itemInHand.m_41720_() instanceof DeathLeader) {
                        DeathLeader holySword = (DeathLeader) itemInHand.m_41720_();

                        // 检查是否满足激活条件
                        if (holySword.activateDeathLeaderTotem(player, itemInHand)) {
                            // 阻止死亡
                            event.setCanceled(true);


                            // 发送消息
                            player.m_5661_(Component.m_237113_("§4你的时间还未到...."),true);
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * 检查并触发圣剑的特殊恢复能力
     * 这个方法应该在玩家死亡时被调用（通过事件监听器）
     */
    public boolean activateDeathLeaderTotem(Player player, ItemStack itemStack) {
        // 检查是否满足触发条件
        if (attackcount >=15) {
            // Activation depends only on the static counter, so any DeathLeader held by any player
            // can spend points built up by another player's hits.
            triggerTotemEffect(player);
            return true;
        }


        // 条件不满足时不阻止死亡
        return false;
    }

    /**
     * 触发图腾效果
     */
    private void triggerTotemEffect(Player player) {
        // The threshold is checked again here. A direct call below 15 leaves health, effects and
        // the counter as they were and only sends the message at the end.
        if (attackcount>=15){
            player.m_21153_(player.m_21233_());
            player.m_5496_(SoundEvents.f_12513_, 1.0F, 0.8F);
            player.m_21153_(player.m_21233_()); // 恢复满生命值
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 2, false, true)); // 速度
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 5, false, true)); // 力量增强
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 4, false, true)); // 抗火

            // 抗性提升
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 10, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 20, false, true)); // 伤害吸收
            // Subtracting rather than resetting keeps extra hits. With attackcount 22 this leaves
            // 7, so the next rescue needs 8 more qualifying hits.
            attackcount-=15;

        }
        player.m_5661_(Component.m_237113_("§6继续走下去吧..."), true);


    }
    @Override //可附魔
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

}
