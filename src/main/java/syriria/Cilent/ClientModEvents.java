/*
 * Registers client-only rendering on the mod event bus. registerRenderers maps each entity type
 * from CreatureRegister to a renderer factory and binds one block entity type to its renderer.
 * onClientSetup adds two item properties, "pull" and "pulling", to the YuX weapon so its item
 * model can switch with use. Entity types get one of three renderers: a dedicated renderer class,
 * NoopRenderer, which draws nothing, or a plain GeoEntityRenderer wrapped around a model instance.
 * Every entry resolves its type through .get(), so each registry object must already be registered
 * when the renderer event fires.
 */
package syriria.Cilent;

import syriria.Custom.ModBlock.CanHai.RemainsSmallBlock.RemainsSmallBlockRenderer;
import syriria.Custom.ModCreature.BloodyFleshEntity.BloodyFleshRenderer;
import syriria.Custom.ModCreature.CorruptedSpriteEntity.CorruptedSpriteRenderer;
import syriria.Custom.ModCreature.CorruptedVanguardEntity.CorruptedVanguardRenderer;
import syriria.Custom.ModCreature.FlyBloodyMeatEntity.FlyBloodyMeatRenderer;
import syriria.Custom.ModCreature.FlyMeatEntity.FlyMeatRenderer;
import syriria.Custom.ModCreature.GAOJI.FeiNueZhengEntity.FeiNueZhengRenderer;
import syriria.Custom.ModCreature.MeatEntity.MeatRenderer;
import syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity.PollutionHazmatRenderer;
import syriria.Custom.ModCreature.PiJinShouEntity.PiJinShouRenderer;
import syriria.Custom.ModCreature.PoisonousBeastEntity.PoisonousBeastRenderer;
import syriria.Custom.ModCreature.PollutionEndManEntity.PollutionEndManRenderer;
import syriria.Custom.ModCreature.PollutionPigEntity.PollutionPigRenderer;
import syriria.Custom.ModCreature.PollutionSheepEntity.PollutionSheepRenderer;
import syriria.Custom.ModCreature.PollutionShieldEntity.PollutionShieldRenderer;
import syriria.Custom.ModCreature.PollutionSoldierEntity.PollutionSoldierRenderer;
import syriria.Custom.ModCreature.PollutionSpider.PollutionSpiderRenderer;
import syriria.Custom.ModCreature.PollutionVillagerEntity.PollutionVillagerRenderer;
import syriria.Custom.ModCreature.PollutionZombieEntity.PollutionZombieRenderer;
import syriria.Custom.ModCreature.RipperEntity.RipperRenderer;
import syriria.Custom.ModCreature.TONGHUA.PollutionCow.PollutionCowRenderer;
import syriria.Custom.ModCreature.TuXiShouEntity.TuXiShouRenderer;
import syriria.Custom.ModCreatureHasType.Converter.MiniFailureConverterEntity.MiniFailureConverterRenderer;
import syriria.Custom.ModCreatureHasType.OriginalKind.RaidBeastEntity.RaidBeastRenderer;
import syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionCreeperEntity.PollutionCreeperRenderer;
import syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionHuskEntity.PollutionHuskRenderer;
import syriria.Custom.ModCreatureHasType.PureKind.HeavyGuard.HeavyGuardRenderer;
import syriria.Custom.ModCreatureHasType.PureKind.VanguardBeastEntity.VanguardBeastRenderer;
import syriria.Custom.ModCreatureHasType.SkillEntity.CorrosiveLiquidEntity.CorrosiveLiquidRenderer;
import syriria.Custom.ModCreatureHasType.SuperInfHuman.FuLieZheEntity.FuLieZheRenderer;
import syriria.Custom.ModWeapon.TechWeapon.YuX;
import syriria.gameContent.entity.SkillEntity.Waveshock.WaveShockRenderer;
import syriria.gameContent.entity.host.BoolyMeat.BoolyMeatRenderer;
import syriria.gameContent.entity.host.Decayer.DecayerRenderer;
import syriria.gameContent.entity.host.DeepPollutionHuman.DeepHumanRenderer;
import syriria.gameContent.entity.host.InfectedCow.InfectedCowRenderer;
import syriria.gameContent.entity.host.InfectedEnderman.InfectedEndermanRenderer;
import syriria.gameContent.entity.host.InfectedIronGolem.InfectedIronGolemRenderer;
import syriria.gameContent.entity.host.InfectedSheep.InfectedSheepRenderer;
import syriria.gameContent.entity.host.StreetMaker.StreetMakerRenderer;
import syriria.gameContent.entity.host.TheFine.TheFineRenderer;
import syriria.gameContent.entity.host.TowerofCalamity.TowerofCalamityRenderer;
import syriria.gameContent.entity.MeatSmall.MeatSmallRenderer;
import syriria.gameContent.entity.host.InfectedPig.InfectedPigModel;
import syriria.gameContent.entity.host.InfectedVillager.InfectedVillagerModel;
import syriria.gameContent.entity.host.SimHuman.SimHumanModel;
import syriria.gameContent.entity.host.SmallTuXiShou.SmallTuXiShouModel;
import syriria.gameContent.entity.host.SourceBug.SourceBugModel;
import syriria.gameContent.entity.host.StoneBreaker.StoneBreakerModel;
import syriria.Init.BlockEntitiesRegister;
import syriria.Init.CreatureRegister;
import syriria.Init.WeaponRegister;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * The MOD bus and Dist.CLIENT restrict these handlers to mod lifecycle events on the client, which
 * keeps client-only renderer classes off a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    /**
     * Each call takes a factory rather than a renderer instance. The game calls the factory with a
     * renderer context when it builds its renderers, so no renderer is created here.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type needs exactly one registration. A type left out of this method has no
        // renderer when it is drawn.
        event.registerEntityRenderer(CreatureRegister.POLLUTION_END_MAN.get(), PollutionEndManRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_ZOMBIE.get(), PollutionZombieRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_VILLAGER.get(), PollutionVillagerRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_SPIDER.get(), PollutionSpiderRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_CREEPER.get(), PollutionCreeperRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_PIG.get(), PollutionPigRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_SHEEP.get(), PollutionSheepRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_COW.get(), PollutionCowRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_HUSK.get(), PollutionHuskRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_SHIELD.get(), PollutionShieldRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_SOLDIER.get(), PollutionSoldierRenderer::new);
        event.registerEntityRenderer(CreatureRegister.MEAT.get(), MeatRenderer::new);
        event.registerEntityRenderer(CreatureRegister.MINI_FAILURE_CONVERTER.get(), MiniFailureConverterRenderer::new);
        event.registerEntityRenderer(CreatureRegister.RIPPER.get(), RipperRenderer::new);
        event.registerEntityRenderer(CreatureRegister.BLOODY_FLESH.get(), BloodyFleshRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POISONOUS_BEAST.get(), PoisonousBeastRenderer::new);
        event.registerEntityRenderer(CreatureRegister.RAID_BEAST.get(), RaidBeastRenderer::new);
        event.registerEntityRenderer(CreatureRegister.CORRUPTED_SPRITE.get(), CorruptedSpriteRenderer::new);
        event.registerEntityRenderer(CreatureRegister.FLY_MEAT.get(), FlyMeatRenderer::new);
        event.registerEntityRenderer(CreatureRegister.FLY_BLOODY_MEAT.get(), FlyBloodyMeatRenderer::new);
        event.registerEntityRenderer(CreatureRegister.CORRUPTED_VANGUARD.get(), CorruptedVanguardRenderer::new);
        event.registerEntityRenderer(CreatureRegister.POLLUTION_HAZMAT.get(), PollutionHazmatRenderer::new);
        event.registerEntityRenderer(CreatureRegister.FU_LIE_ZHE.get(), FuLieZheRenderer::new);
        event.registerEntityRenderer(CreatureRegister.TU_XI_SHOU.get(), TuXiShouRenderer::new);
        event.registerEntityRenderer(CreatureRegister.FEI_NUE_ZHENG.get(), FeiNueZhengRenderer::new);
        event.registerEntityRenderer(CreatureRegister.PI_JIN_SHOU.get(), PiJinShouRenderer::new);
        event.registerEntityRenderer(CreatureRegister.HEAVY_GUARD.get(), HeavyGuardRenderer::new);
        event.registerEntityRenderer(CreatureRegister.VANGUARD_BEAST.get(), VanguardBeastRenderer::new);
        event.registerEntityRenderer(CreatureRegister.CORROSIVE_LIQUID.get(), CorrosiveLiquidRenderer::new);
        // The bullet projectile and the invisible slime projectile both get NoopRenderer, so these
        // entities exist in the world but draw nothing.
        event.registerEntityRenderer(CreatureRegister.BULLET_PROJECTILE.get(), NoopRenderer::new);
        event.registerEntityRenderer(CreatureRegister.INVISIBLE_SLIME_PROJECTILE.get(), NoopRenderer::new);
        // gameContent mobs; those without a renderer class of their own draw their GeckoLib model
        event.registerEntityRenderer(CreatureRegister.WAVE_SHOCK.get(), WaveShockRenderer::new);
        event.registerEntityRenderer(CreatureRegister.BOOLY_MEAT.get(), BoolyMeatRenderer::new);
        event.registerEntityRenderer(CreatureRegister.DECAYER.get(), DecayerRenderer::new);
        event.registerEntityRenderer(CreatureRegister.DEEP_HUAMN.get(), DeepHumanRenderer::new);
        event.registerEntityRenderer(CreatureRegister.INFECTION_COW.get(), InfectedCowRenderer::new);
        event.registerEntityRenderer(CreatureRegister.INFECTED_ENDERMAN.get(), InfectedEndermanRenderer::new);
        event.registerEntityRenderer(CreatureRegister.INFECTED_IRON_GOLEM.get(), InfectedIronGolemRenderer::new);
        event.registerEntityRenderer(CreatureRegister.INFECTION_SHEEP.get(), InfectedSheepRenderer::new);
        // PI_JING_SHOU is a different registry entry from PI_JIN_SHOU above, and each gets its own
        // renderer class.
        event.registerEntityRenderer(CreatureRegister.PI_JING_SHOU.get(), StreetMakerRenderer::new);
        event.registerEntityRenderer(CreatureRegister.THE_FINE.get(), TheFineRenderer::new);
        event.registerEntityRenderer(CreatureRegister.TOWER.get(), TowerofCalamityRenderer::new);
        event.registerEntityRenderer(CreatureRegister.MEATSMALL.get(), MeatSmallRenderer::new);
        // These six lambdas build a generic GeoEntityRenderer with a new model object each time
        // the factory runs. An entity that needs custom rendering needs its own renderer class in
        // place of the lambda.
        event.registerEntityRenderer(CreatureRegister.INFECTION_PIG.get(), ctx -> new GeoEntityRenderer<>(ctx, new InfectedPigModel()));
        event.registerEntityRenderer(CreatureRegister.INFECTION_VILLAGER.get(), ctx -> new GeoEntityRenderer<>(ctx, new InfectedVillagerModel()));
        event.registerEntityRenderer(CreatureRegister.SIM_HUMAN.get(), ctx -> new GeoEntityRenderer<>(ctx, new SimHumanModel()));
        event.registerEntityRenderer(CreatureRegister.SMALL_TUXISHOU.get(), ctx -> new GeoEntityRenderer<>(ctx, new SmallTuXiShouModel()));
        event.registerEntityRenderer(CreatureRegister.SOURCE_BUG.get(), ctx -> new GeoEntityRenderer<>(ctx, new SourceBugModel()));
        event.registerEntityRenderer(CreatureRegister.BREAKER.get(), ctx -> new GeoEntityRenderer<>(ctx, new StoneBreakerModel()));
        // The block entity renderer is registered in the same event through
        // registerBlockEntityRenderer, with a constructor reference as its factory.
        event.registerBlockEntityRenderer(BlockEntitiesRegister.REMAINS_SMALL_BLOCK_ENTITY_TYPE.get(),
                RemainsSmallBlockRenderer::new);
    }

    // 武器模型属性注册
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the body until after the parallel setup phase, so both
        // ItemProperties.register calls run one after the other rather than concurrently with
        // other mods' setup. "pulling" returns 1 only when there is a holder, the check on it
        // passes, and the held stack is this exact stack. In every other case it returns 0, the
        // same way "pull" does.
        event.enqueueWork(() -> {
            // 注册拉弓动画属性
            ItemProperties.register(WeaponRegister.YU_X.get(),
                    new ResourceLocation("pull"),
                    (stack, level, entity, seed) -> {
                        // The property is also read with no holder, for example for a stack in a
                        // GUI or lying on the ground, and returns 0 in that case.
                        if (entity == null) return 0.0F;

                        // 确保物品正在使用
                        if (entity.m_21211_() != stack) {
                            // This compares references, not item types. A second YuX stack that is
                            // not the one in use reads 0 even while the first is charging.
                            return 0.0F;
                        }

                        // 返回蓄能比例
                        return ((YuX) stack.m_41720_()).getChargeRatio(stack, level, entity, seed);
                    });

            // 注册使用中状态属性
            ItemProperties.register(WeaponRegister.YU_X.get(),
                    new ResourceLocation("pulling"),
                    (stack, level, entity, seed) ->
                            entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F);
        });
    }
}
