/*
 * Renders the entity through its GeckoLib model. While the entity's f_20919_ counter is above
 * zero, it scales the whole model uniformly through four stages in a row: a quick expansion, a
 * shrink, a slower second expansion and a final shrink. Elapsed ticks plus partialTick are divided
 * by 20 / globalSpeed to give a progress from 0 to 1. Each stage turns its slice of that progress
 * into a 0 to 1 fraction, bends it with a power curve and interpolates between its start and end
 * scales. The parameters belong to each renderer instance and can be set one by one or through
 * setAnimationPreset.
 */
package syriria.Custom.ModCreature.FlyBloodyMeatEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FlyBloodyMeatRenderer extends GeoEntityRenderer<FlyBloodyMeatEntity> {
    public FlyBloodyMeatRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FlyBloodyMeatModel());
    }

    // 可调整参数
    private float globalSpeed = 4.0f;

    // 第一阶段参数：迅速膨胀并收缩
    private float firstExpandScale = 1.5f;
    /**
     * Durations are fractions of the whole progress and are added up to place the stage
     * boundaries; each one is a divisor in its stage, so it is expected to be positive.
     */
    private float firstExpandDuration = 0.25f;
    /**
     * Speed is the exponent applied to the stage fraction: below 1 it puts most of the change
     * early, above 1 it delays it, and 1 is linear.
     */
    private float firstExpandSpeed = 0.8f;

    /**
     * These field values differ from the "default" preset (1.1, 2.0 and globalSpeed 5), so they
     * only apply until setAnimationPreset is called.
     */
    private float firstShrinkScale = 0.8f;
    private float firstShrinkDuration = 0.25f;
    private float firstShrinkSpeed = 0.7f;

    // 第二阶段参数：再次膨胀但较慢
    private float secondExpandScale = 1.8f;
    private float secondExpandDuration = 0.25f;
    private float secondExpandSpeed = 0.3f;

    // 第三阶段参数：逐渐缩小
    private float finalShrinkScale = 0.5f;
    private float finalShrinkDuration = 0.25f;
    private float finalShrinkSpeed = 0.8f;

    @Override
    public void m_7392_(FlyBloodyMeatEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // 保存当前的 PoseStack 状态
        poseStack.m_85836_();

        // finally pops the pose pushed above even if rendering throws, keeping the shared
        // PoseStack balanced for whatever renders next.
        try {
            // At zero the model renders at its normal size with no extra scaling.
            if (entity.f_20919_ > 0) {
                // With globalSpeed 4 this is 5 ticks: f_20919_ 2 plus partialTick 0.5 gives
                // progress 0.5, and anything past 5 ticks is clamped to 1, so the last scale
                // holds.
                float baseAnimationTime = 20.0f / globalSpeed;
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                float scale;

                // 第一阶段：迅速膨胀
                if (progress < firstExpandDuration) {
                    // With the field defaults, progress 0.125 gives a fraction of 0.5; raised to
                    // 0.8 that is about 0.574, so scale is 1 + 0.5 × 0.574 ≈ 1.29.
                    float stageProgress = progress / firstExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                }
                // 第一阶段：迅速收缩
                else if (progress < firstExpandDuration + firstShrinkDuration) {
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                    // Each stage starts from the end scale of the stage before it, so the curve
                    // has no jumps at the boundaries.
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                }
                // 第二阶段：再次膨胀但较慢
                else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // With the field defaults, progress 0.5 lands here with stageProgress 0, so
                    // this stage starts from firstShrinkScale 0.8.
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                }
                // 第三阶段：逐渐缩小
                else {
                    // Stage boundaries are cumulative durations. The final stage ends exactly at
                    // progress 1 only when the four durations add up to 1. Otherwise, as with the
                    // pulse preset (0.15 each), stageProgress is capped at 1 so the scale stops at
                    // finalShrinkScale.
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                    stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // Scaling the pose stack before the superclass render enlarges or shrinks the
                // whole model uniformly about the current origin.
                poseStack.m_85841_(scale, scale, scale);
            }

            // 调用父类的渲染
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_();
        }
    }

    // 参数调整方法 - 全局速度控制
    public void setGlobalSpeed(float speed) {
        // Speed 8 shortens the run to 2.5 ticks and 2 lengthens it to 10. Speed 0 makes the time
        // base infinite, so progress stays 0 and the scale stays 1.0.
        this.globalSpeed = speed;
    }

    // 参数调整方法 - 第一阶段
    public void setFirstExpandParams(float scale, float duration, float speed) {
        // Values are stored as given and read on every m_7392_ call, so they take effect from the
        // next rendered frame.
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }

    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }

    // 参数调整方法 - 第二阶段
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }

    // 参数调整方法 - 第三阶段
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }

    // 快速设置动画效果预设
    public void setAnimationPreset(String preset) {
        // Matching ignores case, and any name not listed applies the default branch; preset must
        // be non-null because toLowerCase is called on it.
        switch (preset.toLowerCase()) {
            case "explosive":
                // These durations total 1.0, so the last stage ends exactly at progress 1. A final
                // scale of 0.0 shrinks the model to nothing, and speed 6 makes the run about 3.3
                // ticks.
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;
            case "jelly":
                // Exponents above 1 start every stage slowly; at speed 3 the run lasts about 6.7
                // ticks and ends back at scale 1.0.
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;
            case "pulse":
                // At speed 8 the run takes 2.5 ticks and ends at scale 1.0.
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.15f, 0.5f);
                setGlobalSpeed(8.0f);
                break;
            default: // 默认效果
                // These durations total 1.0; at speed 5 the run takes 4 ticks and ends at half
                // size.
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
