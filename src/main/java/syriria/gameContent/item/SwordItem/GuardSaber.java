/*
 * Sword item that keeps a per-stack kill tally in the stack's CompoundTag under KillCount and
 * shows it in the tooltip. Each qualifying m_7579_ call runs a fixed
 * AuraDamageUnit.doHurtInDirection and stacks HUNTING_PLAYER on the target up to amplifier 255. If
 * the target is dead afterwards, it adds points scaled by the target's m_21233_ value. getShareTag
 * and readShareTag carry the count in the share tag, m_7836_ seeds it at 0, and m_7373_ turns it
 * into a coloured line.
 */
package syriria.gameContent.item.SwordItem;

import com.google.common.collect.ImmutableMultimap;

import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.AuraDamageUnit;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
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

import org.jetbrains.annotations.Nullable;

public class GuardSaber extends SwordItem {

    public GuardSaber(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier,
                      Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
        ImmutableMultimap.builder();
    }

    private final List<Component> tooltipLines = List.of();
    /**
     * The same key is used in the stack tag and in the share tag. Renaming it would leave counts
     * already stored on existing stacks unread, so they would show as 0.
     */
    private static final String KILL_COUNT_TAG = "KillCount";

    /**
     * 获取武器当前的击杀数
     */
    private int getKillCount(ItemStack stack) {
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41784_();
            return tag.m_128451_(KILL_COUNT_TAG);
        }
        return 0;
    }

    /**
     * 设置武器的击杀数
     */
    private void setKillCount(ItemStack stack, int killCount) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(KILL_COUNT_TAG, killCount);
        stack.m_41751_(tag);
    }

    /**
     * 增加击杀数
     */
    private void addKillCount(ItemStack stack, int amount) {
        int currentKillCount = getKillCount(stack);
        // This is plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative count.
        setKillCount(stack, currentKillCount + amount);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 调用原版攻击逻辑
        boolean result = super.m_7579_(stack, target, attacker);

        // 服务器端逻辑
        if (!attacker.m_9236_().f_46443_) {
            if (attacker instanceof Player player) {
                // Unlike DeathLeader, the two numeric arguments here are fixed at 5.0 and 20.0, so
                // the area call is the same on every hit.
                AuraDamageUnit.doHurtInDirection(
                        player, 6.0f, Vec3.f_82478_, 5.0f, 20.0f, false, false, false, 1
                );

                // 应用效果给目标
                target.m_7292_(new MobEffectInstance(EffectRegister.HUNTING_PLAYER.get(), 60, 1, false, true));

                // 安全地处理叠加逻辑
                if (target.m_21023_(EffectRegister.HUNTING_PLAYER.get())) {
                    MobEffectInstance currentEffect = target.m_21124_(EffectRegister.HUNTING_PLAYER.get());
                    if (currentEffect != null) {
                        int amplifier = currentEffect.m_19564_();
                        // Levels stop rising once 255 is read. A read of 254 re-applies at 255,
                        // and a read of 255 makes no further re-apply.
                        if (amplifier < 255) {
                            target.m_7292_(new MobEffectInstance(EffectRegister.HUNTING_PLAYER.get(), 60, amplifier + 1, false, true));
                        }
                    }
                }

                // 击杀处理逻辑（如果目标死亡）
                if (target.m_21224_()) { // 检查目标是否死亡
                    // 根据目标生命值增加击杀数
                    float maxHealth = target.m_21233_();
                    // The formula gives one point per 10 of m_21233_ plus one, truncated: 20 gives
                    // 3, 100 gives 11, and 5 gives 1.
                    int killPoints = (int) (maxHealth / 10.0f + 1.0f);
                    addKillCount(stack, killPoints);
                }
            }
        }

        return result;
    }

    private void applyPollutionEffect(LivingEntity target, LivingEntity attacker) {
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return super.canApplyAtEnchantingTable(stack, enchantment) ||
                enchantment == Enchantments.f_44977_ || // 锋利
                enchantment == Enchantments.f_44978_ || // 亡灵杀手
                enchantment == Enchantments.f_44979_ || // 节肢杀手
                enchantment == Enchantments.f_44981_ || // 火焰附加
                enchantment == Enchantments.f_44980_ || // 击退
                enchantment == Enchantments.f_44982_ || // 抢夺
                enchantment == Enchantments.f_44962_ || // 经验修补
                enchantment == Enchantments.f_44983_;   // 横扫之刃
    }

    @Override // 附魔能力
    public int m_6473_() {
        return 30;
    }

    @Override // 可附魔
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    /**
     * 在网络同步标签中包含击杀数
     */
    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        CompoundTag tag = super.getShareTag(stack);
        // Falling back to a new tag means the count is always sent, even when super has nothing to
        // share. A stack with no count sends KillCount 0.
        if (tag == null) {
            tag = new CompoundTag();
        }
        // 确保击杀数被保存到网络同步中
        tag.m_128405_(KILL_COUNT_TAG, getKillCount(stack));
        return tag;
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag tag) {
        super.readShareTag(stack, tag);
        // 从同步标签中恢复击杀数
        if (tag != null && tag.m_128441_(KILL_COUNT_TAG)) {
            // A tag without the key leaves whatever super.readShareTag restored as it was, instead
            // of writing 0.
            setKillCount(stack, tag.m_128451_(KILL_COUNT_TAG));
        }
    }

    /**
     * 在Tooltip中显示击杀数
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // 添加预设的tooltip行
        if (this.tooltipLines != null && !this.tooltipLines.isEmpty()) {
            pTooltipComponents.addAll(this.tooltipLines);
        }

        // 显示击杀数
        int killCount = getKillCount(pStack);

        // 添加额外的颜色变化效果
        ChatFormatting color = ChatFormatting.GRAY;
        // Thresholds are tested from highest to lowest, so the first match wins: 6000 is gold, 750
        // is green, and 499 stays gray.
        if (killCount >= 10000) {
            color = ChatFormatting.RED;
        } else if (killCount >= 5000) {
            color = ChatFormatting.GOLD;
        } else if (killCount >= 1000) {
            color = ChatFormatting.YELLOW;
        } else if (killCount >= 500) {
            color = ChatFormatting.GREEN;
        }

        pTooltipComponents.add(Component.m_237113_("击杀数: " + killCount).m_130940_(color));

        // The extra line starts at 1000, so counts from 500 to 999 get a green colour but no
        // second line.
        if (killCount >= 10000) {
            pTooltipComponents.add(Component.m_237113_("§4准备好拥抱祂了吗.....").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
        } else if (killCount >= 5000) {
            pTooltipComponents.add(Component.m_237113_("§c生命如此脆弱....."));
        } else if (killCount >= 1000) {
            pTooltipComponents.add(Component.m_237113_("§e继续"));
        }
    }

    /**
     * 确保NBT数据在创建时被初始化
     */
    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        super.m_7836_(stack, level, player);
        // 确保击杀数标签存在
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(KILL_COUNT_TAG)) {
            // Because || short-circuits, m_41783_ is only reached when m_41782_ is true. A missing
            // tag and a missing key both seed the count at 0.
            setKillCount(stack, 0);
        }
    }

    /**
     * 获取武器总击杀数
     */
    public int getTotalKills(ItemStack stack) {
        // This is the public read-only route to the private count for code outside this class.
        return getKillCount(stack);
    }
}
