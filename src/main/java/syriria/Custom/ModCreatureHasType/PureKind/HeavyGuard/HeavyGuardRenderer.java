/*
 * Renders the guard through GeckoLib at a uniform scale that stays at baseScale while alive and,
 * once the death counter is above zero, runs four stages: expand, shrink, expand again, final
 * shrink. Progress is the death time plus partialTick divided by 20 / globalSpeed, capped at 1,
 * and the stage durations are fractions of that progress laid end to end. Each stage raises its
 * local progress to its speed exponent, so exponents below 1 put most of the change early in the
 * stage. The setters and presets change fields of this renderer, so they apply to every guard it
 * draws.
 */
package syriria.Custom.ModCreatureHasType.PureKind.HeavyGuard;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HeavyGuardRenderer extends GeoEntityRenderer<HeavyGuardEntity> {

    public HeavyGuardRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer builds its own HeavyGuardModel, which supplies the fixed model, texture
        // and animation paths.
        super(renderManager, new HeavyGuardModel());
    }

    /* 基础缩放系数
     * 全局动画速度因子
     * 第一次扩张
     * 第一次收缩 */
    private float baseScale = 1.0f;
    private float globalSpeed = 4.0f;  // 全局速度因子

    /**
     * These starting values differ from the default preset (first shrink 0.8 here, 1.1 there), so
     * passing an unknown name to setAnimationPreset changes the animation.
     */
    private float firstExpandScale = 1.5f;
    private float firstExpandDuration = 0.25f;
    private float firstExpandSpeed = 0.8f;  // 值越小，变大越快

    private float firstShrinkScale = 0.8f;
    private float firstShrinkDuration = 0.25f;
    private float firstShrinkSpeed = 0.7f;

    private float secondExpandScale = 1.8f;
    private float secondExpandDuration = 0.25f;
    private float secondExpandSpeed = 0.3f;  // 第二次膨胀更快
    //最终收缩
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;


    @Override
    public void m_7392_(HeavyGuardEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Pushing before scaling and popping in the finally block keeps the pose stack balanced
        // even if the base render throws.
        poseStack.m_85836_();

        try {
            float scale = baseScale;

            if (entity.f_20919_ > 0) {
                // 计算基础动画进度
                float baseAnimationTime = 20.0f / globalSpeed;
                // With globalSpeed 4 the animation spans 20 / 4 = 5 ticks; after that progress
                // stays at 1 and the last stage holds its end scale.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                if (progress < firstExpandDuration) {
                    // 第一次扩张阶段
                    float stageProgress = progress / firstExpandDuration;
                    // 根据expandSpeed调整速度曲线
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    float expandProgress = stageProgress;
                    // With the starting fields, death time 1 and partialTick 0 give progress 0.2
                    // and stage progress 0.8; 0.8 raised to 0.8 is about 0.837, so scale is 1 +
                    // 0.5 * 0.837, about 1.42.
                    scale = baseScale * (1.0f + (firstExpandScale - 1.0f) * expandProgress);

                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第一次收缩阶段
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    // 根据firstShrinkSpeed调整速度曲线
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    float shrinkProgress = stageProgress;
                    // Begins at firstExpandScale, where the previous stage ended, and moves to
                    // firstShrinkScale, so the size does not jump between stages.
                    scale = baseScale * (firstExpandScale - (firstExpandScale - firstShrinkScale) * shrinkProgress);

                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第二次膨胀阶段
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    // 根据secondExpandSpeed调整速度曲线
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    float expandProgress = stageProgress;
                    scale = baseScale * (firstShrinkScale + (secondExpandScale - firstShrinkScale) * expandProgress);

                } else {
                    // 最终收缩阶段
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // Only this stage clamps its progress, so when the durations sum to less than
                    // 1, as in pulse (4 x 0.15 = 0.6), the remaining time holds finalShrinkScale.
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    // 根据finalShrinkSpeed调整速度曲线
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    float shrinkProgress = stageProgress;
                    scale = baseScale * (secondExpandScale - (secondExpandScale - finalShrinkScale) * shrinkProgress);
                }
            }

            // All three axes get the same factor before the base render, so the model and its
            // animations grow and shrink together.
            poseStack.m_85841_(scale, scale, scale);
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        } finally {
            poseStack.m_85849_();
        }
    }

    // 基础设置方法
    public void setBaseScale(float scale) {
        this.baseScale = scale;
    }

    public float getBaseScale() {
        return this.baseScale;
    }

    // 全局速度设置
    public void setGlobalSpeed(float speed) {
        // A higher speed shortens the 20-tick base, so 5 gives 4 ticks and 8 gives 2.5.
        this.globalSpeed = speed;
    }

    // 动画参数设置方法
    public void setFirstExpandParams(float scale, float duration, float speed) {
        // Fields are replaced without checks; since the stages follow each other, the sum of the
        // four durations decides whether the final stage ends before progress caps at 1.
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

    // 预设快速动画方案
    public void setAnimationPreset(String preset) {
        // Matching ignores case; any other string uses the default branch, and null throws from
        // toLowerCase.
        switch(preset.toLowerCase()) {
            case "explosive": // 爆炸型
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // A final scale of 0 shrinks the guard to nothing, and the durations here still
                // add up to 1.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly": // 果冻型
                // Exponents above 1 make each stage start slowly and speed up near its end, unlike
                // every other preset, whose exponents are all below 1.
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;

            case "pulse": // 脉冲型
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.15f, 0.5f);
                setGlobalSpeed(8.0f);
                break;

            default: // 默认方案
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
