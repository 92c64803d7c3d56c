package syriria.Custom.ModCreatureHasType.PureKind.VanguardBeastEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Maps every VanguardBeastEntity to the same model, texture and animation files in the syriria
 * namespace. The animation file must define rest, run, do_hurt_base_one, do_hurt_base and
 * crushing_blow.
 */
public class VanguardBeastModel extends GeoModel<VanguardBeastEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/vanguard_beast.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/vanguard_beast.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/vanguard_beast.animation.json");

    @Override
    public ResourceLocation getModelResource(VanguardBeastEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(VanguardBeastEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(VanguardBeastEntity animatable) {
        return ANIMATION;
    }
}
