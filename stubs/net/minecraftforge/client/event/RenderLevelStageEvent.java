// Stand-in for Forge's RenderLevelStageEvent: the stage being drawn and its pose stack.
package net.minecraftforge.client.event;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;
/**
 * Carries only stage, pose stack and partial tick, and defines just three of Forge's stages.
 */
public class RenderLevelStageEvent extends Event {
 private final Stage stage; private final PoseStack poseStack; private final float partialTick;
 public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick) { this.stage = stage; this.poseStack = poseStack; this.partialTick = partialTick; }
 public Stage getStage() { return stage; }
 public PoseStack getPoseStack() { return poseStack; }
 public float getPartialTick() { return partialTick; }
 public static final class Stage {
  public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage("after_translucent_blocks"), AFTER_TRIPWIRE_BLOCKS = new Stage("after_tripwire_blocks"), AFTER_LEVEL = new Stage("after_level");
  private final String name;
  private Stage(String name) { this.name = name; }
  public String toString() { return name; }
 }
}
