// Stand-in for Minecraft's EntityRenderer: holds shadow settings; drawing does nothing.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
public abstract class EntityRenderer<T extends Entity> {
 protected EntityRenderer(EntityRendererProvider.Context context) {}
 /**
  * Always true here, while Minecraft tests the entity's box against the frustum.
  */
 public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) { return true; }
 public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {}
 public abstract ResourceLocation m_5478_(T entity);
}
