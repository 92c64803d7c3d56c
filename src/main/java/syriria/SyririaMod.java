/*
 * Forge entry point that wires the mod's content into the game. The constructor attaches each
 * deferred register to the mod event bus, registers this instance and ClientEventHandler on the
 * game event bus, and adds listeners for common setup, attribute creation and capability
 * registration. Forge then fires those events in its own order: registries fill first, so
 * registerAttributes can resolve CreatureRegister entries, and common setup later adds the command
 * listener to the game bus. Attribute sets are paired with entity types by hand, one put per
 * creature type.
 */
package syriria;

import syriria.Cilent.ClientEventHandler;
import syriria.Custom.CreativeModeTabs.ModCreativeModeTabs;
import syriria.Custom.ModCommands.ModCommands;
import syriria.Custom.ModCreature.BloodyFleshEntity.BloodyFleshEntity;
import syriria.Custom.ModCreature.CorruptedSpriteEntity.CorruptedSpriteEntity;
import syriria.Custom.ModCreature.CorruptedVanguardEntity.CorruptedVanguardEntity;
import syriria.Custom.ModCreature.FlyBloodyMeatEntity.FlyBloodyMeatEntity;
import syriria.Custom.ModCreature.FlyMeatEntity.FlyMeatEntity;
import syriria.Custom.ModCreature.GAOJI.FeiNueZhengEntity.FeiNueZhengEntity;
import syriria.Custom.ModCreature.MeatEntity.MeatEntity;
import syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity.PollutionHazmatEntity;
import syriria.Custom.ModCreature.PiJinShouEntity.PiJinShouEntity;
import syriria.gameContent.entity.host.YuDuShou.YuDuShouEntity;
import syriria.Custom.ModCreature.PollutionEndManEntity.PollutionEndManEntity;
import syriria.Custom.ModCreature.PollutionPigEntity.PollutionPigEntity;
import syriria.Custom.ModCreature.PollutionSheepEntity.PollutionSheepEntity;
import syriria.Custom.ModCreature.PollutionShieldEntity.PollutionShieldEntity;
import syriria.Custom.ModCreature.PollutionSoldierEntity.PollutionSoldierEntity;
import syriria.Custom.ModCreature.PollutionSpider.PollutionSpiderEntity;
import syriria.Custom.ModCreature.PollutionVillagerEntity.PollutionVillagerEntity;
import syriria.Custom.ModCreature.PollutionZombieEntity.PollutionZombieEntity;
import syriria.Custom.ModCreature.RipperEntity.RipperEntity;
import syriria.Custom.ModCreature.TONGHUA.PollutionCow.PollutionCowEntity;
import syriria.Custom.ModCreature.TuXiShouEntity.TuXiShouEntity;
import syriria.Custom.ModCreatureHasType.Converter.MiniFailureConverterEntity.MiniFailureConverterEntity;
import syriria.Custom.ModCreatureHasType.OriginalKind.RaidBeastEntity.RaidBeastEntity;
import syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionCreeperEntity.PollutionCreeperEntity;
import syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionHuskEntity.PollutionHuskEntity;
import syriria.Custom.ModCreatureHasType.PureKind.HeavyGuard.HeavyGuardEntity;
import syriria.Custom.ModCreatureHasType.PureKind.VanguardBeastEntity.VanguardBeastEntity;
import syriria.Custom.ModCreatureHasType.SkillEntity.CorrosiveLiquidEntity.CorrosiveLiquidEntity;
import syriria.Custom.ModCreatureHasType.SuperInfHuman.FuLieZheEntity.FuLieZheEntity;
import syriria.gameContent.entity.SkillEntity.Waveshock.WaveShockEntity;
import syriria.gameContent.entity.host.BoolyMeat.BoolyMeatEntity;
import syriria.gameContent.entity.host.Decayer.DecayerEntity;
import syriria.gameContent.entity.host.DeepPollutionHuman.DeepHumanEntity;
import syriria.gameContent.entity.host.InfectedCow.InfectedCowEntity;
import syriria.gameContent.entity.host.InfectedEnderman.InfectedEndermanEntity;
import syriria.gameContent.entity.host.InfectedIronGolem.InfectedIronGolemEntity;
import syriria.gameContent.entity.host.InfectedPig.InfectedPigEntity;
import syriria.gameContent.entity.host.InfectedSheep.InfectedSheepEntity;
import syriria.gameContent.entity.host.InfectedVillager.InfectedVillagerEntity;
import syriria.gameContent.entity.host.SimHuman.SimHumanEntity;
import syriria.gameContent.entity.host.SmallTuXiShou.SmallTuXiShouEntity;
import syriria.gameContent.entity.host.SourceBug.SourceBugEntity;
import syriria.gameContent.entity.host.StoneBreaker.StoneBreakerEntity;
import syriria.gameContent.entity.host.StreetMaker.StreetMakerEntity;
import syriria.gameContent.entity.host.TheFine.TheFineEntity;
import syriria.gameContent.entity.host.TowerofCalamity.TowerofCalamityEntity;
import syriria.gameContent.entity.MeatSmall.MeatSmallEntity;
import syriria.Date.PollutePlayer.CapabilityPollutePlayer;
import syriria.Init.BlockEntitiesRegister;
import syriria.Init.BlockRegister;
import syriria.Init.CreatureRegister;
import syriria.Init.EffectRegister;
import syriria.Init.ItemRegister;
import syriria.Init.ParRegister;
import syriria.Init.SoundRegister;
import syriria.Init.WeaponRegister;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Forge constructs one instance of this class when it loads the mod whose id is MODID.
 */
