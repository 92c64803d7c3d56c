/*
 * Points GeckoLib at one fixed geometry, texture and animation file under the "syriria" namespace;
 * every beast gets the same three resources, whatever its state.
 */
package syriria.Custom.ModCreatureHasType.OriginalKind.RaidBeastEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RaidBeastModel extends GeoModel<RaidBeastEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/raid_beast.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/raid_beast.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/raid_beast.animation.json");

    @Override
    public ResourceLocation getModelResource(RaidBeastEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(RaidBeastEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(RaidBeastEntity animatable) {
        return ANIMATION;
    }

}
