/*
 * Scales a PollutionCowEntity around the superclass m_7392_ with a four-stage grow and shrink
 * curve while its f_20919_ counter is positive, and leaves it unscaled otherwise. Each stage eases
 * from the previous stage's target scale to its own through Math.pow, so the curve has no jumps at
 * stage borders. The tuning fields are mutable state read on every frame; the setters and
 * setAnimationPreset rewrite them for every later frame this renderer draws.
 */
package syriria.Custom.ModCreature.TONGHUA.PollutionCow;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionCowRenderer extends GeoEntityRenderer<PollutionCowEntity> {
    public PollutionCowRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionCowModel());
    }

    // 动画参数（可动态调整）
    private float globalSpeed = 4.0f;          // 全局速度（影响所有阶段）
    private float firstExpandScale = 1.5f;     // 第一阶段目标缩放
    private float firstExpandDuration = 0.25f; // 第一阶段持续时间（占总时长比例）
    /**
     * Speed fields are exponents on a 0..1 stage progress: below 1 most of the change comes early
     * in the stage, above 1 it is held back to the end, and 1 is linear.
     */
    private float firstExpandSpeed = 0.8f;     // 第一阶段速度（指数）

    private float firstShrinkScale = 0.8f;     // 第一收缩阶段目标缩放
    private float firstShrinkDuration = 0.25f; // 第一收缩阶段持续时间（占总时长比例）
    private float firstShrinkSpeed = 0.7f;     // 第一收缩阶段速度（指数）

    private float secondExpandScale = 1.8f;    // 第二阶段目标缩放
    private float secondExpandDuration = 0.25f;// 第二阶段持续时间（占总时长比例）
    private float secondExpandSpeed = 0.3f;    // 第二阶段速度（指数）

    private float finalShrinkScale = 0.5f;     // 最终阶段目标缩放
    private float finalShrinkDuration = 0.25f; // 最终阶段持续时间（占总时长比例）
    private float finalShrinkSpeed = 0.8f;     // 最终阶段速度（指数）

    @Override
    public void m_7392_(
            PollutionCowEntity entity, float entityYaw, float partialTick,
            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight
    ) {
        // Paired with m_85849_ in the finally block, so the scale applied below stays confined to
        // this call even if the superclass call throws.
        poseStack.m_85836_();
        try {
            if (entity.f_20919_ > 0) {
                float baseAnimationTime = 20.0f / globalSpeed; // 基础动画时长
                // With globalSpeed 4, f_20919_ 2 and partialTick 0.5 give 2.5 / 5 = 0.5, which is
                // the first moment of the second expand stage (scale 0.8).
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                float scale;

                // Stages are tested in order. The final branch takes everything left up to
                // progress 1. Its stageProgress is capped at 1 and reaches 1 only when the four
                // durations add up to at most 1.
                if (progress < firstExpandDuration) {
                    // 第一阶段：从正常变大到1.5（持续0.25）
                    float stageProgress = progress / firstExpandDuration;
                    // With the defaults, progress 0.2 gives 0.8, 0.8^0.8 ≈ 0.837 and a scale of 1
                    // + 0.5 × 0.837 ≈ 1.42.
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < (firstExpandDuration + firstShrinkDuration)) {
                    // 第一收缩阶段：从1.5缩小到0.8
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    // Starts exactly at firstExpandScale, where the first stage ended; if
                    // firstShrinkScale were larger, this stage would grow instead.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < (firstExpandDuration + firstShrinkDuration + secondExpandDuration)) {
                    // 第二阶段：从0.8膨胀到1.8
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    // Exponent 0.3 makes this rise steeply: at stageProgress 0.25 the factor is
                    // already about 0.66, giving scale ≈ 1.46.
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 最终阶段：从1.8快速缩小到0.5
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // Because progress is also capped, the scale stays at finalShrinkScale for the
                    // rest of the f_20919_ run once this reaches 1.
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                poseStack.m_85841_(scale, scale, scale);
            }
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    // 动态调整方法：设置全局速度
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    // 动态调整方法：配置第一阶段参数
    public void setFirstExpandParams(float scale, float duration, float speed) {
        // Nothing keeps the four durations within a total of 1, so whoever calls the setters must
        // keep every stage border inside 0..1.
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    // 动态调整方法：配置第一收缩阶段参数
    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    // 动态调整方法：配置第二阶段参数
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    // 动态调整方法：配置最终阶段参数
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    // 预设动画效果
    public void setAnimationPreset(String preset) {
        // toLowerCase makes preset names case-insensitive; a null preset throws
        // NullPointerException before any field changes, and any unmatched name falls to default.
        switch(preset.toLowerCase()) {
            // Durations 0.2 + 0.2 + 0.3 + 0.3 = 1, so the run ends at scale 0 after 20 / 6 ≈ 3.3
            // ticks.
            case "explosive":
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;

            case "jelly":
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f); // 果冻效果特有回弹
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);  // 最终回到正常大小
                setGlobalSpeed(3.0f);
                break;

            // Durations add up to only 0.6, so the scale sits at 1.0 from progress 0.6 to 1.
            case "pulse":
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.15f, 0.5f); // 脉动效果
                setGlobalSpeed(8.0f);
                break;

            // These differ from the field initialisers (firstShrinkScale 1.1 against 0.8,
            // globalSpeed 5 against 4), so this look appears only after a preset call.
            default:
                // 平衡默认值
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }

}
