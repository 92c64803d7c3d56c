/*
 * Draws the pollution pig through GeckoLib with PollutionPigModel, adding a four-stage size pulse
 * while entity.f_20919_ is above zero. Progress runs from 0 to 1 over 20/globalSpeed ticks; each
 * stage owns a slice of that range, eases its local progress with an exponent, and moves the scale
 * from where the previous stage ended to its own target. The setters and setAnimationPreset
 * replace these parameters, which every frame reads.
 */
package syriria.Custom.ModCreature.PollutionPigEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionPigRenderer extends GeoEntityRenderer<PollutionPigEntity> {

    public PollutionPigRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionPigModel());
    }

    /**
     * Pulse length is 20/globalSpeed ticks: 4 gives 5 ticks; 0 makes the length infinite, so
     * progress stays 0 and scale stays 1.
     */
    private float globalSpeed = 4.0f;
    /**
     * Per stage, Scale is the target size, Duration its share of the 0-to-1 progress, and Speed
     * the exponent on local progress: below 1 the change is front-loaded, above 1 it starts
     * slowly.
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
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;

    @Override
    public void m_7392_(PollutionPigEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Paired with m_85849_ in the finally block, which runs even if the parent render throws,
        // so the scale set below stays within this call.
        poseStack.m_85836_();

        try {
            if (entity.f_20919_ > 0) {
                float baseAnimationTime = (20f / globalSpeed);
                // Clamped at 1, so after the pulse the final stage holds finalShrinkScale. With
                // globalSpeed 4, f_20919_ 2 and partialTicks 0.5, progress is 2.5/5 = 0.5.
                float progress = Math.min((entity.f_20919_ + partialTicks) / baseAnimationTime, 1.0f);

                float scale;

                // Boundaries fall at the running sum of durations; 0.5 equals 0.25 + 0.25, so it
                // skips the second stage and starts the third with local progress 0, giving scale
                // 0.8.
                if (progress < firstExpandDuration) {

                    float stageProgress = progress / firstExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;

                } else if (progress < (firstExpandDuration + firstShrinkDuration)) {

                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;

                } else if (progress < (firstExpandDuration + firstShrinkDuration + secondExpandDuration)) {

                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;

                } else {

                    // The presets keep the four durations summing to 1; with a smaller sum this
                    // stage's progress passes 1 at the end and scale goes beyond finalShrinkScale.
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                poseStack.m_85841_(scale, scale, scale);
            }

            super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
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
     * Lower-cases the name, so "Jelly" matches "jelly"; a null name throws from toLowerCase, and
     * any unknown name gets the default values, which differ from the field initializers
     * (firstShrinkScale 1.1 not 0.8, secondExpandScale 2.0 not 1.8, globalSpeed 5 not 4).
     */
    public void setAnimationPreset(String preset) {
        switch (preset.toLowerCase()) {
            case "explosive":

                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // A final scale of 0 leaves the model at zero size once progress reaches 1; at
                // speed 6 the pulse lasts about 3.3 ticks.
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

            case "default":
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
