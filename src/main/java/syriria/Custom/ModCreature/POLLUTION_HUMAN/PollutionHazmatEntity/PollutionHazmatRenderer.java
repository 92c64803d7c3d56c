/*
 * Draws the hazmat pollution mob through GeckoLib. While the entity's death-tick counter f_20919_
 * is positive, it also scales the whole pose along a four-stage curve: grow, shrink, grow again,
 * then shrink. Each frame turns the counter plus partialTick into a clamped progress from 0 to 1
 * and picks the stage whose share of the timeline covers it. It then eases the in-stage progress
 * with a power curve and interpolates between that stage's start and end sizes. The tuning fields
 * are read on every frame, so the setters and setAnimationPreset change the curve for every entity
 * this renderer draws from the next frame on.
 */
package syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionHazmatRenderer extends GeoEntityRenderer<PollutionHazmatEntity> {
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria",
            "textures/entity/pollution_hazmat_light.png");

    public PollutionHazmatRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionHazmatModel());
        // The glow layer is registered once here and runs inside each super render call, so it
        // inherits whatever death scale was applied to the pose.
        this.addRenderLayer(new PollutionHazmatGlowLayer(this));
    }

    // 全局动画控制参数
    private float globalSpeed = 4.0f;          // 全局速度因子（修改此值可加速/减速整个动画）

    // 第一阶段：快速膨胀
    private float firstExpandScale = 1.5f;    // 膨胀的最大倍数（1.5=放大50%）
    /**
     * Durations are fractions of the whole animation, not ticks. The final stage ends exactly at
     * finalShrinkScale only when the four durations add up to 1, as they do here and in every
     * preset.
     */
    private float firstExpandDuration = 0.25f; // 阶段持续时间（占总时长的比例，实际时间=总时间×0.25）
    /**
     * The ease is pow(stageProgress, speed). Below 1 it front-loads the change, for example
     * 0.5^0.8 ≈ 0.574; above 1 the change starts slowly.
     */
    private float firstExpandSpeed = 0.8f;     // 缓动指数（<1爆炸速度，>1渐进效果）
    private float firstShrinkScale = 0.8f;    // 第一阶段收缩后的大小
    private float firstShrinkDuration = 0.25f; // 阶段持续时间
    private float firstShrinkSpeed = 0.7f;     // 缓动指数（快速收缩效果）

    // 第二阶段：持续膨胀
    private float secondExpandScale = 1.8f;   // 最大膨胀倍数
    private float secondExpandDuration = 0.25f; // 阶段持续时间
    private float secondExpandSpeed = 0.3f;     // 缓动指数（快速达到最大）

    // 最终阶段：收缩
    private float finalShrinkScale = 0.5f;      // 最终大小（0=完全消失）
    private float finalShrinkDuration = 0.25f;  // 阶段持续时间
    private float finalShrinkSpeed = 0.8f;      // 缓动指数

    @Override
    public void m_7392_(PollutionHazmatEntity entity, float entityYaw, float partialTick,
                             com.mojang.blaze3d.vertex.PoseStack poseStack,
                             net.minecraft.client.renderer.MultiBufferSource bufferSource,
                             int packedLight) {

        poseStack.m_85836_();
        try {
            if (entity.f_20919_ > 0) {
                // With the default globalSpeed of 4 the whole curve lasts 20 / 4 = 5 ticks. A
                // globalSpeed of 0 makes this infinite, so progress stays 0 and the scale stays 1.
                float baseAnimationTime = 20.0f / globalSpeed;
                // Example: counter 1 with partialTick 0 gives 1 / 5 = 0.2. Once the counter passes
                // the base time the clamp holds progress at 1, so the model stays at
                // finalShrinkScale.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                float scale;

                // 第一阶段：快速膨胀
                if (progress < firstExpandDuration) {
                    float stageProgress = progress / firstExpandDuration;
                    // 使用较快的缓动，模拟爆炸
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    // At progress 0.2 the in-stage progress is 0.8, which eases to 0.8^0.8 ≈
                    // 0.837, so the scale is 1 + 0.5 × 0.837 ≈ 1.42.
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                }
                // 第一阶段：快速收缩
                else if (progress < firstExpandDuration + firstShrinkDuration) {
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    // 快速收缩
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    // Starts from firstExpandScale so the size continues from where stage one
                    // ended. At progress 0.375 the in-stage 0.5 eases to about 0.616, giving 1.5 −
                    // 0.7 × 0.616 ≈ 1.07.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                }
                // 第二阶段：持续膨胀
                else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    // 快速开始，随后减缓（爆炸式膨胀）
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    // Starts from firstShrinkScale, where the previous stage ended. The small
                    // exponent 0.3 eases 0.5 to about 0.81, so most of the growth happens early in
                    // the stage.
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                }
                // 最终阶段：收缩
                else {
                    // This branch also takes every progress past the first three stages, including
                    // the clamped 1, where the in-stage progress is 1 and the scale equals
                    // finalShrinkScale.
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    // 快速收缩
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // A uniform scale on the freshly pushed pose, so only this entity's draw and its
                // layers are affected.
                poseStack.m_85841_(scale, scale, scale);
            }

            // Called outside the if so a living entity is drawn at normal size, and after the
            // scale so the death scaling reaches the model.
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        } finally {
            // Popping in finally keeps the shared pose stack balanced even if the GeckoLib render
            // throws.
            poseStack.m_85849_();
        }
    }

    // 公开方法，用于调整各个阶段的参数
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    /**
     * Values are stored without checks. A duration of 0 in any of the first three stages leaves
     * that stage an empty range, so it is skipped.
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

    // 预设的动画风格
    public void setAnimationPreset(String preset) {
        // Matching ignores case, unknown names fall through to the default values, and a null
        // preset throws on toLowerCase.
        switch (preset.toLowerCase()) {
            case "explosive": // 爆炸式
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly": // 果冻式
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;

            case "pulse": // 脉冲式
                setFirstExpandParams(1.2f, 0.25f, 0.5f);
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f);
                break;

            case "default": // 默认
            // These default numbers differ from the field initialisers (for example globalSpeed 5
            // rather than 4), so choosing default does not restore the starting curve.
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
