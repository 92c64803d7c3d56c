/*
 * Draws the creature with its GeckoLib model and, while the entity's f_20919_ counter is positive,
 * scales it uniformly through four stages: expand, shrink back, expand again, final shrink.
 * Progress runs from 0 to 1 over 20/globalSpeed ticks and then holds at 1. Each stage covers its
 * duration fraction of that range, eases with a power curve and starts from the previous stage's
 * target scale. The setters and setAnimationPreset retune these fields per renderer instance.
 */
package syriria.Custom.ModCreatureHasType.Converter.MiniFailureConverterEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MiniFailureConverterRenderer extends GeoEntityRenderer<MiniFailureConverterEntity> {
    public MiniFailureConverterRenderer(EntityRendererProvider.Context context) {
        super(context, new MiniFailureConverterModel());
    }

    // === 可调参数 ===
    private float globalSpeed = 4.0f; // 全局速度倍率
    /**
     * Scales are absolute multipliers of model size; stage one runs from 1.0 to firstExpandScale,
     * and each later stage starts where the previous one ended.
     */
    private float firstExpandScale = 1.5f;
    /**
     * The four durations are fractions of progress and should sum to 1. Below 1, the final stage's
     * progress passes 1 and the scale overshoots finalShrinkScale.
     */
    private float firstExpandDuration = 0.25f;
    private float firstExpandSpeed = 0.8f; // 变化速度：1.0为线性，>1为加速，<1为减速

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
    public void m_7392_(MiniFailureConverterEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Pushed before the try so the pop in finally always pairs with it, and the scale cannot
        // leak into other rendering even if super throws.
        poseStack.m_85836_();
        try {

        // At zero or below nothing is scaled and the model draws at normal size.
        if (entity.f_20919_ > 0) {
            // 计算基础动画时间
            float baseAnimationTime = 20f / globalSpeed; // 20 ticks 为基础，受 globalSpeed 影响
            // 计算进度（0~1）
            float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
            // With the defaults, counter 2 and partialTick 0.5 give 2.5 / 5 = 0.5, the start of
            // stage three, so the scale is 0.8. Progress 0.1 falls in stage one and gives 0.4^0.8
            // ≈ 0.48, so the scale is 1 + 0.5 × 0.48 ≈ 1.24.
            float scale;

            // 第一阶段：膨胀
            if (progress < firstExpandDuration) {
                float stageProgress = progress / firstExpandDuration;
                // 应用速度调整：幂函数控制变化曲线
                stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
            }
            // 第二阶段：回缩
            else if (progress < firstExpandDuration + firstShrinkDuration) {
                float stageStart = firstExpandDuration;
                float stageProgress = (progress - stageStart) / firstShrinkDuration;
                stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
            }
            // 第三阶段：二次膨胀
            else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                float stageStart = firstExpandDuration + firstShrinkDuration;
                float stageProgress = (progress - stageStart) / secondExpandDuration;
                stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
            }
            // 第四阶段：最终缩小
            else {
                // Everything past the third boundary lands here, including progress held at 1.
                // With the defaults the scale settles at 0.5 for as long as the counter stays
                // positive.
                float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                float stageProgress = (progress - stageStart) / finalShrinkDuration;
                stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
            }

            // 应用缩放
            poseStack.m_85841_(scale, scale, scale);
        }

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    // === 调参方法 ===
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    /**
     * No setter checks ranges, so callers must keep the four durations summing to 1 themselves.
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

    // 预设动画风格
    public void setAnimationPreset(String preset) {
        // Lower-casing makes preset names case-insensitive. Any unrecognised name gets the default
        // branch, whose values differ from the field initialisers: first shrink 1.1, second expand
        // 2.0, speed 5.0.
        switch (preset.toLowerCase()) {
            case "explosive": // 爆炸效果
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // A final scale of 0 shrinks the model to nothing at progress 1, and it stays that
                // way while the counter remains positive.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f); // 爆炸更快
                break;

            case "jelly": // 果冻效果
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f); // 果冻更慢
                break;

            case "pulse": // 脉冲效果
                setFirstExpandParams(1.2f, 0.25f, 0.5f);
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f); // 脉冲更快
                break;

            default: // 默认效果
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
