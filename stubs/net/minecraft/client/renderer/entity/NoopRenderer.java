// Stand-in for Minecraft's NoopRenderer: draws nothing; its texture is the block atlas.
package net.minecraft.client.renderer.entity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
public class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
 public NoopRenderer(EntityRendererProvider.Context context) { super(context); }
 public ResourceLocation m_5478_(T entity) { return new ResourceLocation("textures/atlas/blocks.png"); }
}
