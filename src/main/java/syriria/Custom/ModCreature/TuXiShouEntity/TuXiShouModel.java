package syriria.Custom.ModCreature.TuXiShouEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Paths are fixed in the "syriria" namespace and shared by every instance. The animation file must
 * define "rest", "run", "skill1" and "skill2", which TuXiShouEntity plays by name.
 */
public class TuXiShouModel extends GeoModel<TuXiShouEntity> {
        private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/tu_xi_shou.geo.json");
        private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/tu_xi_shou.png");
                private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/tu_xi_shou.animation.json");

            @Override
                public ResourceLocation getModelResource(TuXiShouEntity animatable) { return MODEL; }

            @Override
                public ResourceLocation getTextureResource(TuXiShouEntity animatable) { return TEXTURE; }

            @Override
                public ResourceLocation getAnimationResource(TuXiShouEntity animatable) { return ANIMATION; }
        }
