/*
 * Maps every InfectedIronGolemEntity to one fixed GeckoLib model, texture and animation file under
 * the syriria namespace.
 */
package syriria.gameContent.entity.host.InfectedIronGolem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedIronGolemModel extends GeoModel<InfectedIronGolemEntity> {
    /**
     * The paths resolve under the syriria namespace, with files named infected_iron_golem.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/infected_iron_golem.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/infected_iron_golem.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/infected_iron_golem.animation.json");

    /**
     * The animatable argument is not used; every instance gets the same MODEL, and the two getters
     * below behave the same way.
     */
    @Override
    public ResourceLocation getModelResource(InfectedIronGolemEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedIronGolemEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(InfectedIronGolemEntity animatable) {
        return ANIMATION;
    }
}
