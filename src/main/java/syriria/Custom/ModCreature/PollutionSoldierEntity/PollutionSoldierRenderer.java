/*
 * Renders the soldier through GeckoLib with its model and an extra glow layer. During death it
 * scales the whole body through four timed stages: swell, shrink, swell again, shrink away.
 * Progress comes from the entity's death timer plus the partial tick, stretched by globalSpeed and
 * clamped to 1. Each stage maps its slice of progress through a power curve and blends between two
 * scales. The stage parameters are mutable fields, set one stage at a time or all at once by
 * setAnimationPreset.
 */
package syriria.Custom.ModCreature.PollutionSoldierEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionSoldierRenderer extends GeoEntityRenderer<PollutionSoldierEntity> {
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_soldier_light.png");

    /**
     * The glow layer is added once here and then used for every soldier this renderer draws.
     */
    public PollutionSoldierRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionSoldierModel());

        addRenderLayer(new PollutionSoldierGlowLayer(this));
    }

    // 在渲染前添加缩放变换
    @Override
    public void m_7392_(PollutionSoldierEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The push here and the pop in finally bracket the scale, so it never leaks into later
        // rendering, even if the base render throws.
        poseStack.m_85836_(); // 保存当前矩阵状态

        try {
            // 根据死亡动画进度缩放实体
            if (entity.f_20919_ > 0) {
                // 基础时长20ticks，按全局速度缩短
                float baseAnimationTime = 20.0f; // 基础动画时长
                // Progress spans 20 / globalSpeed ticks: with the default 4 that is 5 ticks, so
                // death time 2 at partial tick 0.5 gives 2.5 / 5 = 0.5. Clamping at 1 holds the
                // last scale after that.
                float progress = Math.min((entity.f_20919_ + partialTick) / (baseAnimationTime / globalSpeed), 1.0f);

                float scale;
                // Stages follow the four durations in order, and each boundary belongs to the next
                // stage. With the defaults, progress 0.5 is stage 3 at its start, giving scale
                // firstShrinkScale 0.8.
                if (progress < firstExpandDuration) {
                    // 阶段1: 快速膨胀
                    float stageProgress = progress / firstExpandDuration;
                    // An exponent below 1 front-loads the change: with the defaults, progress
                    // 0.125 gives 0.5^0.8 ≈ 0.574 and scale 1 + 0.5 × 0.574 ≈ 1.29.
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 阶段2: 快速收缩
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 阶段3: 第二次快速膨胀
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 阶段4: 快速收缩消失
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // Clamped progress 1 lands exactly on finalShrinkScale only when the four
                    // durations sum to 1, as they do in the defaults and every preset; each
                    // duration must also be nonzero, since it is a divisor.
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                // Applied before the base render, so the model and its layers grow and shrink
                // together.
                poseStack.m_85841_(scale, scale, scale);
            }

            // 调用父类渲染方法
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            poseStack.m_85849_(); // 恢复矩阵状态
        }
    }

    // 可调节的动画参数
    private float globalSpeed = 4.0f;                // 全局动画速度倍数

    // 第一阶段：快速膨胀
    private float firstExpandScale = 1.5f;           // 膨胀到150%
    private float firstExpandDuration = 0.25f;       // 占比的25%
    private float firstExpandSpeed = 0.8f;           // 减速曲线 (<1.0 = 开始快结束慢)

    // 第二阶段：快速收缩
    private float firstShrinkScale = 0.8f;           // 收缩到80%
    private float firstShrinkDuration = 0.25f;       // 占比的25%
    private float firstShrinkSpeed = 0.7f;           // 收缩曲线 (<1.0 = 开始快结束慢)

    // 第三阶段：第二次快速膨胀 (对称的第一阶段)
    private float secondExpandScale = 1.8f;          // 更大的膨胀
    private float secondExpandDuration = 0.25f;      // 占比的25%
    private float secondExpandSpeed = 0.3f;          // 更大的减速曲线

    // 第四阶段：快速收缩消失
    private float finalShrinkScale = 0.5f;           // 收缩到50%
    private float finalShrinkDuration = 0.25f;       // 占比的25%
    private float finalShrinkSpeed = 0.8f;           // 快速消失

    // Setter方法用于运行时调整参数
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    /**
     * Setters apply from the next rendered frame and check nothing, so callers must keep durations
     * positive and summing to 1.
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

    // 按预设名称批量设置动画参数
    public void setAnimationPreset(String preset) {
        // Matching ignores case; any unrecognised name gets the standard values, and a null preset
        // throws NullPointerException.
        switch (preset.toLowerCase()) {
            case "explosive":
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.30f, 0.2f);
                // A final scale of 0 makes the body vanish entirely at the end of the explosive
                // preset.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;
            case "jelly":
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.20f, 1.6f);
                setGlobalSpeed(3.0f);
                break;
            case "pulse":
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.55f, 0.5f);
                setGlobalSpeed(8.0f);
                break;
            default: // "standard"
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
