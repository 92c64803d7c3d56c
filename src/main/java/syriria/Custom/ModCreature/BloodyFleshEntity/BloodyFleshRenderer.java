/*
 * Scales a BloodyFleshEntity's rendered model through four stages in turn (expand, shrink, expand,
 * final shrink) whenever its f_20919_ value is above zero, then lets GeckoLib draw it. The render
 * override turns f_20919_ plus partialTick into a progress from 0 to 1. It finds the stage whose
 * slice of that range holds the progress, eases inside the stage with a power curve and applies
 * one uniform scale. The timing and size values are fields of the renderer, so the setters and
 * presets change the animation for every entity this instance draws.
 */
package syriria.Custom.ModCreature.BloodyFleshEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BloodyFleshRenderer extends GeoEntityRenderer<BloodyFleshEntity> {
    public BloodyFleshRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BloodyFleshModel());
    }

    // 动画参数可调整
    private float globalSpeed = 4.0f; // 全局速度倍率 (数值越大动画越快)

    // 第一次扩张参数
    private float firstExpandScale = 1.5f; // 第一次扩张最大缩放
    /**
     * Duration fields are slices of the 0–1 progress range, taken in stage order; the initial
     * values and every preset make the four slices add up to 1.
     */
    private float firstExpandDuration = 0.25f; // 第一次扩张持续时间系数 (0.0-1.0)
    /**
     * Speed fields are exponents on the stage's own 0–1 progress: below 1 most of the change comes
     * early in the stage, above 1 it comes late.
     */
    private float firstExpandSpeed = 0.8f; // 第一次扩张缓动指数

    // 第一次收缩参数
    private float firstShrinkScale = 0.8f; // 第一次收缩目标缩放
    private float firstShrinkDuration = 0.25f; // 第一次收缩持续时间系数 (0.0-1.0)
    private float firstShrinkSpeed = 0.7f; // 第一次收缩缓动指数

    // 第二次扩张参数
    private float secondExpandScale = 1.8f; // 第二次扩张最大缩放
    private float secondExpandDuration = 0.25f; // 第二次扩张持续时间系数 (0.0-1.0)
    private float secondExpandSpeed = 0.3f; // 第二次扩张缓动指数

    // 最终收缩参数
    private float finalShrinkScale = 0.5f; // 最终收缩目标缩放
    private float finalShrinkDuration = 0.25f; // 最终收缩持续时间系数 (0.0-1.0)
    private float finalShrinkSpeed = 0.8f; // 最终收缩缓动指数

    // 自定义渲染方法，添加死亡缩放动画效果
    @Override
    public void m_7392_(BloodyFleshEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_(); // 保存变换矩阵

        // The finally block restores the pose even if the parent render throws, so this scale
        // cannot carry over into later draws.
        try {
            // 只有在已死亡状态下才应用动画
            if (entity.f_20919_ > 0) {
                // 基础动画总时长(tick) - 除以全局速度
                float baseAnimationTime = 20.0f / globalSpeed;
                // With globalSpeed 4 the animation spans 5 ticks, so f_20919_ 1 and partialTick
                // 0.5 give progress 1.5 / 5 = 0.3, which lands in the first shrink stage. Capping
                // at 1 holds the end scale once the time runs out.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                float scale;

                // Stage bounds are running sums of the durations, so a zero duration in one of the
                // first three stages empties its range and that stage is skipped.
                if (progress < firstExpandDuration) {
                    // 第一次扩张
                    float stageProgress = progress / firstExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第一次收缩
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    // Continuing the example: (0.3 - 0.25) / 0.25 = 0.2, raised to 0.7 is about
                    // 0.32, so scale = 1.5 - 0.7 × 0.32 ≈ 1.27. Each stage starts from the scale
                    // the previous one ended on, so the size never jumps.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第二次扩张
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 最终收缩
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    // When the durations sum to 1, progress 1 gives stage progress 1 here and the
                    // scale settles on finalShrinkScale.
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // 应用缩放变换
                poseStack.m_85841_(scale, scale, scale);
            }

            // 调用父类正常渲染实体
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_(); // 确保恢复变换矩阵
        }
    }

    // 全局动画速度控制方法
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    // 参数调节方法 - 第一次扩张阶段
    public void setFirstExpandParams(float scale, float duration, float speed) {
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    // 参数调节方法 - 第一次收缩阶段
    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    // 参数调节方法 - 第二次扩张阶段
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    // 参数调节方法 - 最终收缩阶段
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    // 动画预设方法 - 提供一些预设的动画风格
    public void setAnimationPreset(String preset) {
        // A null preset throws from toLowerCase, and any other unmatched name takes the default
        // case. The default values differ from the field initialisers, such as firstShrinkScale
        // 1.1 instead of 0.8 and globalSpeed 5 instead of 4.
        switch (preset.toLowerCase()) {
            case "explosive":
                // 爆炸式动画 - 快速扩张后迅速收缩
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly":
                // 果冻式动画 - 柔软的收缩扩张
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;

            case "pulse":
                // 脉冲式动画 - 规律的心跳效果
                setFirstExpandParams(1.2f, 0.25f, 0.5f);
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f);
                break;

            default:
                // 标准动画 - 默认效果
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
