/*
 * Supplies GeckoLib with the geometry, texture and animation locations for PollutionCreeperEntity,
 * and PollutionCreeperRenderer hands an instance to its superclass. Each getter ignores its
 * argument and returns one of three ResourceLocations built once when the class loads.
 */
package syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionCreeperEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed resources under the syriria namespace. Every creature gets the same model, texture and
 * animation whatever its state.
 */
public class PollutionCreeperModel extends GeoModel<PollutionCreeperEntity> {

    // 声明为静态常量，统一管理资源路径
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_creeper.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_creeper.png");
    /**
     * The entity's predicate asks for clips named "run" and "rest", so this animation file has to
     * define both.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/pollution_creeper.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionCreeperEntity animatable) {
        // 直接返回模型资源
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionCreeperEntity animatable) {
        // 直接返回贴图资源
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionCreeperEntity animatable) {
        // 直接返回动画资源
        return ANIMATION;
    }
}
