/*
 * Builds a Forge config spec with four double multipliers in one section and exposes getters that
 * fall back to fixed defaults. The static block has to run push, the four define calls, pop and
 * build in that order, because SPEC is built from BUILDER after every value is defined. Each
 * getter passes its ConfigValue and the same default as its define call to getConfigValueSafely.
 */
package syriria.gameContent.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class PhaseEnhanceConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    
    public static final ForgeConfigSpec.ConfigValue<Double> MAX_HEALTH_ENHANCE_FACTOR;
    public static final ForgeConfigSpec.ConfigValue<Double> SPEED_ENHANCE_FACTOR;
    public static final ForgeConfigSpec.ConfigValue<Double> MIN_DAMAGE_ENHANCE_FACTOR;
    public static final ForgeConfigSpec.ConfigValue<Double> NORMAL_DAMAGE_ENHANCE_FACTOR;

    static {
        BUILDER.push("syriria phase enhance config");

        MAX_HEALTH_ENHANCE_FACTOR = BUILDER
                .comment("最高血量增强系数")
                .define("maxHealthEnhanceFactor", 2.0d);
        SPEED_ENHANCE_FACTOR = BUILDER
                .comment("速度增强系数")
                .define("speedEnhanceFactor", 1.5d);
        MIN_DAMAGE_ENHANCE_FACTOR = BUILDER
                .comment("最小伤害增强系数")
                .define("minDamageEnhanceFactor", 1.5d);
        NORMAL_DAMAGE_ENHANCE_FACTOR = BUILDER
                .comment("普通伤害增强系数")
                .define("normalDamageEnhanceFactor", 2.0d);
        
        BUILDER.pop();
        // Built only after pop, so the section is closed and all four values are included.
        SPEC = BUILDER.build();
    }

    public static double getMaxHealthEnhanceFactor() {
        // The fallback 2.0 matches the define default, so a failed read gives the same result as
        // an untouched config.
        return getConfigValueSafely(MAX_HEALTH_ENHANCE_FACTOR, 2.0d);
    }

    public static double getSpeedEnhanceFactor() {
        return getConfigValueSafely(SPEED_ENHANCE_FACTOR, 1.5d);
    }

    public static double getMinDamageEnhanceFactor() {
        return getConfigValueSafely(MIN_DAMAGE_ENHANCE_FACTOR, 1.5d);
    }

    public static double getNormalDamageEnhanceFactor() {
        return getConfigValueSafely(NORMAL_DAMAGE_ENHANCE_FACTOR, 2.0d);
    }
    
    /**
     * Returns the default when configValue is null or get throws IllegalStateException, printing a
     * message only in the second case; other exceptions propagate.
     */
    private static <T> T getConfigValueSafely(ForgeConfigSpec.ConfigValue<T> configValue, T defaultValue) {
        try {
            if (configValue == null) {
                return defaultValue;
            }
            return configValue.get();
        } catch (IllegalStateException e) {
            System.out.println("加载失败");
            return defaultValue;
        }
    }
}