@Mod(SyririaMod.MODID)
public class SyririaMod {
    public static final String MODID = "syriria";

    /**
     * Only attaches registers and listeners; nothing here reads registry contents, since entries
     * do not exist until Forge fires the registry events after construction.
     */
    public SyririaMod() {
        // The particle and block entity registers below fetch the mod bus again through
        // FMLJavaModLoadingContext; during construction that is the same bus held here.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
//添加粒子用的
        ParRegister.PARTICLE_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        //添加部分方块用的
        BlockEntitiesRegister.BLOCK_ENTITY_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
//注册物品，注册生物，注册状态


        WeaponRegister.ITEMS.register(bus);

        // registerAttributes calls get() on entries of this register, which only succeeds because
        // these types are registered before Forge fires EntityAttributeCreationEvent.
        CreatureRegister.ENTITIES.register(bus);

        // Each DeferredRegister must be attached to the bus on its own; one left unattached never
        // gets its entries registered.
        EffectRegister.EFFECTS.register(bus);

        // Separate from WeaponRegister.ITEMS, so it needs its own register call.
        ItemRegister.ITEMS.register(bus);

        // Tabs go through a deferred register as well, so they exist only after the registry
        // events fire.
        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(bus);

        // The order of these register calls does not decide registration order; Forge fills
        // registries in its own sequence, blocks before items, so items may reference blocks even
        // though BLOCKS is attached after them.
        BlockRegister.BLOCKS.register(bus);
        SoundRegister.SOUNDS.register(bus);




//开始分配以事件
        MinecraftForge.EVENT_BUS.register(this);

        //通用设置
        bus.addListener(this::commonSetup);
        //生物属性与生物类相对应
        bus.addListener(this::registerAttributes);

//加载客户端侧


        MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
        // Unlike the two game-bus registrations above, this listener goes on the mod bus.
        // Registering this instance on the game bus is what delivers AddReloadListenerEvent to
        // onResourceReload, and ClientEventHandler is registered as a class, so only its static
        // @SubscribeEvent methods are hooked.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(CapabilityPollutePlayer::registerCapabilities);
    }

