/*
 * Declares the mod's items as deferred entries on the single ITEMS register: materials, spawn
 * eggs, the TECHitem entries, two block items and four SwordItem-package entries built with a
 * ModItemTier. Each field pairs an id with a supplier that creates a fresh Item.Properties, may
 * chain builder calls on it, and passes it to the item's constructor. Static fields initialise in
 * declaration order when the class loads, and that is the order in which entries join ITEMS. No
 * item object exists until Forge runs the suppliers during item registration. The two block items
 * read BlockRegister fields inside their suppliers, which relies on Forge registering blocks
 * before items.
 */
package syriria.Init;

import syriria.Custom.ModItem.AlloyOre.AlloyIngot;
import syriria.Custom.ModItem.AlloyOre.AlloyStick;
import syriria.Custom.ModItem.AlloyOre.SmallAlloyIngot;
import syriria.Custom.ModItem.BloodDrop;
import syriria.Custom.ModItem.CrazyBrain;
import syriria.Custom.ModItem.CrazyClaw;
import syriria.Custom.ModItem.CrazyHeart;
import syriria.Custom.ModItem.FOODitem.FangBianMian;
import syriria.Custom.ModItem.FuLanJianJia;
import syriria.Custom.ModItem.HuoXingJiRou;
import syriria.Custom.ModItem.ImperialJadeSeal;
import syriria.Custom.ModItem.Inoculator;
import syriria.Custom.ModItem.InoculatorPollutedBlood;
import syriria.Custom.ModItem.JiXingZhua;
import syriria.Custom.ModItem.LinPian;
import syriria.Custom.ModItem.LuYinDai;
import syriria.Custom.ModItem.POLLUTIONitem.GanZhangA;
import syriria.Custom.ModItem.POLLUTIONitem.GanZhangB;
import syriria.Custom.ModItem.POLLUTIONitem.GuCi;
import syriria.Custom.ModItem.POLLUTIONitem.MeatA;
import syriria.Custom.ModItem.POLLUTIONitem.MeatSuan;
import syriria.Custom.ModItem.PollutionEye;
import syriria.Custom.ModItem.Secret;
import syriria.Custom.ModItem.TECHitem.Bod;
import syriria.Custom.ModItem.TECHitem.BodBoody;
import syriria.Custom.ModItem.TECHitem.BodChuangKe;
import syriria.Custom.ModItem.TECHitem.BodGoldApple;
import syriria.Custom.ModItem.TECHitem.BodNian;
import syriria.Custom.ModItem.TECHitem.BodOne;
import syriria.Custom.ModItem.TECHitem.BodSuan;
import syriria.Custom.ModItem.TECHitem.BodTwo;
import syriria.Custom.ModItem.TECHitem.EnderMindCreature;
import syriria.Custom.ModItem.TECHitem.EnderMindPollution;
import syriria.Custom.ModItem.TECHitem.InoChuangKe;
import syriria.Custom.ModItem.TECHitem.InoGoldApple;
import syriria.Custom.ModItem.TECHitem.InoOldBoody;
import syriria.Custom.ModItem.TECHitem.InoOne;
import syriria.Custom.ModItem.TECHitem.InoSuan;
import syriria.Custom.ModItem.TECHitem.InoTwo;
import syriria.Custom.ModItem.WuZhuoZhi;
import syriria.Custom.ModItem.YinHuaGu;
import syriria.Custom.ModSpawnEggs.BloodyFleshEgg;
import syriria.Custom.ModSpawnEggs.CorruptedSpriteEgg;
import syriria.Custom.ModSpawnEggs.CorruptedVanguardEgg;
import syriria.Custom.ModSpawnEggs.FlyBloodyMeatEgg;
import syriria.Custom.ModSpawnEggs.FuLieZheEgg;
import syriria.Custom.ModSpawnEggs.HeavyGuardEgg;
import syriria.Custom.ModSpawnEggs.MeatEgg;
import syriria.Custom.ModSpawnEggs.MiniFailureConverterEgg;
import syriria.Custom.ModSpawnEggs.PiJinShouEgg;
import syriria.Custom.ModSpawnEggs.PoisonousBeastEgg;
import syriria.Custom.ModSpawnEggs.PollutionCowEgg;
import syriria.Custom.ModSpawnEggs.PollutionCreeperEgg;
import syriria.Custom.ModSpawnEggs.PollutionEndManEgg;
import syriria.Custom.ModSpawnEggs.PollutionHazmatEgg;
import syriria.Custom.ModSpawnEggs.PollutionHuskEgg;
import syriria.Custom.ModSpawnEggs.PollutionPigEgg;
import syriria.Custom.ModSpawnEggs.PollutionSheepEgg;
import syriria.Custom.ModSpawnEggs.PollutionShieldEgg;
import syriria.Custom.ModSpawnEggs.PollutionSoldierEgg;
import syriria.Custom.ModSpawnEggs.PollutionSpiderEgg;
import syriria.Custom.ModSpawnEggs.PollutionVillagerEgg;
import syriria.Custom.ModSpawnEggs.PollutionZombieEgg;
import syriria.Custom.ModSpawnEggs.RaidBeastEgg;
import syriria.Custom.ModSpawnEggs.RipperEgg;
import syriria.Custom.ModSpawnEggs.TuXiShouEgg;
import syriria.Custom.ModSpawnEggs.VanguardBeastEgg;
import syriria.gameContent.item.commondItem.BoneHandle;
import syriria.gameContent.item.commondItem.BoneStick;
import syriria.gameContent.item.commondItem.BrokenSwordBlade;
import syriria.gameContent.item.commondItem.Carapace;
import syriria.gameContent.item.commondItem.CorruptedSpriteNail;
import syriria.gameContent.item.commondItem.FixSwordBlade;
import syriria.gameContent.item.commondItem.HeavyArmour;
import syriria.gameContent.item.commondItem.PollutionHeart;
import syriria.gameContent.item.commondItem.PollutionItemIco;
import syriria.gameContent.item.commondItem.PollutionMeat;
import syriria.gameContent.item.spwaEgg.BoolyMeatSpawEgg;
import syriria.gameContent.item.spwaEgg.BreakerSpawEgg;
import syriria.gameContent.item.spwaEgg.InfectedEndermanSpawEgg;
import syriria.gameContent.item.spwaEgg.InfectedIrongolemSpawEgg;
import syriria.gameContent.item.spwaEgg.InfectedVillagerSpawEgg;
import syriria.gameContent.item.spwaEgg.SimHumanSpawEgg;
import syriria.gameContent.item.spwaEgg.SourceBugSpawEgg;
import syriria.gameContent.item.spwaEgg.TowerSpawEgg;
import syriria.gameContent.item.SwordItem.BodyBreaker;
import syriria.gameContent.item.SwordItem.DeathLeader;
import syriria.gameContent.item.SwordItem.GuardSaber;
import syriria.gameContent.item.SwordItem.ModItemTier;
import syriria.gameContent.item.SwordItem.PollutionAxe;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred item registrations under namespace "syriria". Each supplier builds its item only when
 * the item registry event fires, so every field here is empty until then and get() throws if
 * called sooner.
 */
