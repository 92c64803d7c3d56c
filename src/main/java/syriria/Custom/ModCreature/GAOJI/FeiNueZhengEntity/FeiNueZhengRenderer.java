/*
 * Draws FeiNueZhengEntity through GeckoLib. While f_20919_ is above zero, it scales the whole
 * model in four timed stages: grow, shrink, grow again, then a final shrink. Each stage maps its
 * slice of the overall progress to 0..1, bends that value with Math.pow using the stage's
 * exponent, and interpolates between the stage's start and end scales. The setters and
 * setAnimationPreset replace all of these parameters. The field initialisers apply only until one
 * of them is called.
 */
package syriria.Custom.ModCreature.GAOJI.FeiNueZhengEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FeiNueZhengRenderer extends GeoEntityRenderer<FeiNueZhengEntity> {
    public FeiNueZhengRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FeiNueZhengModel());
    }
    /**
     * Divides the base span of 20. At 4.0 the whole sequence spans 5 units of f_20919_; at 5.0 it
     * spans 4.
     */
    private float globalSpeed = 4.0f;  // 全局速度倍率
    private float firstExpandScale = 1.5f;   // 第一阶段放大
    /**
     * The four durations are shares of overall progress laid end to end; at 0.25 each they cover
     * exactly 0 to 1.
     */
    private float firstExpandDuration = 0.25f; // 放大阶段持续时间
    /**
     * Exponents below 1 front-load a stage: 0.4 raised to 0.8 is about 0.48, so the change starts
     * fast and then eases off.
     */
    private float firstExpandSpeed = 0.8f;   // 放大阶段速度倍率
    private float firstShrinkScale = 0.8f;   // 第一阶段收缩
    private float firstShrinkDuration = 0.25f; // 收缩阶段持续时间
    private float firstShrinkSpeed = 0.7f;   // 收缩阶段速度倍率
    private float secondExpandScale = 1.8f;  // 第二阶段放大
    private float secondExpandDuration = 0.25f; // 第二次放大持续时间
    private float secondExpandSpeed = 0.3f;  // 第二次放大速度倍率
    private float finalShrinkScale = 0.5f;   // 最终收缩
    private float finalShrinkDuration = 0.25f;   // 最终收缩持续时间
    private float finalShrinkSpeed = 0.8f;   // 最终收缩速度倍率
    public void m_7392_(FeiNueZhengEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // Pushed before scaling and popped in finally, so the scale never carries into later
        // rendering, even if the parent render throws.
        poseStack.m_85836_();
        try {
            if (entity.f_20919_ > 0) {
                float baseAnimationTime = 20f / globalSpeed; // 基础动画总时长
                // Example: with globalSpeed 4, f_20919_ 2 and partialTick 0.5, progress is 2.5 / 5
                // = 0.5. That is the start of stage three, at firstShrinkScale. The clamp at 1
                // holds the final scale afterwards.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                float scale;

                // Stage-one example: progress 0.1 gives 0.1 / 0.25 = 0.4, then 0.4^0.8 ≈ 0.48, and
                // the scale becomes 1 + 0.5 * 0.48 ≈ 1.24.
                if (progress < firstExpandDuration) {
                    // 第一阶段：放大
                    float stageProgress = progress / firstExpandDuration;
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第二阶段：收缩
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    // Each stage starts at the scale where the previous one ended, so the size has
                    // no jumps at stage boundaries.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第三阶段：再次放大
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 第四阶段：最终收缩
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // Only this last stage clamps its own progress. If the durations add up to
                    // less than 1, the scale settles at finalShrinkScale for the rest of the span;
                    // "pulse" (4 × 0.15 = 0.6) does this.
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // Uniform scale on all three axes, applied before super renders, so it covers the
                // whole model.
                poseStack.m_85841_(scale, scale, scale);
            }

            // When f_20919_ is 0 nothing is scaled and the model renders at its normal size.
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }
    /**
     * Each setter takes a target scale, a share of overall progress and a Math.pow exponent. No
     * checks are made, so keeping the four durations summing to 1 is up to the caller.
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
    public void setAnimationPreset(String preset) {
        // Lower-cased first, so "Jelly" and "JELLY" match. A null preset throws from toLowerCase,
        // and any unknown name falls to the standard branch.
        switch (preset.toLowerCase()) {
            case "explosive":
                setFirstExpandParams(1.3f, 0.20f, 0.8f);     // 快速放大
                setFirstShrinkParams(1.0f, 0.20f, 0.7f);     // 快速收缩
                setSecondExpandParams(2.5f, 0.30f, 0.2f);    // 快速爆发放大
                // A final scale of 0 shrinks the model to nothing by the end of the sequence.
                setFinalShrinkParams(0.0f, 0.30f, 0.9f);     // 最终消失
                setGlobalSpeed(6.0f);
                break;

            // Uses exponents above 1, so each stage starts slowly and speeds up, and the sequence
            // ends back at scale 1.
            case "jelly":
                setFirstExpandParams(1.4f, 0.30f, 1.5f);     // 缓慢膨胀
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);     // 缓慢收缩
                setSecondExpandParams(1.7f, 0.25f, 1.5f);    // 第二次缓慢膨胀
                setFinalShrinkParams(1.0f, 0.20f, 1.6f);     // 缓慢恢复原状
                setGlobalSpeed(3.0f);
                break;

            case "pulse":
                setFirstExpandParams(1.2f, 0.15f, 0.5f);     // 轻微脉冲
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);    // 降低强度
                setSecondExpandParams(1.3f, 0.15f, 0.5f);    // 第二次轻微脉冲
                setFinalShrinkParams(1.0f, 0.15f, 0.5f);     // 恢复正常
                setGlobalSpeed(8.0f);
                break;

            default: // standard
                // Differs from the field initialisers: it shrinks to 1.1, expands to 2.0 and uses
                // speed 5.0, instead of 0.8, 1.8 and 4.0.
                setFirstExpandParams(1.5f, 0.25f, 0.8f);     // 标准设置
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);  // 第二阶段使用更快的速度倍率
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
