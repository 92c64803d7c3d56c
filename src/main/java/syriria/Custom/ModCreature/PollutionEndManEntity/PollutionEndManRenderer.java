/*
 * Draws PollutionEndManEntity through GeckoLib with PollutionEndManModel. While the entity's
 * f_20919_ counter is positive, it scales the whole model through four eased stages: expand,
 * shrink, expand again, then a final shrink. Each stage has a target scale, a share of total
 * progress and an easing exponent, all held in mutable fields that the setters and
 * setAnimationPreset overwrite. Each render pushes the pose, applies the scale, hands off to the
 * GeckoLib renderer and pops in a finally block.
 */
package syriria.Custom.ModCreature.PollutionEndManEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionEndManRenderer extends GeoEntityRenderer<PollutionEndManEntity> {

    public PollutionEndManRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionEndManModel());
    }

    /**
     * Full progress takes 20 divided by this many counter ticks, so 4 gives 5 ticks and a larger
     * value plays faster.
     */
    private float globalSpeed = 4.0f;
    /**
     * In each stage, Scale is the size reached at the stage's end, Duration is its share of
     * progress from 0 to 1, and Speed is the exponent applied to its linear fraction: below 1
     * front-loads the change and above 1 delays it.
     */
    private float firstExpandScale = 1.5f;
    private float firstExpandDuration = 0.25f;
    private float firstExpandSpeed = 0.8f;

    private float firstShrinkScale = 0.8f;
    private float firstShrinkDuration = 0.25f;
    private float firstShrinkSpeed = 0.7f;

    private float secondExpandScale = 1.8f;
    private float secondExpandDuration = 0.25f;
    private float secondExpandSpeed = 0.3f;

    /**
     * The four durations need to total 1, as the defaults and every preset do, so that the last
     * stage ends exactly as progress reaches its cap; a smaller total lets the final fraction pass
     * 1 and overshoot finalShrinkScale.
     */
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;

    @Override
    public void m_7392_(PollutionEndManEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        // The push and the pop in the finally block keep the stack balanced even if the superclass
        // render throws, so this scale never carries over to later draws.
        poseStack.m_85836_();
        try {
            // 死亡动画：先膨胀、收缩、再膨胀、最后收缩
            if (entity.f_20919_ > 0) {
                float baseAnimationTime = 20.0f / globalSpeed;
                // Progress is capped at 1. For example, with counter 1, partialTick 0 and the
                // default speed 4, progress is 1/5 = 0.2, which falls in the first stage; its
                // fraction 0.8 eased by 0.8 is about 0.837, giving a scale of 1 + 0.5 × 0.837 ≈
                // 1.42.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                float scale;

                // The stage is picked by cumulative duration, and each stage starts from the
                // previous stage's end scale, so the size is continuous at every boundary.
                if (progress < firstExpandDuration) {
                    float stageProgress = progress / firstExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // Scales uniformly about the current pose origin before the model is drawn.
                poseStack.m_85841_(scale, scale, scale);
            }

            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        } finally {
            poseStack.m_85849_();
        }
    }

    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    public void setFirstExpandParams(float scale, float duration, float speed) {
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    /**
     * Matching ignores case. An unrecognised name takes the default branch, whose values differ
     * from the field initialisers; a renderer that never calls this keeps firstShrinkScale 0.8,
     * secondExpandScale 1.8 and speed 4.
     */
    public void setAnimationPreset(String preset) {
        switch (preset.toLowerCase()) {
            // Explosive ends at scale 0, so the model shrinks to nothing; jelly uses exponents
            // above 1 for slow-starting stages, and pulse stays between 0.95 and 1.3 at the
            // fastest speed.
            case "explosive":
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;
            case "jelly":
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;
            case "pulse":
                setFirstExpandParams(1.2f, 0.25f, 0.5f);
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f);
                break;
            default:
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
