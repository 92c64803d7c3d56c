/*
 * Renders an item by drawing the null_sky_light inventory model twice. The first pass uses the
 * light passed in; the second is scaled up slightly with full packed light, so a bright shell
 * surrounds the normal model.
 */
package syriria.Custom.ModWeapon.GoderWeapon.NullGoder;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class NullItemRenderer extends BlockEntityWithoutLevelRenderer {
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria", "textures/item/weapon/god_thing/null_sky_light.png");
    private static final ModelResourceLocation BASE_MODEL_LOCATION = new ModelResourceLocation("syriria", "null_sky_light", "inventory");

    public NullItemRenderer() {
        // Both superclass arguments are read from the client instance, so construction needs the
        // running client.
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BakedModel baseModel = Minecraft.m_91087_().m_91304_().m_119422_(BASE_MODEL_LOCATION);
        itemRenderer.m_115143_(stack, transformType, false, poseStack, buffer, packedLight, packedOverlay, baseModel);

        // Packs the highest block and sky light values, so the second pass ignores the light at
        // the item's position.
        int fullBright = 0xF000F0; // Full brightness

        // Render the glow effect
        poseStack.m_85836_();
        // Scaling by 1.02 makes each dimension 2 percent larger, so a 1 unit edge becomes 1.02;
        // the push and pop keep this scale off later rendering.
        poseStack.m_85841_(1.02f, 1.02f, 1.02f);
        itemRenderer.m_115143_(stack, transformType, false, poseStack, buffer, fullBright, packedOverlay, baseModel);
        poseStack.m_85849_();
    }
}
