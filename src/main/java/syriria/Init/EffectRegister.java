package syriria.Init;

import syriria.Custom.ModEffect.ArmorCorrosionEffect;
import syriria.Custom.ModEffect.CellularDisintegrationEffect;
import syriria.Custom.ModEffect.GodPunishEffect;
import syriria.Custom.ModEffect.HeartacheEffect;
import syriria.Custom.ModEffect.MianYiQueXianEffect;
import syriria.Custom.ModEffect.PollutionEffect;
import syriria.Custom.ModEffect.QuicklyExchangeEffect;
import syriria.Custom.ModEffect.Scavenge;
import syriria.Custom.ModEffect.ShiGuYiEffect;
import syriria.gameContent.effect.debuff.Calling;
import syriria.gameContent.effect.debuff.Coth;
import syriria.gameContent.effect.debuff.Hunting;
import syriria.gameContent.effect.debuff.HuntingPlayer;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registration of this mod's status effects under namespace "syriria"; none of them
 * exists in the game until EFFECTS is registered on the mod event bus.
 */
public class EffectRegister{
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "syriria");

    /**
     * Each constructor reference runs only when the effect registry event fires, so get() on these
     * fields throws if called earlier. Ids such as "god_punish" become syriria:god_punish and must
     * stay lowercase and unique within EFFECTS.
     */
    public static final RegistryObject<MobEffect> GOD_PUNISH = EFFECTS.register("god_punish",
            GodPunishEffect::new);

    public static final RegistryObject<MobEffect> QUICKLY_EXCHANGE = EFFECTS.register("quickly_exchange",
            QuicklyExchangeEffect::new);

    public static final RegistryObject<MobEffect> POLLUTION = EFFECTS.register("pollution",
            PollutionEffect::new);

    public static final RegistryObject<MobEffect> ARMOR_CORROSION = EFFECTS.register("armor_corrosion",
            ArmorCorrosionEffect::new);

    public static final RegistryObject<MobEffect> CELLULAR_DISINTEGRATION = EFFECTS.register("cellular_disintegration",
            CellularDisintegrationEffect::new);

    public static final RegistryObject<MobEffect> SHI_GU_YI = EFFECTS.register("shi_gu_yi",
            ShiGuYiEffect::new);

    public static final RegistryObject<MobEffect> MIAN_YI_QUE_XIAN = EFFECTS.register("mian_yi_que_xian",
            MianYiQueXianEffect::new);
    public static final RegistryObject<MobEffect> HEARTACHE = EFFECTS.register("heartache",
            HeartacheEffect::new);
    public static final RegistryObject<MobEffect> SCAVENGE = EFFECTS.register("scavenge",
            Scavenge::new);
    // gameContent/effect/debuff; its pollution is POLLUTION above
    public static final RegistryObject<MobEffect> HUNTING = EFFECTS.register("hunting", Hunting::new);
    public static final RegistryObject<MobEffect> HUNTING_PLAYER = EFFECTS.register("hunting_player", HuntingPlayer::new);
    public static final RegistryObject<MobEffect> CALLING = EFFECTS.register("calling", Calling::new);
    public static final RegistryObject<MobEffect> COTH = EFFECTS.register("coth", Coth::new);
}
