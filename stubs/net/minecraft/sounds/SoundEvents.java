// Stand-in for Minecraft's SoundEvents: the vanilla sounds the project plays (ids are placeholders).
package net.minecraft.sounds;
import net.minecraft.resources.ResourceLocation;
/**
 * Each id here is "sound" plus the field's own name rather than Minecraft's real sound id, so
 * nothing should rely on these ids matching the game's.
 */
public final class SoundEvents {
    private static SoundEvent s(String f) { return SoundEvent.m_262824_(new ResourceLocation("sound" + f)); }
    public static final SoundEvent f_11704_ = s("f_11704_");
    public static final SoundEvent f_11705_ = s("f_11705_");
    public static final SoundEvent f_11862_ = s("f_11862_");
    public static final SoundEvent f_11868_ = s("f_11868_");
    public static final SoundEvent f_11893_ = s("f_11893_");
    public static final SoundEvent f_11909_ = s("f_11909_");
    public static final SoundEvent f_11911_ = s("f_11911_");
    public static final SoundEvent f_11913_ = s("f_11913_");
    public static final SoundEvent f_11915_ = s("f_11915_");
    public static final SoundEvent f_11937_ = s("f_11937_");
    public static final SoundEvent f_12018_ = s("f_12018_");
    public static final SoundEvent f_12313_ = s("f_12313_");
    public static final SoundEvent f_12317_ = s("f_12317_");
    public static final SoundEvent f_12323_ = s("f_12323_");
    public static final SoundEvent f_12346_ = s("f_12346_");
    public static final SoundEvent f_12347_ = s("f_12347_");
    public static final SoundEvent f_12446_ = s("f_12446_");
    public static final SoundEvent f_12473_ = s("f_12473_");
    public static final SoundEvent f_12513_ = s("f_12513_");
    public static final SoundEvent f_12598_ = s("f_12598_");
    public static final SoundEvent f_12609_ = s("f_12609_");
}
