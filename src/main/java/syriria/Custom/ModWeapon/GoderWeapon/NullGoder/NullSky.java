/*
 * Defines a sword item with a reach of 999999 for both entities and blocks, whose hit, swing and
 * hand-interaction overrides all act on entities well beyond normal range. The override taking a
 * Level, Player and hand calls castDivinePunishment, which scans a box 20000 blocks wide and 10000
 * tall around the player. It marks true-health entities, strikes lightning on and force-removes
 * living ones, then hands every other entity in the box to EntityRemover.removeAuto. A hit records
 * its target in lastHurtTarget, and the next client-side swing starts the NullArcRenderer effect
 * on that target. The name and tooltip colours come from getDynamicStyle, which reads the static
 * clientTick counter advanced by the nested ClientEventHandler.
 */
package syriria.Custom.ModWeapon.GoderWeapon.NullGoder;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import syriria.Api.ICustomReach;
import syriria.Api.ITrueHealthEntity;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.EntityRemoveBypass;
import syriria.Test.EntityRemover;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class NullSky extends SwordItem implements ICustomReach {
    /**
     * Shared by every instance and written only by ClientEventHandler. Once it passes 1000000 it
     * wraps to 0, so the colour cycle jumps once at that point.
     */
    private static int clientTick = 0;
    public NullSky(Tier tier, int attackDamageModifier, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeed, properties);
    }



    /**
     * Each call to getCustomRenderer builds a new NullItemRenderer rather than reusing one.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return new NullItemRenderer();
            }
        });
    }
    private void renderGlowLayer(ItemStack stack, ItemDisplayContext transformType,
                                 PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BakedModel glowModel = getGlowModel();

        if (glowModel != null) {
            itemRenderer.m_115143_(stack, transformType, false, poseStack, buffer,
                    packedLight, packedOverlay, glowModel);
        }
    }

    // 获取发光模型
    private BakedModel glowModel = null;
    private BakedModel getGlowModel() {
        if (glowModel == null) {
            glowModel = Minecraft.m_91087_().m_91304_()
                    .getModel(new ResourceLocation("syriria", "item/null_sky_light"));
        }
        return glowModel;
    }
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // 启用使用动画
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemInHand = player.m_21120_(hand);

        if (level.m_5776_()) {
            // 客户端触发特效
            NullArcRenderer.startEffect(player);
        }
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);

        // 对周围大范围内的实体施加神罚
        castDivinePunishment(player,level);

        return InteractionResultHolder.m_19096_(itemstack);
    }
    private void applyFirstPersonBlockAnimation(Player player, InteractionHand hand) {
        // 创建变换矩阵
        PoseStack poseStack = new PoseStack();

        // 根据使用的手设置不同的变换
        ItemDisplayContext transformType = hand == InteractionHand.MAIN_HAND ?
                ItemDisplayContext.FIRST_PERSON_RIGHT_HAND :
                ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

        // 应用格挡动画变换
        applyFirstPersonBlockAnimation(poseStack, transformType);
    }
    /**
     * A fixed value for every stack, so the duration never depends on the stack's contents.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000; // 设置使用持续时间
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK; // 格挡动画
    }
        /**
         * One vector held by the item instance and passed unchanged to every doHurtInFrontCone
         * call. Nothing here mutates it.
         */
        Vec3 motion =new Vec3(1.5,0.5,1.5);
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if(lastHurtTarget!=null){
            if(entity.m_9236_().m_5776_()){
                NullArcRenderer.startEffect(lastHurtTarget);
                lastHurtTarget = null;
            }
        }
    // Runs on every swing, whether or not a target was recorded, and before super is consulted for
    // the return value.
    AuraDamage.doHurtInFrontCone(entity,5,motion,999, 100000000000000f,true,false,true,80);

        return super.onEntitySwing(stack, entity);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    private void applyFirstPersonBlockAnimation(PoseStack poseStack, ItemDisplayContext transformType) {
        poseStack.m_85836_();

        if (transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
            // 右手格挡动画 - 剑向前上方移动
            poseStack.m_252880_(0.0f, 0.1f, -0.15f); // 调整位置
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-15.0f)); // 向上倾斜
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-40.0f)); // 向内旋转
        } else if (transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            // 左手格挡动画 - 剑向前上方移动
            poseStack.m_252880_(0.0f, 0.1f, -0.15f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-15.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(40.0f)); // 向内旋转（左手镜像）
        }

        poseStack.m_85849_();
    }
    private boolean isHurtOther = false;
    /**
     * Written by m_7579_ and read and cleared by onEntitySwing. It holds at most one entity, so a
     * later hit overwrites an earlier one that has not yet been shown.
     */
    private LivingEntity lastHurtTarget = null;
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
            TreaHurtTarge.TrueHurt(target,target.m_21233_());
            lastHurtTarget = target;
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public float getEntityReach() {
        return 999999;
    }

    @Override
    public float getBlockReach() {
        return 999999;
    }

    /**
     * The box extends 10000 on X and Z and 5000 on Y from the caster's position. For a caster at
     * (0, 64, 0) it spans X from -10000 to 10000, Y from -4936 to 5064 and Z from -10000 to 10000.
     * Both lookups exclude only the caster.
     */
    private void castDivinePunishment(Player caster, Level level) {
        // 创建10000格半径的区域
        double radius = 10000.0D;
        double heightRadius = 5000.0D;
        AABB area = new AABB(
                caster.m_20185_() - radius, caster.m_20186_() - heightRadius, caster.m_20189_() - radius,
                caster.m_20185_() + radius, caster.m_20186_() + heightRadius, caster.m_20189_() + radius);

        // 获取范围内的所有生物和实体
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area,
                e -> e != caster);
        // Every LivingEntity is also an Entity, so living entities returned by the first lookup
        // appear again here and go through both loops.
        List<Entity> entities2 = level.m_6443_(Entity.class, area,
                e -> e != caster);

        for (LivingEntity entity : entities) {
            // This marking runs regardless of side, before the side check below.
            if(entity!=null && (entity instanceof ITrueHealthEntity)) {
                ((ITrueHealthEntity)entity).setTrueHealthMode(true);
                ((ITrueHealthEntity)entity).setTrueHealth(-999f);
            }
            // Lightning and forced removal happen only when level.m_5776_() is false and the
            // entity's own level is a ServerLevel.
            if(entity!=null && !level.m_5776_()) {
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    // 在实体位置生成闪电
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                    // A null result from the factory skips only the strike. The removal below
                    // still runs.
                    if (lightning != null) {
                        lightning.m_6027_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                        // 将闪电添加到世界
                        serverLevel.m_7967_(lightning);
                    }
                }
                // Entities for which m_213877_() is true are passed over by forceRemoveEntity.
                // Their lightning bolt has already been added by this point.
                if(entity.m_213877_())continue;
                EntityRemoveBypass.forceRemoveEntity(entity);

            }
        }
        // entities2 was built before any lightning was spawned, so the new bolts are not in it.
        // Unlike the first loop, this pass has no side check.
        for (Entity entity : entities2) {
            if(entity!=null ) {
                EntityRemover.removeAuto(entity);
            }
        }
    }

    private void removeEntityWhenTrueHealthZero(LivingEntity target) {
        // 确保在服务器端执行
        if (!target.m_9236_().f_46443_) {
            if (target.m_213877_()) return;
             dropLoot(target);
            EntityRemoveBypass.forceRemoveEntity(target);
            target.m_20242_(true);
            target.m_20331_(true);
            target.m_20334_(0.0, -999.0, 0.0);
            target.m_246847_(114514, -999, 114514);
            // 使用虚空伤害来确保死亡
            DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_(); // 创建虚空伤害源
            target.m_6469_(voidDamage, 1000000000f); // 造成极高伤害以确保死亡

            // 立即设置生命值为0并移除实体
            target.m_21153_(0.0F); // 设置生命值为0，确保会触发死亡逻辑
            // 模拟死亡
            target.m_6667_(voidDamage);
            target.m_146870_();
            // 标记为被移除
            target.m_142687_(Entity.RemovalReason.DISCARDED);
            target.onRemovedFromWorld();
        }
    }

    private void RemoveALL(Entity target) {
        // 确保在服务器端执行
        if (!target.m_9236_().f_46443_) {
            if (target.m_213877_()) return;
            EntityRemoveBypass.forceRemoveEntity(target);
            target.m_20242_(true);
            target.m_20331_(true);
            target.m_20334_(0.0, -999.0, 0.0);
            target.m_246847_(114514, -999, 114514);
            // 使用虚空伤害来确保死亡
            DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_(); // 创建虚空伤害源
            target.m_6469_(voidDamage, 1000000000f); // 造成极高伤害以确保死亡

            target.m_146870_();
            // 标记为被移除
            target.m_142687_(Entity.RemovalReason.DISCARDED);
            target.onRemovedFromWorld();
        }
    }
    /**
     * offset * 5 shifts the time, so an offset of 10 runs 50 ticks ahead. Each channel is a sine
     * wave at 0.05 radians per tick, which gives a period of about 125.7 ticks, and the channels
     * are phase-shifted by 2 radians from one another.
     */
    private static Style getDynamicStyle(int offset) {
        int time = (clientTick + offset * 5);

        // 使用相位错开的正弦波来创建颜色循环
        float phase1 = time * 0.05f;
        float phase2 = time * 0.05f + 2.0f;
        float phase3 = time * 0.05f + 4.0f;

        // Each sine is mapped from [-1, 1] to [0, 1]. At time 0, r = 0.5, g = sin(2) * 0.5 + 0.5 ≈
        // 0.955 and b = sin(4) * 0.5 + 0.5 ≈ 0.122, which become 127, 243 and 31 after truncation.
        float r = (float) (Math.sin(phase1) * 0.5 + 0.5);
        float g = (float) (Math.sin(phase2) * 0.5 + 0.5);
        float b = (float) (Math.sin(phase3) * 0.5 + 0.5);

        // 将浮点颜色值转换为整数颜色
        int red = (int) (r * 255);
        int green = (int) (g * 255);
        int blue = (int) (b * 255);

        // 创建颜色
        int color = (red << 16) | (green << 8) | blue;

        return Style.f_131099_.m_178520_(color);
    }

    // 更平滑的颜色切换函数（备用方案）
    private static ChatFormatting getSmoothColor(int offset) {
        ChatFormatting[] colors = {
                ChatFormatting.RED, ChatFormatting.RED, ChatFormatting.GOLD,
                ChatFormatting.GOLD, ChatFormatting.YELLOW, ChatFormatting.YELLOW,
                ChatFormatting.GREEN, ChatFormatting.GREEN, ChatFormatting.AQUA,
                ChatFormatting.AQUA, ChatFormatting.BLUE, ChatFormatting.BLUE,
                ChatFormatting.LIGHT_PURPLE, ChatFormatting.LIGHT_PURPLE,
                ChatFormatting.DARK_PURPLE, ChatFormatting.DARK_PURPLE
        };

        // 每2个tick切换一次颜色
        int index = ((clientTick / 2 + offset)) % colors.length;
        return colors[index];
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The component is rebuilt on every call, so its colour follows clientTick rather than
        // being fixed when the stack is made.
        return Component.m_237113_("湮").m_130948_(getDynamicStyle(0));
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        tooltip.add(Component.m_237113_("万物归湮").m_130948_(getDynamicStyle(10)));
        tooltip.add(Component.m_237113_("诸神终湮").m_130948_(getDynamicStyle(20)));
        tooltip.add(Component.m_237113_("你见证").m_130948_(getDynamicStyle(30)));
    }
    /**
     * Registered on the Forge event bus for the client distribution only, under the mod id
     * "syriria".
     */
    @Mod.EventBusSubscriber(modid = "syriria", value = Dist.CLIENT)
    public static class ClientEventHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Counting only the END phase makes the counter advance once per client tick rather
            // than once per phase.
            if (event.phase == TickEvent.Phase.END) {
                clientTick++;
                // 重置计数器防止数字过大
                if (clientTick > 1000000) {
                    clientTick = 0;
                }
            }
        }
    }
    private static void dropLoot(LivingEntity target) {
        if (target.m_9236_().f_46443_) return;
        if (!target.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) return;

        ServerLevel serverLevel = (ServerLevel) target.m_9236_();
        LootParams.Builder lootBuilder = new LootParams.Builder(serverLevel)
                .m_287286_(LootContextParams.f_81455_, target)
                .m_287286_(LootContextParams.f_81460_, target.m_20182_())
                .m_287286_(LootContextParams.f_81457_, serverLevel.m_269111_().m_269264_());

        ResourceLocation lootTable = target.m_5743_();
        List<ItemStack> drops = serverLevel.m_7654_().m_278653_()
                .m_278676_(lootTable).m_287195_(lootBuilder.m_287235_(LootContextParamSets.f_81415_));

        RandomSource random = target.m_9236_().f_46441_;
        for (ItemStack stack : drops) {
            if (!stack.m_41619_()) {
                float f = random.m_188501_() * 0.8F + 0.1F;
                float f1 = random.m_188501_() * 0.8F + 0.1F;
                float f2 = random.m_188501_() * 0.8F + 0.1F;
                ItemEntity entityitem = new ItemEntity(target.m_9236_(),
                        target.m_20185_() + f, target.m_20186_() + f1, target.m_20189_() + f2, stack);
                entityitem.m_32060_();
                target.m_9236_().m_7967_(entityitem);
            }
        }
    }

}
