/*
 * Renders the sheep through GeckoLib and, while its f_20919_ counter is above zero, scales the
 * whole model through four consecutive stages: expand, shrink, expand again and final shrink.
 * Progress is (f_20919_ + partialTick) divided by 20 / globalSpeed and capped at 1. Each stage
 * maps its share of that progress through a power curve set by its speed field. The setters and
 * setAnimationPreset change these fields on this renderer instance, and the next m_7392_ call
 * reads them.
 */
package syriria.Custom.ModCreature.PollutionSheepEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionSheepRenderer extends GeoEntityRenderer<PollutionSheepEntity> {
    public PollutionSheepRenderer(EntityRendererProvider.Context renderManager ) {
        // Pairs the renderer with PollutionSheepModel, which supplies the geometry, texture and
        // animation locations.
        super(renderManager, new PollutionSheepModel() );
    }
    // 自定义参数
    private float globalSpeed = 4.0F;             // 整体动画速度
    private float firstExpandScale = 1.5F;        // 第一次扩张最大倍数
    private float firstExpandDuration = 0.25F;    // 第一次扩张持续时间（百分比）
    private float firstExpandSpeed = 0.8F;        // 第一次扩张速度
    private float firstShrinkScale = 0.8F;        // 第一次缩小最小倍数
    private float firstShrinkDuration = 0.25F;    // 第一次缩小持续时间（百分比）
    private float firstShrinkSpeed = 0.7F;        // 第一次缩小速度
    private float secondExpandScale = 1.8F;       // 第二次扩张最大倍数
    private float secondExpandDuration = 0.25F;   // 第二次扩张持续时间（百分比）
    private float secondExpandSpeed = 0.3F;       // 第二次扩张速度
    private float finalShrinkScale = 0.5F;        // 最终缩小倍数
    private float finalShrinkDuration = 0.25F;    // 最终缩小持续时间（百分比）
    private float finalShrinkSpeed = 0.8F;        // 最终缩小速度
    @Override
    public void m_7392_(PollutionSheepEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        // Matched by m_85849_ in the finally block on every exit path, including an exception from
        // the super call, so the scale below never carries over to later rendering.
        poseStack.m_85836_();
        try {
            // 当f_20919_ > 0时应用自定义动画
            if (entity.f_20919_ > 0) {
                // 使用整体速度参数
                float baseAnimationTime = 20.0F / globalSpeed; // 基准动画时长
                // With globalSpeed 4 the base time is 5. At f_20919_ 2 and partialTick 0, progress
                // is 0.4, which falls in the first shrink stage (0.25 to 0.5).
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0F);

                // The stages join without jumps: each one starts at the scale where the previous
                // one ended, going 1.0, firstExpandScale, firstShrinkScale, secondExpandScale,
                // finalShrinkScale.
                float scale;
                // 四个阶段的自定义动画曲线
                if (progress < firstExpandDuration) {
                    // 第一次扩张
                    float stageProgress = progress / firstExpandDuration;
                    // 使用自定义的速度参数（值越小变化越剧烈）
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    // A speed below 1 front-loads the change. With the defaults, halfway through
                    // this stage gives 0.5^0.8 ≈ 0.574, so the scale is 1 + 0.5 × 0.574 ≈ 1.29.
                    scale = 1.0F + (firstExpandScale - 1.0F) * stageProgress;

                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第一次缩小
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    // Continuing the progress 0.4 example: stageProgress is 0.15 / 0.25 = 0.6,
                    // 0.6^0.7 ≈ 0.70, and the scale is 1.5 − 0.7 × 0.70 ≈ 1.01.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;

                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第二次扩张
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;

                } else {
                    // 最终缩小
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // This stage has no upper check, so stageProgress ends at exactly 1, and the
                    // scale at finalShrinkScale, only when the four durations sum to 1, as they do
                    // in every preset below. Once progress is capped at 1 the scale holds there.
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // 应用缩放变换
                poseStack.m_85841_(scale, scale, scale);
            }
            // 渲染实体
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    // ========== 参数配置方法 ==========

    /**
     * 设置整体动画速度
     * @param speed 播放速度（值越大播放越快）
     */
    public void setGlobalSpeed(float speed) {
        // Speed must be positive. Zero makes the base time infinite, so progress stays 0 and the
        // scale stays at 1.0; a negative speed makes progress negative and the power curve yields
        // NaN.
        this.globalSpeed = speed;
    }

    /**
     * 设置第一次扩张参数
     * @param scale 最大放大倍数
     * @param duration 持续时间（0-1，百分比）
     * @param speed 动画速度（值越小变化越剧烈）
     */
    public void setFirstExpandParams(float scale, float duration, float speed) {
        // A zero duration here is safe: progress is never below 0, so the stage is simply skipped.
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    /**
     * 设置第一次缩小参数
     * @param scale 最小缩小倍数
     * @param duration 持续时间（0-1，百分比）
     * @param speed 动画速度（值越小变化越剧烈）
     */
    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    /**
     * 设置第二次扩张参数
     * @param scale 最大扩张倍数
     * @param duration 持续时间（0-1，百分比）
     * @param speed 动画速度（值越小变化越剧烈）
     */
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    /**
     * 设置最终缩小参数
     * @param scale 最终倍数（0.5表示缩小到一半）
     * @param duration 持续时间（0-1，百分比）
     * @param speed 动画速度（值越小变化越剧烈）
     */
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        // Unlike the earlier stages, a zero duration here is not skipped: the final stage is
        // entered whenever progress reaches the earlier thresholds, and it then divides by zero.
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    // ========== 预设动画类型 ==========

    /**
     * 按名称设置预设动画参数
     */
    public void setAnimationPreset(String preset) {
        // Matching ignores case, so "Jelly" selects the jelly preset. Any other name falls to the
        // default branch, whose values (for example first shrink 1.1, second expand 2.0, speed 5)
        // differ from the field initializers, so even an unknown name changes the look. A null
        // preset throws from toLowerCase.
        switch (preset.toLowerCase()) {
            case "explosive":
                // 爆炸式
                setFirstExpandParams(1.3F, 0.2F, 0.8F);
                setFirstShrinkParams(1.0F, 0.2F, 0.7F);
                setSecondExpandParams(2.5F, 0.3F, 0.2F);
                // A final scale of 0 means the model ends the sequence at zero size.
                setFinalShrinkParams(0.0F, 0.3F, 0.9F);  // 完全消失
                setGlobalSpeed(6.0F);
                break;
            case "jelly":
                // 果冻式
                setFirstExpandParams(1.4F, 0.3F, 1.5F);
                setFirstShrinkParams(0.9F, 0.25F, 1.4F);
                setSecondExpandParams(1.7F, 0.25F, 1.5F);
                setFinalShrinkParams(1.0F, 0.2F, 1.6F);
                setGlobalSpeed(3.0F);
                break;
            case "pulse":
                // 脉冲式
                setFirstExpandParams(1.2F, 0.25F, 0.5F);
                setFirstShrinkParams(0.95F, 0.25F, 0.5F);
                setSecondExpandParams(1.3F, 0.25F, 0.5F);
                setFinalShrinkParams(1.0F, 0.25F, 0.5F);
                setGlobalSpeed(8.0F);
                break;
            default:
                // 默认
                setFirstExpandParams(1.5F, 0.25F, 0.8F);
                setFirstShrinkParams(1.1F, 0.25F, 0.7F);
                setSecondExpandParams(2.0F, 0.25F, 0.3F);
                setFinalShrinkParams(0.5F, 0.25F, 0.8F);
                setGlobalSpeed(5.0F);
        }
    }

}
