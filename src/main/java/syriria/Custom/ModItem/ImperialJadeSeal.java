/*
 * Implements a right-click item that, once its cooldown has run out, gives each other living
 * entity in a box around the user a GOD_PUNISH effect, then stamps the stack with the current game
 * time. The cooldown lives only in the stack tag under LAST_USE_TAG. m_7203_ checks it via
 * isOnCooldown and getCooldownRemaining, calls castDivinePunishment, then calls setLastUseTime, so
 * a blocked use never resets the timer.
 */
package syriria.Custom.ModItem;

import syriria.Init.EffectRegister;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ImperialJadeSeal extends Item {
    /**
     * At 20 ticks a second, 10000 ticks gives the 500 seconds quoted in the tooltip.
     */
    private static final int COOLDOWN_TICKS = 10000; // 冷却时间 10000 tick (500秒)
    private static final String LAST_USE_TAG = "LastUseTime";
    private static final int EFFECT_DURATION = 600; // 30秒 (20 ticks/秒)
    /**
     * Passed as the amplifier, which counts from zero, so 3 shows as level 4.
     */
    private static final int EFFECT_LEVEL = 3; // 效果等级（神罚4）

    public ImperialJadeSeal(Properties pProperties) {
        super(pProperties);
    }

    /**
     * After the base lines, this appends a translated gold line, then blank spacers and literal
     * text whose § codes recolour their own spans.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.syriria.imperial_jade_seal").m_130940_(ChatFormatting.GOLD));
        pTooltipComponents.add(Component.m_237113_("").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("§9如果你获得了此道具，那么只能说明一个问题，你就是§6真命天子§c切记[神明，不可信][污染，不可信]").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("右键对半径100格内的所有生物施加神罚4效果30s，每5秒降下天雷并扣除最大生命值百分之30的血量，冷却时间500s").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // 只在服务端执行
        if (!pLevel.m_5776_()) {
            // 检查冷却
            if (isOnCooldown(stack, pLevel.m_46467_())) {
                // Ticks become whole seconds by integer division. With last use at tick 1000 and
                // current tick 4019, 10000 - 3019 = 6981 ticks, shown as 349.
                long remaining = getCooldownRemaining(stack, pLevel.m_46467_()) / 20;
                pPlayer.m_213846_(
                        Component.m_237113_("§c玉玺力量尚未恢复! 还需等待 " + remaining + " 秒")
                );
                return InteractionResultHolder.m_19100_(stack);
            }

            // 施加神罚效果
            castDivinePunishment(pPlayer, pLevel);

            // 记录使用时间
            setLastUseTime(stack, pLevel.m_46467_());

            pPlayer.m_213846_(
                    Component.m_237113_("§6§l受命于天，既寿永昌!")
            );

            // 庄严的粒子效果
            if (pLevel instanceof ServerLevel) {
                ((ServerLevel) pLevel).m_8767_(
                        ParticleTypes.f_123744_,
                        pPlayer.m_20185_(), pPlayer.m_20186_() + 1.5, pPlayer.m_20189_(),
                        100, 1.0, 1.0, 1.0, 0.2
                );
            }
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * The box spans 100 blocks along x and z but 50 up and down, so it is 200 by 100 by 200 rather
     * than a sphere. The query filter leaves out the caster.
     */
    private void castDivinePunishment(Player caster, Level level) {
        // 创建100格范围的立方体区域
        AABB area = new AABB(
                caster.m_20185_() - 100,
                caster.m_20186_() - 50,
                caster.m_20189_() - 100,
                caster.m_20185_() + 100,
                caster.m_20186_() + 50,
                caster.m_20189_() + 100
        );

        // 获取范围内所有生物（排除使用者）
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area, e -> e != caster);

        // 为每个生物添加神罚效果
        for (LivingEntity entity : entities) {
            // Each entity gets its own fresh instance of 600 ticks at amplifier 3. The booleans
            // turn ambient off and turn particles and icon on.
            entity.m_7292_(new MobEffectInstance(
                    EffectRegister.GOD_PUNISH.get(),
                    EFFECT_DURATION,
                    EFFECT_LEVEL,
                    false,
                    true,
                    true
            ));

            // 为被影响的生命体添加粒子
            if (level instanceof ServerLevel) {
                ((ServerLevel) level).m_8767_(
                        ParticleTypes.f_123745_,
                        entity.m_20185_(), entity.m_20186_() + entity.m_20206_()/2, entity.m_20189_(),
                        20,
                        0.5, 0.5, 0.5,
                        0.1
                );
            }
        }
    }

    private boolean isOnCooldown(ItemStack stack, long currentTime) {
        return getCooldownRemaining(stack, currentTime) > 0;
    }

    /**
     * No tag, or no LAST_USE_TAG, gives 0, so an unused seal is ready. Otherwise, used at tick 500
     * and checked at tick 12000, 10000 - 11500 is clamped to 0.
     */
    private long getCooldownRemaining(ItemStack stack, long currentTime) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(LAST_USE_TAG)) {
            return 0;
        }
        long lastUse = stack.m_41784_().m_128454_(LAST_USE_TAG);
        long elapsed = currentTime - lastUse;
        return Math.max(0, COOLDOWN_TICKS - elapsed);
    }

    private void setLastUseTime(ItemStack stack, long currentTime) {
        stack.m_41784_().m_128356_(LAST_USE_TAG, currentTime);
    }

    /**
     * With a stored time, remaining is measured against System.currentTimeMillis() divided by 50,
     * which is 20 units a second, and true is returned once it reaches zero. Without a stored
     * time, the base item decides.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_(LAST_USE_TAG)) {
            long lastUse = stack.m_41783_().m_128454_(LAST_USE_TAG);
            long remaining = COOLDOWN_TICKS - (System.currentTimeMillis() / 50 - lastUse);
            return remaining <= 0;
        }
        return super.m_5812_(stack);
    }
}
