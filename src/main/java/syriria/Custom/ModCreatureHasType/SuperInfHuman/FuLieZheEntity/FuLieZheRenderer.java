/*
 * Draws FuLieZheEntity with FuLieZheModel and FuLieZheGlowLayer, and while f_20919_ is positive it
 * first scales the whole pose through four stages: expand, shrink, expand again, then a final
 * shrink. Progress is (f_20919_ + partialTick) divided by 20 / globalSpeed and capped at 1. Each
 * stage takes a slice of that progress given by its duration and eases with its speed exponent.
 * The setters and setAnimationPreset replace these fields, and the next m_7392_ call reads the new
 * values.
 */
package syriria.Custom.ModCreatureHasType.SuperInfHuman.FuLieZheEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FuLieZheRenderer extends GeoEntityRenderer<FuLieZheEntity> {
    public FuLieZheRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FuLieZheModel());
        // 添加发光渲染层
        this.addRenderLayer(new FuLieZheGlowLayer(this));
    }

    // 全局动画速度控制
    private float globalSpeed = 4.0f;

    // 第一次放大参数
    private float firstExpandScale = 1.5f;
    /**
     * Durations are fractions of the 0 to 1 progress range, and the four defaults add up to 1.0.
     */
    private float firstExpandDuration = 0.25f;
    /**
     * Speed is an exponent on the stage's own 0 to 1 progress: below 1 the change comes early,
     * above 1 it comes late.
     */
    private float firstExpandSpeed = 0.8f;

    // 第一次缩小参数
    private float firstShrinkScale = 0.8f;
    private float firstShrinkDuration = 0.25f;
    private float firstShrinkSpeed = 0.7f;

    // 第二次放大参数
    private float secondExpandScale = 1.8f;
    private float secondExpandDuration = 0.25f;
    private float secondExpandSpeed = 0.3f;

    // 最终消失参数
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;

    @Override
    public void m_7392_(FuLieZheEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The push and the pop in finally keep the scale limited to this entity, even if super
        // throws.
        poseStack.m_85836_();
        try {
            if (entity.f_20919_ > 0) {
                // 基础时长20ticks，通过globalSpeed加速
                float baseAnimationTime = 20.0f / globalSpeed;
                // With globalSpeed 4 the animation lasts 5 ticks; f_20919_ 2 plus partialTick 0.5
                // gives progress 0.5, which is not below 0.5, so it lands at the start of the
                // second expand with scale 0.8.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                // 缩放值
                float scale;

                // Example: progress 0.125 gives stage progress 0.5, and 0.5 to the power 0.8 is
                // about 0.574, so scale is 1 + 0.5 × 0.574 ≈ 1.287.
                if (progress < firstExpandDuration) {
                    // 第一次放大
                    float stageProgress = progress / firstExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第一次缩小
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    // Each stage starts from the scale where the previous one ends, so the scale
                    // does not jump at the boundaries.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第二次放大
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 最终消失
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // If the durations add up to less than 1 (the pulse preset uses four 0.15
                    // slices, 0.6 in total), the cap holds the final scale for the rest of the
                    // progress.
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // The uniform scale goes onto poseStack before super draws, so the whole model is
                // resized about the current origin.
                poseStack.m_85841_(scale, scale, scale);
            }

            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    // 全局速度调整方法
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    // 第一次放大参数设置
    public void setFirstExpandParams(float scale, float duration, float speed) {
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    // 第一次缩小参数设置
    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    // 第二次放大参数设置
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    // 最终消失参数设置
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    // 快速设定不同风格的动画
    public void setAnimationPreset(String preset) {
        // Lowercasing lets "Jelly" match "jelly". Any other name takes the default set, whose
        // values differ from the starting fields: firstShrinkScale 1.1 instead of 0.8, and
        // globalSpeed 5 instead of 4.
        switch (preset.toLowerCase()) {
            case "explosive":
                // 爆炸风格：快速放大，突然消失
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly":
                // 果冻风格：弹性变形
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;

            case "pulse":
                // 脉冲风格：快速节奏
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.15f, 0.5f);
                setGlobalSpeed(8.0f);
                break;

            default:
                // 默认风格
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
