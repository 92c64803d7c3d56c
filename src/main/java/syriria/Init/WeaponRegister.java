/*
 * Declares the mod's weapons and scepters as lazy suppliers in one DeferredRegister, which builds
 * each item only when the registry runs on the mod bus. Most entries pass a Tiers value, an int, a
 * float and fresh properties to their own class. The trident takes a Vec3 instead, YU_X takes only
 * properties, and the last group are bare Item instances. Callers read a weapon through
 * RegistryObject.get after registration, as the tests do with YU_X.
 */
package syriria.Init;

import syriria.Custom.ModWeapon.AlloyWeapon.AlloyGe;
import syriria.Custom.ModWeapon.AlloyWeapon.AlloyGreatsword;
import syriria.Custom.ModWeapon.AlloyWeapon.AlloyLongSpear;
import syriria.Custom.ModWeapon.AlloyWeapon.AlloyShortTachi;
import syriria.Custom.ModWeapon.AlloyWeapon.AlloySickle;
import syriria.Custom.ModWeapon.AlloyWeapon.AlloySword;
import syriria.Custom.ModWeapon.AlloyWeapon.AlloyTrident;
import syriria.Custom.ModWeapon.GoderWeapon.NullGoder.NullSky;
import syriria.Custom.ModWeapon.MeatJian;
import syriria.Custom.ModWeapon.TechWeapon.YuX;
import syriria.Custom.ModWeapon.TestWeapon.NoCantHurt;
import syriria.Custom.ModWeapon.TestWeapon.Scepter.EvolveScepter;
import syriria.Custom.ModWeapon.TestWeapon.Scepter.ExchangeScepter;
import syriria.Custom.ModWeapon.TestWeapon.Scepter.KillScepter;
import syriria.Custom.ModWeapon.TestWeapon.Scepter.RemoveScepter;
import syriria.Custom.ModWeapon.TestWeapon.Scepter.SethealthScepter;
import syriria.Custom.ModWeapon.XueJvLian;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registration of the weapons under namespace "syriria", beside ItemRegister's items; the
 * names here must not repeat any of ItemRegister's.
 */
public class WeaponRegister {
    /**
     * Like SoundRegister.SOUNDS, this register has to be added to the mod event bus. Its namespace
     * makes each id syriria:<name>, which Main's count treats as the mod's own.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "syriria");

    // 合金武器
    public static final RegistryObject<Item> ALLOY_SWORD = ITEMS.register("alloy_sword", () ->
            new AlloySword(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    /**
     * All alloy blades use Tiers.IRON. Against the sword's 3 and -2.4F, the tachi takes the
     * smaller pair 2 and -2.0F, while spear, ge and greatsword raise the int by one each (4, 5, 6)
     * and lower the float (-2.8F, -3.0F, -3.2F). The sickle sits at 3 and -2.2F.
     */
    public static final RegistryObject<Item> ALLOY_SHORT_TACHI = ITEMS.register("alloy_short_tachi", () ->
            new AlloyShortTachi(Tiers.IRON, 2, -2.0F, new Item.Properties()));
    public static final RegistryObject<Item> ALLOY_LONG_SPEAR = ITEMS.register("alloy_long_spear", () ->
            new AlloyLongSpear(Tiers.IRON, 4, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> ALLOY_GE = ITEMS.register("alloy_ge", () ->
            new AlloyGe(Tiers.IRON, 5, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> ALLOY_GREATSWORD = ITEMS.register("alloy_greatsword", () ->
            new AlloyGreatsword(Tiers.IRON, 6, -3.2F, new Item.Properties()));
    public static final RegistryObject<Item> ALLOY_SICKLE = ITEMS.register("alloy_sickle", () ->
            new AlloySickle(Tiers.IRON, 3, -2.2F, new Item.Properties()));
    /**
     * The trident alone takes no tier. It gets default properties and a zero Vec3.
     */
    public static final RegistryObject<Item> ALLOY_TRIDENT = ITEMS.register("alloy_trident", () ->
            new AlloyTrident(new Item.Properties(), new Vec3(0, 0, 0)));

    /**
     * XUE_JV_LIAN and NULL use Tiers.NETHERITE with the sword's 3 and -2.4F. MEAT_JIAN uses the
     * same numbers on Tiers.IRON.
     */
    public static final RegistryObject<Item> XUE_JV_LIAN = ITEMS.register("xue_jv_lian", () ->
            new XueJvLian(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> MEAT_JIAN = ITEMS.register("meat_jian", () ->
            new MeatJian(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    /**
     * This registers as syriria:null. The id is an ordinary path string here.
     */
    public static final RegistryObject<Item> NULL = ITEMS.register("null", () ->
            new NullSky(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()));
    /**
     * YuX's constructor takes only properties, and m_41487_(1) is set on them. ClientTest looks up
     * the "pull" and "pulling" item properties of this item.
     */
    public static final RegistryObject<Item> YU_X = ITEMS.register("yu_x", () ->
            new YuX(new Item.Properties().m_41487_(1)));

    // 权杖
    public static final RegistryObject<Item> NO_CANT_HURT = ITEMS.register("no_cant_hurt", () ->
            new NoCantHurt(Tiers.NETHERITE, 0, -2.4F, new Item.Properties()));
    /**
     * Each scepter passes Tiers.NETHERITE, 0 and -2.4F, the same as NO_CANT_HURT, so the scepters
     * differ only by class.
     */
    public static final RegistryObject<Item> KILL_SCEPTER = ITEMS.register("kill_scepter", () ->
            new KillScepter(Tiers.NETHERITE, 0, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> SETHEALTH_SCEPTER = ITEMS.register("sethealth_scepter", () ->
            new SethealthScepter(Tiers.NETHERITE, 0, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> REMOVE_SCEPTER = ITEMS.register("remove_scepter", () ->
            new RemoveScepter(Tiers.NETHERITE, 0, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> EXCHANGE_SCEPTER = ITEMS.register("exchange_scepter", () ->
            new ExchangeScepter(Tiers.NETHERITE, 0, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> EVOLVE_SCEPTER = ITEMS.register("evolve_scepter", () ->
            new EvolveScepter(Tiers.NETHERITE, 0, -2.4F, new Item.Properties()));

    // No class of these names exists: plain items, listed in the weapons tab only.
    public static final RegistryObject<Item> YU_X_OLD = ITEMS.register("yu_x_old", () -> new Item(new Item.Properties()));
    /**
     * The ids are lower case with underscores whatever casing the field uses, because a
     * ResourceLocation path refuses capital letters.
     */
    public static final RegistryObject<Item> RotboneGlaive = ITEMS.register("rotbone_glaive", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ScarOfGenesis = ITEMS.register("scar_of_genesis", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> VertebraeOfTheSilentEnd = ITEMS.register("vertebrae_of_the_silent_end", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ScaleboneCleaver = ITEMS.register("scalebone_cleaver", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CRAZY_SICKLE = ITEMS.register("crazy_sickle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAN_XUE_JIAN = ITEMS.register("ran_xue_jian", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YU_SUAN_JIAN = ITEMS.register("yu_suan_jian", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> JI_RAN_PI_DAO = ITEMS.register("ji_ran_pi_dao", () -> new Item(new Item.Properties()));
}
