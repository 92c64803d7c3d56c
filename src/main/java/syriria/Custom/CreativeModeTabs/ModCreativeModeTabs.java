/*
 * Registers five creative-menu tabs under one Forge deferred register and fills them with the
 * mod's weapons, props, spawn eggs, polluted materials and tech items. Each tab comes from a
 * supplier that sets an icon, a translatable title and a display callback, and then builds the
 * tab. The registry runs these suppliers only after register has attached the deferred register to
 * an event bus. The display callbacks run later, when the game assembles tab contents, so every
 * weapon, item and block they fetch must be registered by then, or the get call on it fails.
 */
package syriria.Custom.CreativeModeTabs;

import syriria.Init.BlockRegister;
import syriria.Init.ItemRegister;
import syriria.Init.WeaponRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static. The tab fields are handles that resolve to real tabs only after
 * registration, and each tab's id, title key and icon are fixed inside its own builder supplier.
 */
public class ModCreativeModeTabs {
    /**
     * Every tab id below is placed under the "syriria" namespace, so changing this string renames
     * all five tabs.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.f_279569_, "syriria");

    // 武器标签
    public static final RegistryObject<CreativeModeTab> SYRIRIA_WEAPONS_TAB = CREATIVE_MODE_TABS.register("syriria_weapons", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack((ItemLike) WeaponRegister.RotboneGlaive.get()))
        .m_257941_(Component.m_237115_("itemGroup.syriria_weapons"))
        .m_257501_((parameters, output) -> {
            // 自定义武器
            output.m_246326_((ItemLike) WeaponRegister.RotboneGlaive.get());
            // Entries appear in the tab in the order the callback adds them, so where a line sits
            // decides where its item shows. RotboneGlaive is fetched twice, once as the icon and
            // once as the first listing, because setting the icon does not add it to the contents.
            output.m_246326_((ItemLike) WeaponRegister.ScarOfGenesis.get());
            output.m_246326_((ItemLike) WeaponRegister.VertebraeOfTheSilentEnd.get());
            output.m_246326_((ItemLike) WeaponRegister.ScaleboneCleaver.get());
            output.m_246326_((ItemLike) WeaponRegister.XUE_JV_LIAN.get());
            output.m_246326_((ItemLike) WeaponRegister.CRAZY_SICKLE.get());
            output.m_246326_((ItemLike) WeaponRegister.RAN_XUE_JIAN.get());
            output.m_246326_((ItemLike) WeaponRegister.MEAT_JIAN.get());
            output.m_246326_((ItemLike) WeaponRegister.YU_SUAN_JIAN.get());
            output.m_246326_((ItemLike) WeaponRegister.JI_RAN_PI_DAO.get());
            output.m_246326_((ItemLike) WeaponRegister.YU_X.get());
            output.m_246326_((ItemLike) WeaponRegister.YU_X_OLD.get());
            // These four come from ItemRegister rather than WeaponRegister. Which register holds
            // an object has no bearing on which tab lists it; only these accept calls decide that.
            output.m_246326_((ItemLike) ItemRegister.DEATH_LEADER.get());
            output.m_246326_((ItemLike) ItemRegister.GUARD_SABER.get());
            output.m_246326_((ItemLike) ItemRegister.BODY_BREAKER.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_AXE.get());
            // 合金武器
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_SWORD.get());
            // Each ItemLike cast is checked only when this callback runs. An entry whose
            // registered object is not item-like throws a ClassCastException while the tab's
            // contents are being built, not at startup.
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_SHORT_TACHI.get());
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_LONG_SPEAR.get());
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_GE.get());
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_GREATSWORD.get());
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_SICKLE.get());
            output.m_246326_((ItemLike) WeaponRegister.ALLOY_TRIDENT.get());
            // 权杖
            output.m_246326_((ItemLike) WeaponRegister.NULL.get());
            // Vanilla tab building rejects the same item being accepted twice into one tab. Adding
            // an object here that is already listed elsewhere in this callback makes building the
            // tab throw.
            output.m_246326_((ItemLike) WeaponRegister.NO_CANT_HURT.get());
            output.m_246326_((ItemLike) WeaponRegister.KILL_SCEPTER.get());
            output.m_246326_((ItemLike) WeaponRegister.SETHEALTH_SCEPTER.get());
            output.m_246326_((ItemLike) WeaponRegister.REMOVE_SCEPTER.get());
            output.m_246326_((ItemLike) WeaponRegister.EXCHANGE_SCEPTER.get());
            output.m_246326_((ItemLike) WeaponRegister.EVOLVE_SCEPTER.get());
        })
        .m_257652_());

    // 道具标签
    public static final RegistryObject<CreativeModeTab> SYRIRIA_PROP_TAB = CREATIVE_MODE_TABS.register("syriria_props", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack((ItemLike) ItemRegister.IMPERIAL_JADE_SEAL.get()))
        .m_257941_(Component.m_237115_("itemGroup.syriria_props"))
        .m_257501_((parameters, output) -> {
            // Single-entry tab: the seal serves as both the icon and the only listing, so swapping
            // it out means changing both references.
            output.m_246326_((ItemLike) ItemRegister.IMPERIAL_JADE_SEAL.get());
        })
        .m_257652_());

    // 生成蛋标签
    public static final RegistryObject<CreativeModeTab> SPAWN_EGGS_TAB = CREATIVE_MODE_TABS.register("syriria_spawn_eggs", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack((ItemLike) ItemRegister.POLLUTION_ZOMBIE_EGG.get()))
        .m_257941_(Component.m_237115_("itemGroup.syriria_spawn_eggs"))
        .m_257501_((parameters, output) -> {
            // As in the other tabs, the icon egg is also listed first. The icon is not added to
            // the contents automatically, so dropping this line removes the egg from the tab while
            // it stays the icon.
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_ZOMBIE_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_VILLAGER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_END_MAN_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_HUSK_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_CREEPER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_SHEEP_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_COW_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_PIG_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.PI_JIN_SHOU_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.MEAT_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.FLY_BLOODY_MEAT_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.BLOODY_FLESH_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.MINI_FAILURE_CONVERTER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.RIPPER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POISONOUS_BEAST_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.RAID_BEAST_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.CORRUPTED_SPRITE_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.CORRUPTED_VANGUARD_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_SHIELD_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_SOLDIER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_HAZMAT_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.FU_LIE_ZHE_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.TU_XI_SHOU_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.HEAVY_GUARD_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.VANGUARD_BEAST_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.SIM_HUMAN_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.INFECTION_VILLAGER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.INFECTED_IRON_GOLEM_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.INFECTED_ENDERMAN_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.BLOODY_MEAT_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.SOURCE_BUG_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.STONE_BREAKER_EGG.get());
            output.m_246326_((ItemLike) ItemRegister.TOWER_OF_CALAMITY_EGG.get());
        })
        .m_257652_());

    // 污染物品标签
    public static final RegistryObject<CreativeModeTab> POLLUTION_ARTICLES = CREATIVE_MODE_TABS.register("syriria_polluted_articles", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack((ItemLike) ItemRegister.CRAZY_BRAIN.get()))
        .m_257941_(Component.m_237115_("itemGroup.syriria_polluted_articles"))
        .m_257501_((parameters, output) -> {
            // Here the icon, CRAZY_BRAIN, is the second listing rather than the first, which shows
            // that the icon choice and the listing order are set independently.
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_EYE.get());
            output.m_246326_((ItemLike) ItemRegister.CRAZY_BRAIN.get());
            output.m_246326_((ItemLike) ItemRegister.CRAZY_CLAW.get());
            output.m_246326_((ItemLike) ItemRegister.CRAZY_HEART.get());
            output.m_246326_((ItemLike) ItemRegister.FU_LAN_JIAN_JIA.get());
            output.m_246326_((ItemLike) ItemRegister.HUO_XING_JI_ROU.get());
            output.m_246326_((ItemLike) ItemRegister.LIN_PIAN.get());
            output.m_246326_((ItemLike) ItemRegister.YIN_HUA_GU.get());
            output.m_246326_((ItemLike) ItemRegister.JI_XING_ZHUA.get());
            output.m_246326_((ItemLike) ItemRegister.MeatSuan.get());
            output.m_246326_((ItemLike) ItemRegister.GAN_ZHANG_B.get());
            output.m_246326_((ItemLike) ItemRegister.GAN_ZHANG_A.get());
            output.m_246326_((ItemLike) ItemRegister.GU_CI.get());
            output.m_246326_((ItemLike) ItemRegister.MEAT_A.get());
            // Block entries go in through their item form, because a tab holds item stacks. Each
            // block listed from BlockRegister relies on an item being registered for it.
            output.m_246326_((ItemLike) BlockRegister.POLLUTION_STONE.get());
            output.m_246326_((ItemLike) BlockRegister.POLLUTION_GRASS.get());
            output.m_246326_((ItemLike) BlockRegister.REMAINS_SMALL_BLOCK.get());
            output.m_246326_((ItemLike) BlockRegister.ZHONG_CANHAI.get());
            // Blocks and items can be interleaved freely, since only the order of these calls
            // shapes the layout.
            output.m_246326_((ItemLike) ItemRegister.ALLOY_INGOT.get());
            output.m_246326_((ItemLike) ItemRegister.SMALL_ALLOY_INGOT.get());
            output.m_246326_((ItemLike) ItemRegister.ALLOY_STICK.get());
            output.m_246326_((ItemLike) ItemRegister.BONE_HANDLE.get());
            output.m_246326_((ItemLike) ItemRegister.BONE_STICK.get());
            output.m_246326_((ItemLike) ItemRegister.BROKEN_SWORD_BLADE.get());
            output.m_246326_((ItemLike) ItemRegister.FIX_SWORD_BLADE.get());
            output.m_246326_((ItemLike) ItemRegister.CARAPACE.get());
            output.m_246326_((ItemLike) ItemRegister.CORRUPTED_SPRITE_NAIL.get());
            output.m_246326_((ItemLike) ItemRegister.HEAVY_ARMOUR.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_HEART.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_MEAT.get());
            output.m_246326_((ItemLike) ItemRegister.POLLUTION_ITEM_ICO.get());
            output.m_246326_((ItemLike) BlockRegister.HOST_REMAINS_SMALL.get());
            output.m_246326_((ItemLike) BlockRegister.HOST_REMAINS_MEDIUM.get());
            output.m_246326_((ItemLike) BlockRegister.HOST_REMAINS_LARGE.get());
        })
        .m_257652_());

    // 科技标签
    public static final RegistryObject<CreativeModeTab> TECH = CREATIVE_MODE_TABS.register("syriria_tech", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack((ItemLike) ItemRegister.INOCULATOR.get()))
        .m_257941_(Component.m_237115_("itemGroup.syriria_tech"))
        .m_257501_((parameters, output) -> {
            // INOCULATOR is both the icon and the first entry. The items that follow keep the INO_
            // and BOD_ prefixes in contiguous runs.
            output.m_246326_((ItemLike) ItemRegister.INOCULATOR.get());
            output.m_246326_((ItemLike) ItemRegister.INOCULATORPOLLUTEDBLOOD.get());
            output.m_246326_((ItemLike) ItemRegister.INO_OLD_BOODY.get());
            output.m_246326_((ItemLike) ItemRegister.INO_ONE.get());
            output.m_246326_((ItemLike) ItemRegister.INO_TWO.get());
            output.m_246326_((ItemLike) ItemRegister.INO_SUAN.get());
            output.m_246326_((ItemLike) ItemRegister.INO_CHUANGKE.get());
            output.m_246326_((ItemLike) ItemRegister.INO_GOLD_APPLE.get());
            // The BOD_ run lists its suffixes in a different order from the INO_ run above, so the
            // two runs do not line up variant for variant.
            output.m_246326_((ItemLike) ItemRegister.BOD.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_SUAN.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_CHUANGKE.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_ONE.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_TWO.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_BOODY.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_NIAN.get());
            output.m_246326_((ItemLike) ItemRegister.BOD_GOLD_APPLE.get());
            output.m_246326_((ItemLike) ItemRegister.ENDER_MIND_POLLUTION.get());
            output.m_246326_((ItemLike) ItemRegister.ENDER_MIND_CREATURE.get());
            output.m_246326_((ItemLike) ItemRegister.SECRET.get());
            output.m_246326_((ItemLike) ItemRegister.LU_YIN_DAI.get());
            output.m_246326_((ItemLike) ItemRegister.FANG_BIAN_MIAN.get());
        })
        .m_257652_());

    /**
     * Call this once, with the mod event bus, during mod construction before registry events fire.
     * Otherwise none of the five tabs are registered and any get on a tab field fails. A second
     * call throws, because a deferred register can attach to only one bus.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
