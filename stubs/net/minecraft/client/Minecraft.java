// Stand-in for Minecraft's client: one instance with no level or player; its renderers draw nothing.
package net.minecraft.client;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.player.Player;
public class Minecraft {
 /**
  * Created at class load, so m_91087_ never returns null; in Minecraft the instance exists only
  * after the client constructor runs.
  */
 private static final Minecraft INSTANCE = new Minecraft();
 public Player f_91074_;
 public final GameRenderer f_91063_ = new GameRenderer();
 private final RenderBuffers buffers = new RenderBuffers(); private final ItemRenderer itemRenderer = new ItemRenderer();
 private final ModelManager models = new ModelManager(); private final BlockEntityRenderDispatcher beDispatcher = new BlockEntityRenderDispatcher();
 private final EntityModelSet entityModels = new EntityModelSet();
 public static Minecraft m_91087_() { return INSTANCE; }
 public RenderBuffers m_91269_() { return buffers; }
 public ItemRenderer m_91291_() { return itemRenderer; }
 public ModelManager m_91304_() { return models; }
 public BlockEntityRenderDispatcher m_167982_() { return beDispatcher; }
 public EntityModelSet m_167973_() { return entityModels; }
}
