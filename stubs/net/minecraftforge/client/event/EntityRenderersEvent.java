// Stand-in for Forge's EntityRenderersEvent: RegisterRenderers keeps the renderer providers by type.
package net.minecraftforge.client.event;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;
public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
 public static class RegisterRenderers extends EntityRenderersEvent {
  /**
   * Providers are only kept in these maps; Forge hands them straight to Minecraft's entity and
   * block entity renderer registries.
   */
  public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
  public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
  public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { entityRenderers.put(type, provider); }
  public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { blockEntityRenderers.put(type, provider); }
 }
}
