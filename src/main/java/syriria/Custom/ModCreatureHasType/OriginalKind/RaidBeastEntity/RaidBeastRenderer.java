/*
 * Draws the beast through GeckoLib at a base scale, and while it dies runs a four-stage scale
 * pulse: expand, shrink, expand again, then a final shrink. The stage table can be changed with
 * per-stage setters or with a named preset. Each stage has a target scale, a share of the
 * animation and an exponent that shapes how fast it moves toward that target.
 */
package syriria.Custom.ModCreatureHasType.OriginalKind.RaidBeastEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RaidBeastRenderer extends GeoEntityRenderer<RaidBeastEntity> {

    public RaidBeastRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RaidBeastModel());
    }
    /**
     * Each duration is a share of the 0 to 1 death progress. Each speed is an exponent on stage
     * progress: below 1 changes fastest at the start, above 1 eases in.
     */
    private float baseScale = 1.3f;
    private float globalSpeed = 4.0f;
    private float firstExpandScale = 1.5f;
    private float firstExpandDuration = 0.25f;
    private float firstExpandSpeed = 0.8f;
    private float firstShrinkScale = 0.8f;
    private float firstShrinkDuration = 0.25f;
    private float firstShrinkSpeed = 0.7f;
    private float secondExpandScale = 1.8f;
    private float secondExpandDuration = 0.25f;
    private float secondExpandSpeed = 0.3f;
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;
    @Override
    public void m_7392_(RaidBeastEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Push and pop inside try/finally keep the pose stack balanced even if the parent render
        // throws.
        poseStack.m_85836_();
        try {
            float scale = baseScale;
            // While dying, the scale runs through expand, shrink, expand and final shrink stages
            if (entity.f_20919_ > 0) {
                // With globalSpeed 4 the whole pulse lasts 5 ticks. A speed of 0 divides to
                // infinity, which holds progress at 0 and the scale at baseScale.
                float baseAnimationTime = 20.0f / globalSpeed;
                // Example: deathTime 2 with partialTick 0.5 gives 2.5 / 5 = 0.5. That lands at the
                // start of the second expand stage, so the scale is 1.3 × 0.8 = 1.04.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                float animationScale;
                if (progress < firstExpandDuration) {
                    float stageProgress = progress / firstExpandDuration;
                    // With the default exponent 0.8, halfway through the stage becomes 0.5^0.8 ≈
                    // 0.57, so the growth is front-loaded.
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    // The first stage always starts from 1.0, not from any earlier scale.
                    animationScale = 1.0f + (firstExpandScale - 1.0f) *stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    animationScale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    animationScale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // If the four durations add up to less than 1, this stage's progress is held
                    // at 1 and the scale stays at finalShrinkScale. With "pulse" the durations sum
                    // to 0.6, so at full progress the scale ends at 1.0.
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    animationScale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }
                // Stage scales multiply baseScale, so a stage scale of 0 collapses the model
                // entirely.
                scale = baseScale * animationScale;
            }
            poseStack.m_85841_(scale, scale, scale);
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }
    public void setBaseScale(float scale) {
        this.baseScale = scale;
    }
    public float getBaseScale() {
        return baseScale;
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
     * Case does not matter, so "Jelly" picks jelly; a null preset throws. Unknown names fall to
     * the default table, which differs from the field starting values: first shrink is 1.1 instead
     * of 0.8, and global speed is 5 instead of 4.
     */
    public void setAnimationPreset(String preset) {
        switch (preset.toLowerCase()) {
            case "explosive" -> {
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // These durations add up to 1.0, so the final stage completes and the model
                // shrinks to nothing.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
            }
            case "jelly" -> {
                setFirstExpandParams(1.4f, 0.30f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.20f, 1.6f);
                setGlobalSpeed(3.0f);
            }
            case "pulse" -> {
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.15f, 0.5f);
                setGlobalSpeed(8.0f);
            }
            default -> {
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
            }
        }
    }
}