public class ItemRegister {
    /**
     * Every name passed to register must be unique within ITEMS; a repeated name makes
     * DeferredRegister throw while this class is loading. Names become syriria:<name> and must be
     * lowercase.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "syriria");

    /**
     * Each supplier gets its own new Item.Properties because the builder methods change that
     * object in place. One shared instance would carry settings from one entry into the next.
     * BLOOD_DROP shows the plain pattern that most entries follow: a single m_41487_ call with 64.
     */
    public static final RegistryObject<Item> BLOOD_DROP = ITEMS.register("blood_drop", () ->
            new BloodDrop(new Item.Properties()
                    .m_41487_(64)));
    /**
     * POLLUTION_EYE and the entries after it repeat BLOOD_DROP's shape. Only the id, the class and
     * the m_41487_ argument change from line to line, so a new plain item can copy any of them.
     */
    public static final RegistryObject<Item> POLLUTION_EYE = ITEMS.register("pollution_eye", () ->
            new PollutionEye(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CRAZY_BRAIN = ITEMS.register("crazy_brain", () ->
            new CrazyBrain(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CRAZY_CLAW = ITEMS.register("crazy_claw", () ->
            new CrazyClaw(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CRAZY_HEART = ITEMS.register("crazy_heart", () ->
            new CrazyHeart(new Item.Properties()
                    .m_41487_(64)));
    /**
     * An id such as lin_pian becomes syriria:lin_pian, the key used by saved worlds, recipes, loot
     * tables and the item's model and language entries. The Java field name never leaves the code,
     * so renaming a field is harmless, while changing the string orphans those references.
     */
    public static final RegistryObject<Item> LIN_PIAN = ITEMS.register("lin_pian", () ->
            new LinPian(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> YIN_HUA_GU = ITEMS.register("yin_hua_gu", () ->
            new YinHuaGu(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> FU_LAN_JIAN_JIA = ITEMS.register("fu_lan_jian_jia", () ->
            new FuLanJianJia(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> HUO_XING_JI_ROU = ITEMS.register("huo_xing_ji_rou", () ->
            new HuoXingJiRou(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> JI_XING_ZHUA = ITEMS.register("ji_xing_zhua", () ->
            new JiXingZhua(new Item.Properties()
                    .m_41487_(64)));
    /**
     * This field is spelled MeatSuan, the same as the imported class. Java allows this because
     * fields and types live in separate namespaces. Inside the lambda, new MeatSuan still means
     * the class, while ItemRegister.MeatSuan elsewhere means this RegistryObject.
     */
    public static final RegistryObject<Item> MeatSuan = ITEMS.register("meat_suan", () ->
            new MeatSuan(new Item.Properties()
                    .m_41487_(64)));
    /**
     * GAN_ZHANG_B is declared before GAN_ZHANG_A, so B joins ITEMS first and its supplier runs
     * first. Each supplier here reads only its own Properties, so the shown code does not depend
     * on that order.
     */
    public static final RegistryObject<Item> GAN_ZHANG_B = ITEMS.register("gan_zhang_b", () ->
            new GanZhangB(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> GAN_ZHANG_A = ITEMS.register("gan_zhang_a", () ->
            new GanZhangA(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> GU_CI = ITEMS.register("gu_ci", () ->
            new GuCi(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> MEAT_A = ITEMS.register("meat_a", () ->
            new MeatA(new Item.Properties()
                    .m_41487_(64)));
    /**
     * IMPERIAL_JADE_SEAL is the one entry that goes beyond a single m_41487_ call. It passes 1
     * instead of 64, sets Rarity.EPIC through m_41497_, and ends with m_41486_. Rarity.EPIC is
     * vanilla's top rarity, which shows the item's name in light purple.
     */
    public static final RegistryObject<Item> IMPERIAL_JADE_SEAL = ITEMS.register("imperial_jade_seal", () ->
            new ImperialJadeSeal(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));
    /**
     * The Custom spawn egg classes receive only a Properties object, so which entity each one
     * spawns is fixed inside that class. The ids here are only item keys, and nothing in this
     * register ties them to an entity type.
     */
    public static final RegistryObject<Item> POLLUTION_ZOMBIE_EGG = ITEMS.register("pollution_zombie_egg", () ->
            new PollutionZombieEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_END_MAN_EGG = ITEMS.register("pollution_end_man_egg", () ->
            new PollutionEndManEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_SPIDER_EGG = ITEMS.register("pollution_spider_egg", () ->
            new PollutionSpiderEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_CREEPER_EGG = ITEMS.register("pollution_creeper_egg", () ->
            new PollutionCreeperEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_PIG_EGG = ITEMS.register("pollution_pig_egg", () ->
            new PollutionPigEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_SHEEP_EGG = ITEMS.register("pollution_sheep_egg", () ->
            new PollutionSheepEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_COW_EGG = ITEMS.register("pollution_cow_egg", () ->
            new PollutionCowEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_SHIELD_EGG = ITEMS.register("pollution_shield_egg", () ->
            new PollutionShieldEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_SOLDIER_EGG = ITEMS.register("pollution_soldier_egg", () ->
            new PollutionSoldierEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_VILLAGER_EGG = ITEMS.register("pollution_villager_egg", () ->
            new PollutionVillagerEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_HAZMAT_EGG = ITEMS.register("pollution_hazmat_egg", () ->
            new PollutionHazmatEgg(new Item.Properties()
                    .m_41487_(64)));
    /**
     * MEAT_EGG and the eggs after it keep the one-call pattern with 64. A new egg id must differ
     * from both this group and the gameContent eggs further down; for example, bloody_flesh_egg
     * here and bloody_meat_egg below are distinct ids for distinct classes.
     */
    public static final RegistryObject<Item> MEAT_EGG = ITEMS.register("meat_egg", () ->
            new MeatEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> RIPPER_EGG = ITEMS.register("ripper_egg", () ->
            new RipperEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> TU_XI_SHOU_EGG = ITEMS.register("tu_xi_shou_egg", () ->
            new TuXiShouEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> BLOODY_FLESH_EGG = ITEMS.register("bloody_flesh_egg", () ->
            new BloodyFleshEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POISONOUS_BEAST_EGG = ITEMS.register("poisonous_beast_egg", () ->
            new PoisonousBeastEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CORRUPTED_SPRITE_EGG = ITEMS.register("corrupted_sprite_egg", () ->
            new CorruptedSpriteEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CORRUPTED_VANGUARD_EGG = ITEMS.register("corrupted_vanguard_egg", () ->
            new CorruptedVanguardEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> FLY_BLOODY_MEAT_EGG = ITEMS.register("fly_bloody_meat_egg", () ->
            new FlyBloodyMeatEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> PI_JIN_SHOU_EGG = ITEMS.register("pi_jin_shou_egg", () ->
            new PiJinShouEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> HEAVY_GUARD_EGG = ITEMS.register("heavy_guard_egg", () ->
            new HeavyGuardEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> VANGUARD_BEAST_EGG = ITEMS.register("vanguard_beast_egg", () ->
            new VanguardBeastEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> FU_LIE_ZHE_EGG = ITEMS.register("fu_lie_zhe_egg", () ->
            new FuLieZheEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_HUSK_EGG = ITEMS.register("pollution_husk_egg", () ->
            new PollutionHuskEgg(new Item.Properties()
                    .m_41487_(64)));
    /**
     * MINI_FAILURE_CONVERTER_EGG has the longest id here. Ids may be any length, but they may use
     * only lowercase letters, digits, underscores, dots, hyphens and slashes; a space or a capital
     * makes building the id throw.
     */
    public static final RegistryObject<Item> MINI_FAILURE_CONVERTER_EGG = ITEMS.register("mini_failure_converter_egg", () ->
            new MiniFailureConverterEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> RAID_BEAST_EGG = ITEMS.register("raid_beast_egg", () ->
            new RaidBeastEgg(new Item.Properties()
                    .m_41487_(64)));
    /**
     * From INOCULATOR through BOD_GOLD_APPLE, every entry passes 16 to m_41487_ rather than 64.
     * The value is a literal repeated on each line with no shared constant, so changing the whole
     * group means editing every entry.
     */
    public static final RegistryObject<Item> INOCULATOR = ITEMS.register("inoculator", () ->
            new Inoculator(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> INO_OLD_BOODY = ITEMS.register("ino_old_boody", () ->
            new InoOldBoody(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> INO_SUAN = ITEMS.register("ino_suan", () ->
            new InoSuan(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> INO_TWO = ITEMS.register("ino_two", () ->
            new InoTwo(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> INO_GOLD_APPLE = ITEMS.register("ino_gold_apple", () ->
            new InoGoldApple(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> INO_CHUANGKE = ITEMS.register("ino_chuangke", () ->
            new InoChuangKe(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> INO_ONE = ITEMS.register("ino_one", () ->
            new InoOne(new Item.Properties()
                    .m_41487_(16)));
    /**
     * ENDER_MIND_CREATURE and ENDER_MIND_POLLUTION sit in the 16 group and, like the rest, receive
     * nothing but Properties. Any link between the two lives inside their own classes, not in this
     * register.
     */
    public static final RegistryObject<Item> ENDER_MIND_CREATURE = ITEMS.register("ender_mind_creature", () ->
            new EnderMindCreature(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> ENDER_MIND_POLLUTION = ITEMS.register("ender_mind_pollution", () ->
            new EnderMindPollution(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD = ITEMS.register("bod", () ->
            new Bod(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_ONE = ITEMS.register("bod_one", () ->
            new BodOne(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_TWO = ITEMS.register("bod_two", () ->
            new BodTwo(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_SUAN = ITEMS.register("bod_suan", () ->
            new BodSuan(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_CHUANGKE = ITEMS.register("bod_chuangke", () ->
            new BodChuangKe(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_BOODY = ITEMS.register("bod_boody", () ->
            new BodBoody(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_NIAN = ITEMS.register("bod_nian", () ->
            new BodNian(new Item.Properties()
                    .m_41487_(16)));
    public static final RegistryObject<Item> BOD_GOLD_APPLE = ITEMS.register("bod_gold_apple", () ->
            new BodGoldApple(new Item.Properties()
                    .m_41487_(16)));
    /**
     * The field name INOCULATORPOLLUTEDBLOOD drops the underscores that its id
     * inoculator_polluted_blood keeps: code refers to the field, data files to the id. This entry
     * and SECRET below pass 3 to m_41487_, and they are the only entries with that value.
     */
    public static final RegistryObject<Item> INOCULATORPOLLUTEDBLOOD = ITEMS.register("inoculator_polluted_blood", () ->
            new InoculatorPollutedBlood(new Item.Properties()
                    .m_41487_(3)));
    public static final RegistryObject<Item> SECRET = ITEMS.register("secret", () ->
            new Secret(new Item.Properties()
                    .m_41487_(3)));
    public static final RegistryObject<Item> LU_YIN_DAI = ITEMS.register("lu_yin_dai", () ->
            new LuYinDai(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> WU_ZHUO_ZHI = ITEMS.register("wu_zhuo_zhi", () ->
            new WuZhuoZhi(new Item.Properties()
                    .m_41487_(64)));
    /**
     * FANG_BIAN_MIAN is the only entry that passes 6 to m_41487_. Although its class sits in the
     * FOODitem package, nothing here sets a food property on its Properties, so any food behaviour
     * belongs to FangBianMian itself.
     */
    public static final RegistryObject<Item> FANG_BIAN_MIAN = ITEMS.register("fang_bian_mian", () ->
            new FangBianMian(new Item.Properties()
                    .m_41487_(6)));
    /**
     * ALLOY_INGOT, SMALL_ALLOY_INGOT and ALLOY_STICK come from the AlloyOre package yet register
     * like any plain material. Only their ids connect them to recipes that use them.
     */
    public static final RegistryObject<Item> ALLOY_INGOT = ITEMS.register("alloy_ingot", () ->
            new AlloyIngot(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> SMALL_ALLOY_INGOT = ITEMS.register("small_alloy_ingot", () ->
            new SmallAlloyIngot(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> ALLOY_STICK = ITEMS.register("alloy_stick", () ->
            new AlloyStick(new Item.Properties()
                    .m_41487_(64)));

    /**
     * This entry and ZHONG_CANHAI are vanilla BlockItems wrapping blocks from BlockRegister.
     * BlockRegister.REMAINS_SMALL_BLOCK.get() runs inside the supplier, so it is called during
     * item registration, after blocks exist; calling it at class load would throw. The (Block)
     * cast is checked at run time and fails with ClassCastException if that RegistryObject holds
     * anything else. Its Properties gets no builder calls, so it keeps the defaults of a new
     * Item.Properties.
     */
    public static final RegistryObject<Item> REMAINS_SMALL_BLOCK_ITEM =
            ITEMS.register("remains_small_block", () ->
                    new BlockItem((Block) BlockRegister.REMAINS_SMALL_BLOCK.get(),
                            new Item.Properties()));

    /**
     * ZHONG_CANHAI is typed RegistryObject<BlockItem>, unlike the RegistryObject<Item> fields
     * around it, so its get() already returns a BlockItem with no cast at the call site. Its id
     * carries a _block suffix that the field name lacks.
     */
    public static final RegistryObject<BlockItem> ZHONG_CANHAI = ITEMS.register("zhong_canhai_block", () ->
            new BlockItem((Block) BlockRegister.ZHONG_CANHAI.get(), new Item.Properties()));

    // gameContent: materials, spawn eggs (the ones the Custom eggs do not already make) and weapons
    public static final RegistryObject<Item> BONE_HANDLE = ITEMS.register("bone_handle", () ->
            new BoneHandle(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> BONE_STICK = ITEMS.register("bone_stick", () ->
            new BoneStick(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> BROKEN_SWORD_BLADE = ITEMS.register("broken_sword_blade", () ->
            new BrokenSwordBlade(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CARAPACE = ITEMS.register("carapace", () ->
            new Carapace(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> CORRUPTED_SPRITE_NAIL = ITEMS.register("corrupted_sprite_nail", () ->
            new CorruptedSpriteNail(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> FIX_SWORD_BLADE = ITEMS.register("fix_sword_blade", () ->
            new FixSwordBlade(new Item.Properties()
                    .m_41487_(64)));
    /**
     * HEAVY_ARMOUR is registered as an ordinary item with the same 64 pattern as the other
     * materials. It gets no armour material or equipment slot from this register, so any such
     * behaviour would belong to HeavyArmour.
     */
    public static final RegistryObject<Item> HEAVY_ARMOUR = ITEMS.register("heavy_armour", () ->
            new HeavyArmour(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_HEART = ITEMS.register("pollution_heart", () ->
            new PollutionHeart(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> POLLUTION_ITEM_ICO = ITEMS.register("pollution_item_ico", () ->
            new PollutionItemIco(new Item.Properties()
                    .m_41487_(64)));
    /**
     * POLLUTION_MEAT is a different id and class from MEAT_A and meat_suan in the Custom package.
     * The two sets share no objects, so a recipe or drop needs the exact id of the one it means.
     */
    public static final RegistryObject<Item> POLLUTION_MEAT = ITEMS.register("pollution_meat", () ->
            new PollutionMeat(new Item.Properties()
                    .m_41487_(64)));
    /**
     * Field, id and class names differ in this group: BLOODY_MEAT_EGG is built from
     * BoolyMeatSpawEgg, STONE_BREAKER_EGG from BreakerSpawEgg, and INFECTION_VILLAGER_EGG from
     * InfectedVillagerSpawEgg. The game sees only the id string, so find the class from the
     * constructor on each line, not from the field name.
     */
    public static final RegistryObject<Item> BLOODY_MEAT_EGG = ITEMS.register("bloody_meat_egg", () ->
            new BoolyMeatSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> STONE_BREAKER_EGG = ITEMS.register("stone_breaker_egg", () ->
            new BreakerSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> INFECTED_ENDERMAN_EGG = ITEMS.register("infected_enderman_egg", () ->
            new InfectedEndermanSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> INFECTED_IRON_GOLEM_EGG = ITEMS.register("infected_iron_golem_egg", () ->
            new InfectedIrongolemSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> INFECTION_VILLAGER_EGG = ITEMS.register("infection_villager_egg", () ->
            new InfectedVillagerSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> SIM_HUMAN_EGG = ITEMS.register("sim_human_egg", () ->
            new SimHumanSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    public static final RegistryObject<Item> SOURCE_BUG_EGG = ITEMS.register("source_bug_egg", () ->
            new SourceBugSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    /**
     * TOWER_OF_CALAMITY_EGG pairs the id tower_of_calamity_egg with TowerSpawEgg. It is the last
     * entry that calls m_41487_; every entry below passes a bare new Item.Properties().
     */
    public static final RegistryObject<Item> TOWER_OF_CALAMITY_EGG = ITEMS.register("tower_of_calamity_egg", () ->
            new TowerSpawEgg(new Item.Properties()
                    .m_41487_(64)));
    /**
     * The weapon entries pass a ModItemTier constant and two numbers before the Properties.
     * DEATH_LEADER and BODY_BREAKER share DRAGON_SCALE, while GUARD_SABER and POLLUTION_AXE share
     * OBSIDIAN. How the numbers are used is decided by each weapon class, so changing one line
     * alters only that weapon.
     */
    public static final RegistryObject<Item> DEATH_LEADER = ITEMS.register("death_leader", () ->
            new DeathLeader(ModItemTier.DRAGON_SCALE, 6, -2.4f, new Item.Properties()));
    public static final RegistryObject<Item> GUARD_SABER = ITEMS.register("guard_saber", () ->
            new GuardSaber(ModItemTier.OBSIDIAN, 5, -2.4f, new Item.Properties()));
    /**
     * BODY_BREAKER pairs the DRAGON_SCALE tier with 8 and -3.0f; the last number is the same one
     * POLLUTION_AXE uses.
     */
    public static final RegistryObject<Item> BODY_BREAKER = ITEMS.register("body_breaker", () ->
            new BodyBreaker(ModItemTier.DRAGON_SCALE, 8, -3.0f, new Item.Properties()));
    /**
     * POLLUTION_AXE passes its second argument as the float 6.0f, so its constructor takes a
     * floating-point value in that position, and a fraction such as 6.5f would also compile for
     * this entry.
     */
    public static final RegistryObject<Item> POLLUTION_AXE = ITEMS.register("pollution_axe", () ->
            new PollutionAxe(ModItemTier.OBSIDIAN, 6.0f, -3.0f, new Item.Properties()));


}
