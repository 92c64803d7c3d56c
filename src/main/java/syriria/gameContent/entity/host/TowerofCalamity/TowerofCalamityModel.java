/*
 * Supplies GeckoLib with a fixed geometry file, texture and animation file, all under the
 * "syriria" namespace. The renderer builds one of these and asks it for each resource when
 * drawing.
 */
package syriria.gameContent.entity.host.TowerofCalamity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TowerofCalamityModel extends GeoModel<TowerofCalamityEntity> {
    /**
     * Each getter below ignores its argument and returns one of these shared constants, so every
     * instance resolves to the same three files.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/tower.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/tower.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/tower.animation.json");

    @Override
    public ResourceLocation getModelResource(TowerofCalamityEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TowerofCalamityEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TowerofCalamityEntity animatable) {
        return ANIMATION;
    }

}
