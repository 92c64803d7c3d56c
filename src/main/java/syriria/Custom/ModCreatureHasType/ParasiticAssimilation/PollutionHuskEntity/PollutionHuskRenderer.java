/*
 * Draws the husk with PollutionHuskModel and, while the entity's f_20919_ is positive, scales the
 * whole model along a four-stage curve before the superclass draws it. Progress is f_20919_ plus
 * partialTick divided by 20 / globalSpeed, capped at 1. Each stage covers a fraction of progress
 * set by its duration, eases through Math.pow with its speed exponent, and begins at the scale
 * where the previous stage ended. The setters and presets overwrite fields on the renderer
 * instance, so every husk drawn by that renderer afterwards uses the new values.
 */
package syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionHuskEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/*
 * 死亡动画：随 entity.f_20919_ 增长，按 放大 → 缩小 → 再放大 → 最终缩小 四段曲线缩放模型
 */
public class PollutionHuskRenderer extends GeoEntityRenderer<PollutionHuskEntity> {
    public PollutionHuskRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionHuskModel());
    }

    // 基础速度控制
    private float globalSpeed = 4.0f; // 全局速度倍数

    // 第一次放大参数
    private float firstExpandScale = 1.5f;
    private float firstExpandDuration = 0.25f; // 持续时间(占总时间的比例)
    private float firstExpandSpeed = 0.8f; // 速度系数,小于1加速,大于1减速

    // 第一次缩小参数
    private float firstShrinkScale = 0.8f;
    private float firstShrinkDuration = 0.25f;
    private float firstShrinkSpeed = 0.7f;

    // 第二次放大参数
    private float secondExpandScale = 1.8f;
    private float secondExpandDuration = 0.25f;
    private float secondExpandSpeed = 0.3f;

    // 最终缩小参数
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;

    @Override
    public void m_7392_(PollutionHuskEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Paired with m_85849_ in the finally block, so the pair runs exactly once per call even
        // if super.m_7392_ throws.
        poseStack.m_85836_();
        try {
            // At zero the model is drawn at its normal size with no scaling.
            if (entity.f_20919_ > 0) {
                // 基础动画参数（可动态调整）
                float baseAnimationTime = 20.0f / globalSpeed;
                // With globalSpeed 4 the curve spans 5 ticks; at f_20919_ 2 and partialTick 0.5,
                // progress is 0.5, which selects the third branch at its start and gives scale
                // 0.8.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                // 可配置的缩放曲线
                float scale;
                // Stage bounds come from summing the durations. If the four durations sum below 1,
                // the last stage's progress is clamped at 1, so the scale holds at the final target.
                if (progress < firstExpandDuration) {
                    // 第一次放大
                    float stageProgress = progress / firstExpandDuration;
                    // An exponent below 1 front-loads the stage: halfway through, 0.5^0.8 is about
                    // 0.574, giving scale 1 + 0.5 * 0.574, about 1.29.
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第一次缩小
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    // Starting from firstExpandScale keeps the curve continuous with the end of
                    // the first stage.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第二次放大
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 最终缩小
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    // At progress 1 with the field defaults, the scale is 1.8 - 1.3 * 1 = 0.5.
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // 应用计算后的缩放
                poseStack.m_85841_(scale, scale, scale);
            }

            // The superclass draws after the scale has been applied, so the whole model is
            // resized.
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    // 动画参数配置器
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    /**
     * Nothing checks that the four durations sum to 1; m_7392_ uses their running sums as the
     * stage bounds.
     */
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

    // 预设动画效果
    public void setAnimationPreset(String presetName) {
        // Matching ignores case, and any unrecognized name gets the default values. Those values
        // differ from the field initializers, for example a global speed of 5 rather than 4.
        switch (presetName.toLowerCase()) {
            case "explosive":
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // A final scale of 0 shrinks the model to nothing at the end, and at speed 6 the
                // curve spans about 3.33 ticks.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly":
                // Exponents above 1 start each stage slowly and finish it quickly.
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;

            case "pulse":
                // These durations sum to 0.6, so the last stage reaches its target at progress 0.6
                // and holds scale 1.0; at speed 8 the curve spans 2.5 ticks.
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.15f, 0.5f);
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