    /**
     * Runs on the mod bus during common setup, after registries are filled.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after the parallel setup phase, so the
        // game-bus listener is added without racing other mods' setup work.
        event.enqueueWork(() -> {
            // Forge infers the event type from the parameter of ModCommands.registerCommands, so
            // that method's signature decides which game event it receives.
            MinecraftForge.EVENT_BUS.addListener(ModCommands::registerCommands);
        });
    }

    //这个是属性的设置
    private void registerAttributes(final EntityAttributeCreationEvent event) {

        // Each put binds one registered type to the AttributeSupplier produced by calling m_22265_
        // on that entity class's createAttributes result. put's signature accepts only types of
        // living entities, so every register field listed here must hold one.
        event.put(CreatureRegister.POLLUTION_ZOMBIE.get(), PollutionZombieEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_VILLAGER.get(), PollutionVillagerEntity.createAttributes().m_22265_());
        // This type's attributes come from PollutionEndManEntity.m_32541_ rather than
        // createAttributes; the result still goes through m_22265_.
        event.put(CreatureRegister.POLLUTION_END_MAN.get(), PollutionEndManEntity.m_32541_().m_22265_());
        event.put(CreatureRegister.POLLUTION_SPIDER.get(),
                PollutionSpiderEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_CREEPER.get(), PollutionCreeperEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_PIG.get(), PollutionPigEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_SHEEP.get(), PollutionSheepEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_COW.get(), PollutionCowEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_HUSK.get(), PollutionHuskEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_SHIELD.get(), PollutionShieldEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_SOLDIER.get(), PollutionSoldierEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.FU_LIE_ZHE.get(), FuLieZheEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.MEAT.get(), MeatEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.MINI_FAILURE_CONVERTER.get(), MiniFailureConverterEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.RIPPER.get(), RipperEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.BLOODY_FLESH.get(), BloodyFleshEntity.createAttributes().m_22265_());
        // Pairing goes by register field, not by matching names: POISONOUS_BEAST takes
        // YuDuShouEntity's attributes.
        event.put(CreatureRegister.POISONOUS_BEAST.get(), YuDuShouEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.RAID_BEAST.get(), RaidBeastEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.CORRUPTED_SPRITE.get(), CorruptedSpriteEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.FLY_MEAT.get(), FlyMeatEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.FLY_BLOODY_MEAT.get(), FlyBloodyMeatEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.CORRUPTED_VANGUARD.get(), CorruptedVanguardEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.POLLUTION_HAZMAT.get(), PollutionHazmatEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.TU_XI_SHOU.get(), TuXiShouEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.FEI_NUE_ZHENG.get(), FeiNueZhengEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.PI_JIN_SHOU.get(), PiJinShouEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.HEAVY_GUARD.get(), HeavyGuardEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.VANGUARD_BEAST.get(), VanguardBeastEntity.createAttributes().m_22265_());
        // Skill-package entities such as CorrosiveLiquidEntity are listed too, so their types are
        // living entities with their own attribute sets.
        event.put(CreatureRegister.CORROSIVE_LIQUID.get(), CorrosiveLiquidEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.BOOLY_MEAT.get(), BoolyMeatEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.SOURCE_BUG.get(), SourceBugEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.INFECTION_COW.get(), InfectedCowEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.INFECTION_SHEEP.get(), InfectedSheepEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.INFECTION_PIG.get(), InfectedPigEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.INFECTION_VILLAGER.get(), InfectedVillagerEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.SIM_HUMAN.get(), SimHumanEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.INFECTED_ENDERMAN.get(), InfectedEndermanEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.INFECTED_IRON_GOLEM.get(), InfectedIronGolemEntity.createAttributes().m_22265_());
        // DEEP_HUAMN receives DeepHumanEntity's attributes; the field name must match
        // CreatureRegister exactly.
        event.put(CreatureRegister.DEEP_HUAMN.get(), DeepHumanEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.DECAYER.get(), DecayerEntity.createAttributes().m_22265_());
        // TOWER and BREAKER take TowerofCalamityEntity's and StoneBreakerEntity's attributes.
        event.put(CreatureRegister.TOWER.get(), TowerofCalamityEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.BREAKER.get(), StoneBreakerEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.SMALL_TUXISHOU.get(), SmallTuXiShouEntity.createAttributes().m_22265_());
        // PI_JING_SHOU, distinct from the PI_JIN_SHOU field above, receives StreetMakerEntity's
        // attributes, not PiJinShouEntity's.
        event.put(CreatureRegister.PI_JING_SHOU.get(), StreetMakerEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.MEATSMALL.get(), MeatSmallEntity.createAttributes().m_22265_());
        event.put(CreatureRegister.THE_FINE.get(), TheFineEntity.createAttributes().m_22265_());
        // WAVE_SHOCK, another skill-package entity, is the last pairing; a new creature type needs
        // its own put added in this method.
        event.put(CreatureRegister.WAVE_SHOCK.get(), WaveShockEntity.createAttributes().m_22265_());

    }


    /**
     * Static, so it is created when the class loads, before the constructor runs; entries go under
     * the MODID namespace.
     */
    public static final DeferredRegister<Item> BLOCK_ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, SyririaMod.MODID);


    // 资源重载事件监听器
    @SubscribeEvent
    public void onResourceReload(AddReloadListenerEvent event) {
        // Runs on each data reload, including the first on server start, and only prints a banner
        // to standard output.
        System.out.println("=== 资源重载 ===");
    }
}
