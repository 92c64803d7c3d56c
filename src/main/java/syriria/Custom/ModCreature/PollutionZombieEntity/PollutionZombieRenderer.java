/*
 * Renders the entity with GeckoLib. While the entity's f_20919_ count is positive, the model is
 * first scaled by a single factor on all three axes. The factor follows four stages in a row
 * (expand, shrink, expand, shrink) placed on a progress value from 0 to 1. Each stage raises its
 * own 0..1 share to a power and blends between a start size and an end size. The setters and
 * setAnimationPreset change the fields m_7392_ reads every frame, so new values apply on the next
 * draw.
 */
package syriria.Custom.ModCreature.PollutionZombieEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionZombieRenderer extends GeoEntityRenderer<PollutionZombieEntity> {
    public PollutionZombieRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionZombieModel());
    }

    // 死亡动画参数

    private float globalSpeed = 4.0f;       // 全局动画倍速
    /**
     * Each scale field is the end size of its stage and the start size of the next, so the size is
     * continuous across stage borders.
     */
    private float firstExpandScale = 1.5f;  // 第一次膨胀比例（相对于初始死亡状态）
    /**
     * The durations are slices of progress. They add up to 1.0 here and in every preset, so the
     * clamped progress 1.0 sits exactly at the end of the final stage.
     */
    private float firstExpandDuration = 0.25f; // 第一次膨胀持续时长（1/4）
    /**
     * An exponent on the stage's 0..1 share: under 1 the change is fast early and slow late; over
     * 1 it is slow early and fast late.
     */
    private float firstExpandSpeed = 0.8f;  // 第一次膨胀速度曲线
    private float firstShrinkScale = 0.8f;  // 第一次收缩比例（相对于初始死亡状态）
    private float firstShrinkDuration = 0.25f; // 第一次收缩持续时长（1/4）
    private float firstShrinkSpeed = 0.7f;  // 第一次收缩速度曲线
    private float secondExpandScale = 1.8f; // 第二次膨胀比例（相对于初始死亡状态）
    private float secondExpandDuration = 0.25f; // 第二次膨胀持续时长（1/4）
    private float secondExpandSpeed = 0.3f; // 第二次膨胀速度曲线
    private float finalShrinkScale = 0.5f;  // 最终收缩比例（相对于初始死亡状态）
    private float finalShrinkDuration = 0.25f; // 最终收缩持续时长（1/4）
    private float finalShrinkSpeed = 0.8f;  // 最终收缩速度曲线

    @Override
    public void m_7392_(PollutionZombieEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Matched by the call in finally, so the scale is undone even if the parent render throws,
        // and it never leaks to later draws.
        poseStack.m_85836_();

        try {
            // At zero no scaling happens and the model draws at normal size.
            if (entity.f_20919_ > 0) {
                float baseAnimationTime = 20.0f; // 基础20刻
                // The 20-tick base is divided by globalSpeed: 4.0 gives 5 ticks for all stages. A
                // speed of 0 makes the length infinite, so progress stays 0 and the scale stays
                // 1.0.
                float totalAnimationTime = baseAnimationTime / globalSpeed;
                // partialTick smooths the motion between ticks, and the clamp keeps progress at 1
                // after the last stage, holding finalShrinkScale. With defaults, count 2 and
                // partialTick 0.5 give 2.5 / 5 = 0.5.
                float progress = Math.min((entity.f_20919_ + partialTick) / totalAnimationTime, 1.0f);

                float scale;

                // 第一次膨胀
                if (progress < firstExpandDuration) {
                    // Example: progress 0.1 gives 0.4, and 0.4^0.8 ≈ 0.48, so scale ≈ 1 + 0.5 ×
                    // 0.48 = 1.24.
                    float stageProgress = progress / firstExpandDuration;
                    // 使用可控的曲线速度
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                }
                // 第一次收缩
                else if (progress < firstExpandDuration + firstShrinkDuration) {
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    // 使用可控的曲线速度
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    // Goes down from firstExpandScale to firstShrinkScale; with defaults the stage
                    // ends at 0.8 when progress reaches 0.5.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                }
                // 第二次膨胀
                else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    // 使用可控的曲线速度
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    // The low exponent 0.3 front-loads the growth: at the stage's midpoint 0.5^0.3
                    // ≈ 0.81, so the scale is about 1.61 on the way to 1.8.
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                }
                // 最终收缩
                else {
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // The clamped progress 1.0 also lands here: with defaults (1 − 0.75) / 0.25 =
                    // 1, so the scale equals finalShrinkScale.
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    // 使用可控的曲线速度
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                poseStack.m_85841_(scale, scale, scale);
            }

            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    /**
     * 设置全局动画倍速
     */
    public void setGlobalSpeed(float speed) {
        // The value is not range-checked and is used as given on the next draw.
        this.globalSpeed = speed;
    }

    /**
     * 设置第一次膨胀参数
     */
    public void setFirstExpandParams(float scale, float duration, float speed) {
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    /**
     * 设置第一次收缩参数
     */
    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    /**
     * 设置第二次膨胀参数
     */
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    /**
     * 设置最终收缩参数
     */
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    /**
     * 应用常用的动画预设
     */
    public void setAnimationPreset(String preset) {
        // Letter case is ignored. A null name throws from toLowerCase, and any name not listed
        // goes to the default branch.
        switch (preset.toLowerCase()) {
            case "explosive":
                // 爆炸效果：大膨胀，快速收缩
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // A final scale of 0 collapses the model entirely at the end.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly":
                // 果冻效果：有弹性的膨胀收缩
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                // A final scale of 1.0 brings the model back to normal size.
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;

            case "pulse":
                // 脉冲效果：细微的膨胀收缩
                setFirstExpandParams(1.2f, 0.25f, 0.5f);
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f);
                break;

            default:
                // 默认效果
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
