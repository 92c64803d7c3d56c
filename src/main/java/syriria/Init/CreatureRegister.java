/*
 * Registers the mod's entity types under the syriria namespace through one deferred register, and
 * supplies attribute sets for many of them when EntityAttributeCreationEvent fires. Each entry
 * follows one pattern. A lambda, run only when the register fires, builds the type from a
 * constructor reference and a MobCategory. It then passes two floats to m_20699_ and ends with
 * m_20712_ given the same string as the registry path. registerAttributes reads the types back
 * through get(), so it relies on the register having run before that event.
 */
package syriria.Init;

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
import syriria.Custom.ModProjectile.BulletProjectile;
import syriria.Custom.ModProjectile.InvisibleSlimeProjectile;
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

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every type here gets the id syriria:<path>, e.g. syriria:pollution_zombie. Changing a path
 * changes the id that saved worlds and commands use. ENTITIES must be added to the mod event bus,
 * or none of these types exist.
 */
public class CreatureRegister {
    // 创建一个DeferredRegister实例，一个用于保存所有实体信息的注册表
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "syriria");
    /**
     * At class load only the supplier is stored; the EntityType is built when the register fires,
     * and POLLUTION_ZOMBIE is not bound before then. The matching attribute set comes from
     * PollutionZombieEntity.createAttributes() in registerAttributes.
     */
    public static final RegistryObject<EntityType<PollutionZombieEntity>> POLLUTION_ZOMBIE =
            ENTITIES.register("pollution_zombie", // 衍生僵尸
                    () -> EntityType.Builder.m_20704_(PollutionZombieEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("pollution_zombie"));
    /**
     * Uses the same pair, 0.6f and 1.95f, as POLLUTION_ZOMBIE and several later entries. Each
     * builder gets its own literals, so editing one entry leaves the others unchanged.
     */
    public static final RegistryObject<EntityType<PollutionVillagerEntity>> POLLUTION_VILLAGER =
            ENTITIES.register("pollution_villager", // 衍生村民
                    () -> EntityType.Builder.m_20704_(PollutionVillagerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("pollution_villager"));
    /**
     * Its attribute set is the one case taken from m_32541_() on the entity class instead of a
     * createAttributes() method; see the first put in registerAttributes.
     */
    public static final RegistryObject<EntityType<PollutionEndManEntity>> POLLUTION_END_MAN =
            ENTITIES.register("pollution_end_man", // 衍生末影人
                    () -> EntityType.Builder.m_20704_(PollutionEndManEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,3.0f)
                            .m_20712_("pollution_end_man"));
    /**
     * The first float, 1.5f, is larger than the second, 0.8f, unlike the three entries above,
     * where the second value is the larger.
     */
    public static final RegistryObject<EntityType<PollutionSpiderEntity>> POLLUTION_SPIDER =
            ENTITIES.register("pollution_spider", // 衍生蜘蛛
                    () -> EntityType.Builder.m_20704_(PollutionSpiderEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.5f,0.8f)
                            .m_20712_("pollution_spider"));
    /**
     * PollutionCreeperEntity and PollutionHuskEntity come from the
     * ModCreatureHasType.ParasiticAssimilation package, while the entries above come from
     * ModCreature. The registration pattern is the same for both packages.
     */
    public static final RegistryObject<EntityType<PollutionCreeperEntity>> POLLUTION_CREEPER =
            ENTITIES.register("pollution_creeper", // 衍生苦力怕
                    () -> EntityType.Builder.m_20704_(PollutionCreeperEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20712_("pollution_creeper"));
    public static final RegistryObject<EntityType<PollutionPigEntity>> POLLUTION_PIG =
            ENTITIES.register("pollution_pig", // 衍生猪噗留
                    () -> EntityType.Builder.m_20704_(PollutionPigEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8f, 0.8f)
                            .m_20712_("pollution_pig"));
    public static final RegistryObject<EntityType<PollutionSheepEntity>> POLLUTION_SHEEP =
            ENTITIES.register("pollution_sheep", // 衍生绵羊茶托
                    () -> EntityType.Builder.m_20704_(PollutionSheepEntity::new, MobCategory.MONSTER)
                            .m_20699_(1f, 1.1f)
                            .m_20712_("pollution_sheep"));
    public static final RegistryObject<EntityType<PollutionCowEntity>> POLLUTION_COW =
            ENTITIES.register("pollution_cow", // 衍生牛叮啷
                    () -> EntityType.Builder.m_20704_(PollutionCowEntity::new, MobCategory.MONSTER)
                            .m_20699_(1f, 1f)
                            .m_20712_("pollution_cow"));
    public static final RegistryObject<EntityType<PollutionHuskEntity>> POLLUTION_HUSK =
            ENTITIES.register("pollution_husk", // 衍生尸壳
                    () -> EntityType.Builder.m_20704_(PollutionHuskEntity::new, MobCategory.MONSTER)
                            .m_20699_(1f,1f)
                            .m_20712_("pollution_husk"));
    /**
     * The path "meat" must stay distinct from "meatsmall" (MEATSMALL) and "bloody_meat"
     * (BOOLY_MEAT). Forge's DeferredRegister refuses a second entry under a name it already holds.
     */
    public static final RegistryObject<EntityType<MeatEntity>> MEAT =
            ENTITIES.register("meat", // 血团
                    () -> EntityType.Builder.m_20704_(MeatEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8f, 0.8f)
                            .m_20712_("meat"));
    /**
     * MiniFailureConverterEntity is the one type here from the Converter package; its attributes
     * are added in registerAttributes like the other ModCreatureHasType classes.
     */
    public static final RegistryObject<EntityType<MiniFailureConverterEntity>> MINI_FAILURE_CONVERTER =
            ENTITIES.register("mini_failure_converter", // 微型失败转换体
                    () -> EntityType.Builder.m_20704_(MiniFailureConverterEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2f,1.2f)
                            .m_20712_("mini_failure_converter"));
    /**
     * The registry path here is "ripprt", not the field name. Saved entities and commands use
     * syriria:ripprt, and the m_20712_ argument repeats that same string.
     */
    public static final RegistryObject<EntityType<RipperEntity>> RIPPER =
            ENTITIES.register("ripprt", // 裂吼
                    () -> EntityType.Builder.m_20704_(RipperEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.4f,1.8f)
                            .m_20712_("ripprt"));
    /**
     * The path here is "bloody_flesh". The BOOLY_MEAT field further down uses "bloody_meat", so
     * the two fields refer to different types despite their similar names.
     */
    public static final RegistryObject<EntityType<BloodyFleshEntity>> BLOODY_FLESH =
            ENTITIES.register("bloody_flesh", // 血腥肉女仆
                    () -> EntityType.Builder.m_20704_(BloodyFleshEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f,1.8f)
                            .m_20712_("bloody_flesh"));
    /**
     * The field and path are poisonous_beast, while the class is YuDuShouEntity from the
     * gameContent host package. Lookups by id must use syriria:poisonous_beast, and Java code must
     * use this field.
     */
    public static final RegistryObject<EntityType<YuDuShouEntity>> POISONOUS_BEAST =
            ENTITIES.register("poisonous_beast", // 毒噬兽
                    () -> EntityType.Builder.m_20704_(YuDuShouEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.8f,1.8f)
                            .m_20712_("poisonous_beast"));
    /**
     * RaidBeastEntity is registered with the same pair, 1.8f and 1.8f, as POISONOUS_BEAST, each
     * written separately in its own builder.
     */
    public static final RegistryObject<EntityType<RaidBeastEntity>> RAID_BEAST =
            ENTITIES.register("raid_beast", // 侵袭之兽
                    () -> EntityType.Builder.m_20704_(RaidBeastEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.8f,1.8f)
                            .m_20712_("raid_beast"));
    public static final RegistryObject<EntityType<CorruptedSpriteEntity>> CORRUPTED_SPRITE =
            ENTITIES.register("corrupted_sprite", // 堕落精灵
                    () -> EntityType.Builder.m_20704_(CorruptedSpriteEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2f,0.4f)
                            .m_20712_("corrupted_sprite"));
    public static final RegistryObject<EntityType<FlyMeatEntity>> FLY_MEAT =
            ENTITIES.register("fly_meat", // 飞血团
                    () -> EntityType.Builder.m_20704_(FlyMeatEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.5f,0.5f)
                            .m_20712_("fly_meat"));
    /**
     * Among the Custom mobs, only HEAVY_GUARD's 5.5f values and VANGUARD_BEAST's 5f second value
     * exceed this pair of 3.5f and 3f.
     */
    public static final RegistryObject<EntityType<FlyBloodyMeatEntity>> FLY_BLOODY_MEAT =
            ENTITIES.register("fly_bloody_meat", // 血腥飞肉
                    () -> EntityType.Builder.m_20704_(FlyBloodyMeatEntity::new, MobCategory.MONSTER)
                            .m_20699_(3.5f,3f)
                            .m_20712_("fly_bloody_meat"));
    public static final RegistryObject<EntityType<CorruptedVanguardEntity>> CORRUPTED_VANGUARD =
            ENTITIES.register("corrupted_vanguard", // 堕落巧克力
                    () -> EntityType.Builder.m_20704_(CorruptedVanguardEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("corrupted_vanguard"));
    /**
     * PollutionHazmatEntity comes from the POLLUTION_HUMAN package, while POLLUTION_SOLDIER and
     * POLLUTION_SHIELD below come from ModCreature. All three use the same 0.6f, 1.95f pair.
     */
    public static final RegistryObject<EntityType<PollutionHazmatEntity>> POLLUTION_HAZMAT =
            ENTITIES.register("pollution_hazmat", // 衍生生化
                    () -> EntityType.Builder.m_20704_(PollutionHazmatEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("pollution_hazmat"));
    public static final RegistryObject<EntityType<PollutionSoldierEntity>> POLLUTION_SOLDIER =
            ENTITIES.register("pollution_soldier", // 衍生士兵
                    () -> EntityType.Builder.m_20704_(PollutionSoldierEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("pollution_soldier"));
    public static final RegistryObject<EntityType<PollutionShieldEntity>> POLLUTION_SHIELD =
            ENTITIES.register("pollution_shield", // 衍生盾兵
                    () -> EntityType.Builder.m_20704_(PollutionShieldEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("pollution_shield"));
    public static final RegistryObject<EntityType<FuLieZheEntity>> FU_LIE_ZHE =
            ENTITIES.register("fu_lie_zhe", // 腐裂者
                    () -> EntityType.Builder.m_20704_(FuLieZheEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("fu_lie_zhe"));

    /**
     * This type is separate from SMALL_TUXISHOU, registered further down as "small_tuxishou" with
     * SmallTuXiShouEntity. The underscores differ, tu_xi_shou here and tuxishou there, so one id
     * cannot be built from the other just by adding a prefix.
     */
    public static final RegistryObject<EntityType<TuXiShouEntity>> TU_XI_SHOU =
            ENTITIES.register("tu_xi_shou", // 土犀兽
                    () -> EntityType.Builder.m_20704_(TuXiShouEntity::new, MobCategory.MONSTER)
                            .m_20699_(3f,2f)
                            .m_20712_("tu_xi_shou"));
    /**
     * Uses the same pair, 3f and 2f, as TU_XI_SHOU, written out again in this builder.
     */
    public static final RegistryObject<EntityType<FeiNueZhengEntity>> FEI_NUE_ZHENG =
            ENTITIES.register("fei_nue_zheng", // 飞虐蒸
                    () -> EntityType.Builder.m_20704_(FeiNueZhengEntity::new, MobCategory.MONSTER)
                            .m_20699_(3f,2f)
                            .m_20712_("fei_nue_zheng"));

    /**
     * Not the same as the PI_JING_SHOU field further down, which holds the StreetMakerEntity type
     * under "street_maker". This field is the one registerAttributes pairs with PiJinShouEntity.
     */
    public static final RegistryObject<EntityType<PiJinShouEntity>> PI_JIN_SHOU =
            ENTITIES.register("pi_jin_shou", // 皮禁兽
                    () -> EntityType.Builder.m_20704_(PiJinShouEntity::new, MobCategory.MONSTER)
                            .m_20699_(1f,1.1f)
                            .m_20712_("pi_jin_shou"));
    /**
     * Its values, 5.5f and 5.5f, are the largest pair registered in this class.
     */
    public static final RegistryObject<EntityType<HeavyGuardEntity>> HEAVY_GUARD =
            ENTITIES.register("heavy_guard", // 沉重的守卫
                    () -> EntityType.Builder.m_20704_(HeavyGuardEntity::new, MobCategory.MONSTER)
                            .m_20699_(5.5f,5.5f)
                            .m_20712_("heavy_guard"));

    /**
     * Like POLLUTION_END_MAN and TOWER, its second float, 5f, is far above its first, 1.2f.
     */
    public static final RegistryObject<EntityType<VanguardBeastEntity>> VANGUARD_BEAST =
            ENTITIES.register("vanguard_beast", // 先锋兽
                    () -> EntityType.Builder.m_20704_(VanguardBeastEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2f,5f)
                            .m_20712_("vanguard_beast"));

    /**
     * Comes from the SkillEntity package but is registered as MobCategory.MONSTER, not MISC like
     * the projectiles below. It also gets attributes in registerAttributes like the mobs, and its
     * 0.1f, 0.1f pair is the smallest here.
     */
    public static final RegistryObject<EntityType<CorrosiveLiquidEntity>> CORROSIVE_LIQUID =
            ENTITIES.register("corrosive_liquid", // 腐蚀液
                    () -> EntityType.Builder.m_20704_(CorrosiveLiquidEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.1f,0.1f)
                            .m_20712_("corrosive_liquid"));

    // Types of the projectiles their shooter constructors fire
    public static final RegistryObject<EntityType<BulletProjectile>> BULLET_PROJECTILE =
            ENTITIES.register("bullet_projectile",
                    () -> EntityType.Builder.<BulletProjectile>m_20704_(BulletProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25f,0.25f)
                            .m_20712_("bullet_projectile"));
    /**
     * Built the same way as BULLET_PROJECTILE: MobCategory.MISC, the 0.25f, 0.25f pair, and an
     * explicit type argument on m_20704_. That argument fixes the builder's type to the projectile
     * class so it matches the field's RegistryObject type.
     */
    public static final RegistryObject<EntityType<InvisibleSlimeProjectile>> INVISIBLE_SLIME_PROJECTILE =
            ENTITIES.register("invisible_slime_projectile",
                    () -> EntityType.Builder.<InvisibleSlimeProjectile>m_20704_(InvisibleSlimeProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25f,0.25f)
                            .m_20712_("invisible_slime_projectile"));

    // gameContent mobs; ids are the ones unit/methodUnit EntityExchange and EntityEvolve name
    public static final RegistryObject<EntityType<BoolyMeatEntity>> BOOLY_MEAT =
            ENTITIES.register("bloody_meat",
                    () -> EntityType.Builder.m_20704_(BoolyMeatEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f,1.8f)
                            .m_20712_("bloody_meat"));
    /**
     * SourceBugEntity is the first of the gameContent host types whose field name and path agree;
     * the field just above, BOOLY_MEAT, registers as "bloody_meat".
     */
    public static final RegistryObject<EntityType<SourceBugEntity>> SOURCE_BUG =
            ENTITIES.register("source_bug",
                    () -> EntityType.Builder.m_20704_(SourceBugEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,0.5f)
                            .m_20712_("source_bug"));
    /**
     * The field and path say "infection_", but the class is InfectedCowEntity. INFECTION_SHEEP,
     * INFECTION_PIG and INFECTION_VILLAGER follow the same rule. INFECTED_ENDERMAN and
     * INFECTED_IRON_GOLEM use "infected_" in both field and path, so ids must be copied exactly
     * rather than derived.
     */
    public static final RegistryObject<EntityType<InfectedCowEntity>> INFECTION_COW =
            ENTITIES.register("infection_cow",
                    () -> EntityType.Builder.m_20704_(InfectedCowEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f,1.4f)
                            .m_20712_("infection_cow"));
    public static final RegistryObject<EntityType<InfectedSheepEntity>> INFECTION_SHEEP =
            ENTITIES.register("infection_sheep",
                    () -> EntityType.Builder.m_20704_(InfectedSheepEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f,1.3f)
                            .m_20712_("infection_sheep"));
    public static final RegistryObject<EntityType<InfectedPigEntity>> INFECTION_PIG =
            ENTITIES.register("infection_pig",
                    () -> EntityType.Builder.m_20704_(InfectedPigEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f,0.9f)
                            .m_20712_("infection_pig"));
    /**
     * The path infection_villager is separate from pollution_villager above; the two are distinct
     * types with distinct classes.
     */
    public static final RegistryObject<EntityType<InfectedVillagerEntity>> INFECTION_VILLAGER =
            ENTITIES.register("infection_villager",
                    () -> EntityType.Builder.m_20704_(InfectedVillagerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("infection_villager"));
    public static final RegistryObject<EntityType<SimHumanEntity>> SIM_HUMAN =
            ENTITIES.register("sim_human",
                    () -> EntityType.Builder.m_20704_(SimHumanEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("sim_human"));
    /**
     * Its pair, 0.6f and 2.9f, differs from POLLUTION_END_MAN's 0.6f and 3.0f. The two are
     * separate registrations with separate classes.
     */
    public static final RegistryObject<EntityType<InfectedEndermanEntity>> INFECTED_ENDERMAN =
            ENTITIES.register("infected_enderman",
                    () -> EntityType.Builder.m_20704_(InfectedEndermanEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,2.9f)
                            .m_20712_("infected_enderman"));
    /**
     * Uses the same pair, 1.4f and 2.7f, as BREAKER further down.
     */
    public static final RegistryObject<EntityType<InfectedIronGolemEntity>> INFECTED_IRON_GOLEM =
            ENTITIES.register("infected_iron_golem",
                    () -> EntityType.Builder.m_20704_(InfectedIronGolemEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.4f,2.7f)
                            .m_20712_("infected_iron_golem"));
    /**
     * The field is spelled DEEP_HUAMN, while the path is "deep_infected_human". Java references go
     * through the field, while saves and commands use syriria:deep_infected_human.
     */
    public static final RegistryObject<EntityType<DeepHumanEntity>> DEEP_HUAMN =
            ENTITIES.register("deep_infected_human",
                    () -> EntityType.Builder.m_20704_(DeepHumanEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("deep_infected_human"));
    public static final RegistryObject<EntityType<DecayerEntity>> DECAYER =
            ENTITIES.register("decayer",
                    () -> EntityType.Builder.m_20704_(DecayerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("decayer"));
    /**
     * The field is TOWER, but the path is "tower_of_calamity" and the class is
     * TowerofCalamityEntity; the id comes only from the path.
     */
    public static final RegistryObject<EntityType<TowerofCalamityEntity>> TOWER =
            ENTITIES.register("tower_of_calamity",
                    () -> EntityType.Builder.m_20704_(TowerofCalamityEntity::new, MobCategory.MONSTER)
                            .m_20699_(3f,5f)
                            .m_20712_("tower_of_calamity"));
    /**
     * The field BREAKER maps to the path "stone_breaker", so an id lookup for syriria:breaker
     * finds nothing from this class.
     */
    public static final RegistryObject<EntityType<StoneBreakerEntity>> BREAKER =
            ENTITIES.register("stone_breaker",
                    () -> EntityType.Builder.m_20704_(StoneBreakerEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.4f,2.7f)
                            .m_20712_("stone_breaker"));
    public static final RegistryObject<EntityType<SmallTuXiShouEntity>> SMALL_TUXISHOU =
            ENTITIES.register("small_tuxishou",
                    () -> EntityType.Builder.m_20704_(SmallTuXiShouEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.5f,1f)
                            .m_20712_("small_tuxishou"));
    /**
     * Despite its name, this field holds the StreetMakerEntity type with path "street_maker". It
     * is a different type from PI_JIN_SHOU, whose path is "pi_jin_shou".
     */
    public static final RegistryObject<EntityType<StreetMakerEntity>> PI_JING_SHOU =
            ENTITIES.register("street_maker",
                    () -> EntityType.Builder.m_20704_(StreetMakerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("street_maker"));
    /**
     * MeatSmallEntity comes from gameContent.entity.MeatSmall rather than the host package. Its
     * path "meatsmall" has no underscore, unlike most paths here.
     */
    public static final RegistryObject<EntityType<MeatSmallEntity>> MEATSMALL =
            ENTITIES.register("meatsmall",
                    () -> EntityType.Builder.m_20704_(MeatSmallEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.5f,0.5f)
                            .m_20712_("meatsmall"));
    public static final RegistryObject<EntityType<TheFineEntity>> THE_FINE =
            ENTITIES.register("the_fine",
                    () -> EntityType.Builder.m_20704_(TheFineEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f,1.95f)
                            .m_20712_("the_fine"));
    /**
     * Comes from the gameContent SkillEntity package. Like CORROSIVE_LIQUID, it is registered as
     * MONSTER rather than MISC.
     */
    public static final RegistryObject<EntityType<WaveShockEntity>> WAVE_SHOCK =
            ENTITIES.register("wave_shock",
                    () -> EntityType.Builder.m_20704_(WaveShockEntity::new, MobCategory.MONSTER)
                            .m_20699_(1f,0.5f)
                            .m_20712_("wave_shock"));


    // 将您的实体注册到事件
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // This @SubscribeEvent handler runs only if this class is subscribed on the mod event bus,
        // where Forge posts EntityAttributeCreationEvent. Forge posts it after entity types are
        // registered, so each .get() here is bound; the same calls at class load would fail. This
        // first put takes its builder from m_32541_() rather than createAttributes().
        event.put(POLLUTION_END_MAN.get(), PollutionEndManEntity.m_32541_().m_22265_());
        // Each put is keyed by the EntityType object, so the order of the lines has no effect.
        event.put(POLLUTION_ZOMBIE.get(), PollutionZombieEntity.createAttributes().m_22265_());
        event.put(POLLUTION_VILLAGER.get(), PollutionVillagerEntity.createAttributes().m_22265_());
        event.put(POLLUTION_SPIDER.get(), PollutionSpiderEntity.createAttributes().m_22265_());
        event.put(POLLUTION_CREEPER.get(), PollutionCreeperEntity.createAttributes().m_22265_());
        event.put(POLLUTION_PIG.get(), PollutionPigEntity.createAttributes().m_22265_());
        event.put(POLLUTION_SHEEP.get(), PollutionSheepEntity.createAttributes().m_22265_());
        event.put(POLLUTION_COW.get(), PollutionCowEntity.createAttributes().m_22265_());
        event.put(POLLUTION_HUSK.get(), PollutionHuskEntity.createAttributes().m_22265_());
        event.put(POLLUTION_SHIELD.get(), PollutionShieldEntity.createAttributes().m_22265_());
        event.put(POLLUTION_SOLDIER.get(), PollutionSoldierEntity.createAttributes().m_22265_());
        // MEAT's attributes come from MeatEntity; the separate MEATSMALL and BOOLY_MEAT types use
        // other classes and are not covered by this line.
        event.put(MEAT.get(), MeatEntity.createAttributes().m_22265_());
        event.put(MINI_FAILURE_CONVERTER.get(), MiniFailureConverterEntity.createAttributes().m_22265_());
        // RIPPER's registry path is "ripprt", but put is keyed by the EntityType object, so the id
        // spelling plays no part here.
        event.put(RIPPER.get(), RipperEntity.createAttributes().m_22265_()); // 裂吼
        event.put(BLOODY_FLESH.get(), BloodyFleshEntity.createAttributes().m_22265_()); // 血腥肉女仆
        // The field POISONOUS_BEAST and the class YuDuShouEntity refer to the same type. The
        // attribute builder comes from the class the RegistryObject was built with.
        event.put(POISONOUS_BEAST.get(), YuDuShouEntity.createAttributes().m_22265_()); // 毒噬兽
        event.put(RAID_BEAST.get(), RaidBeastEntity.createAttributes().m_22265_()); // 侵袭之兽
        event.put(CORRUPTED_SPRITE.get(), CorruptedSpriteEntity.createAttributes().m_22265_()); // 堕落精灵
        event.put(FLY_MEAT.get(), FlyMeatEntity.createAttributes().m_22265_()); // 飞血团
        event.put(FLY_BLOODY_MEAT.get(), FlyBloodyMeatEntity.createAttributes().m_22265_()); // 血腥飞肉
        event.put(CORRUPTED_VANGUARD.get(), CorruptedVanguardEntity.createAttributes().m_22265_()); // 堕落巧克力
        event.put(TU_XI_SHOU.get(), TuXiShouEntity.createAttributes().m_22265_()); // 土犀兽
        // TU_XI_SHOU and FEI_NUE_ZHENG share their two floats but take attributes from their own
        // classes, so their stats can differ.
        event.put(FEI_NUE_ZHENG.get(), FeiNueZhengEntity.createAttributes().m_22265_()); // 飞虐蒸

        // PI_JIN_SHOU, not PI_JING_SHOU, is paired here with PiJinShouEntity; mixing the two
        // fields would put one class's attributes on the other's type.
        event.put(PI_JIN_SHOU.get(), PiJinShouEntity.createAttributes().m_22265_()); // 皮禁兽
        event.put(HEAVY_GUARD.get(), HeavyGuardEntity.createAttributes().m_22265_()); // 沉重的守卫

        // VANGUARD_BEAST and HEAVY_GUARD come from the PureKind package; each takes attributes
        // from its own class.
        event.put(VANGUARD_BEAST.get(), VanguardBeastEntity.createAttributes().m_22265_()); // 先锋兽

        // CORROSIVE_LIQUID takes attributes like a mob, which fits its MONSTER category in the
        // register above.
        event.put(CORROSIVE_LIQUID.get(), CorrosiveLiquidEntity.createAttributes().m_22265_()); //腐蚀液

    }
}
