/*
 * Maps every PollutionSheepEntity to one fixed model, texture and animation file under the
 * "syriria" namespace. The animatable argument is ignored, so all sheep look the same.
 */
package syriria.Custom.ModCreature.PollutionSheepEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PollutionSheepModel extends GeoModel<PollutionSheepEntity> {
    /**
     * The animation file named below must define the "run" and "rest" animations that the entity's
     * predicate requests.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria" , "geo/pollution_sheep.geo.json" );
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria" , "textures/entity/pollution_sheep.png" );
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria" , "animations/pollution_sheep.animation.json" );
    @Override
    public ResourceLocation getModelResource(PollutionSheepEntity animatable) {
        return MODEL;
    }
    @Override
    public ResourceLocation getTextureResource(PollutionSheepEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(PollutionSheepEntity animatable) {
        return ANIMATION;
    }
}
