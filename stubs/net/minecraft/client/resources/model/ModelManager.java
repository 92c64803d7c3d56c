// Stand-in for Minecraft's ModelManager: every lookup gives the empty model.
package net.minecraft.client.resources.model;
import net.minecraft.resources.ResourceLocation;
public class ModelManager {
 public BakedModel m_119422_(ModelResourceLocation loc) { return BakedModel.EMPTY; }
 public BakedModel getModel(ResourceLocation loc) { return BakedModel.EMPTY; }
}
