/*
 * Draws the creature through GeckoLib with VanguardBeastModel. While the entity's f_20919_ counter
 * is above zero, the whole pose is first scaled uniformly along a four-stage grow, shrink, grow,
 * shrink curve. Thirteen fields shape the curve: a time scale plus a target scale, a share of the
 * timeline and an easing exponent for each stage. The setters and setAnimationPreset change these
 * fields on the renderer, so a change affects every entity this instance draws.
 */
package syriria.Custom.ModCreatureHasType.PureKind.VanguardBeastEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VanguardBeastRenderer extends GeoEntityRenderer<VanguardBeastEntity> {

    public VanguardBeastRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new VanguardBeastModel());
    }

    // 全局速度倍率
    private float globalSpeed = 4.0f;
    // 第一阶段：扩大参数
    private float firstExpandScale = 1.5f;    // 最大扩大倍数
    /**
     * The four shares are compared with progress as running sums and should add up to 1, as every
     * preset's shares do. A smaller sum makes the last stage overshoot its target scale at
     * progress 1.
     */
    private float firstExpandDuration = 0.25f; // 扩大阶段占比(0-1)
    private float firstExpandSpeed = 0.8f;     // 扩大加速度(>1先慢后快)
    // 第二阶段：缩小参数
    private float firstShrinkScale = 0.8f;    // 缩小到的大小
    private float firstShrinkDuration = 0.25f; // 缩小阶段占比
    private float firstShrinkSpeed = 0.7f;     // 缩小减速度(<1逐渐变慢)
    // 第三阶段：再次扩大参数
    private float secondExpandScale = 1.8f;   // 最大扩大倍数
    private float secondExpandDuration = 0.25f;// 扩大阶段占比
    private float secondExpandSpeed = 0.3f;    // 扩大减速度(<1越来越慢)
    // 第四阶段：最终缩小参数
    private float finalShrinkScale = 0.5f;    // 最终缩小到的大小
    private float finalShrinkDuration = 0.25f; // 缩小阶段占比
    private float finalShrinkSpeed = 0.8f;     // 缩小减速度
    @Override
    public void m_7392_(VanguardBeastEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // 记录渲染前状态
        poseStack.m_85836_();

        // The finally block pairs with the push above, so the scale is popped even if super throws
        // and never leaks into later draws.
        try {
            // 计算动画进度
            if (entity.f_20919_ > 0) {
                // 总动画时长（考虑速度）
                float baseAnimationTime = 20f; // 基础动画时长
                // Progress covers 20 / globalSpeed ticks and is clamped at 1. With globalSpeed 4
                // that is 5 ticks, so f_20919_ 2 at partialTick 0.5 gives 0.5. After the clamp,
                // finalShrinkScale is held while f_20919_ stays above zero.
                float progress = Math.min((entity.f_20919_ + partialTick) / (baseAnimationTime / globalSpeed), 1.0f);

                float scale;

                // 阶段划分
                if (progress < firstExpandDuration) {
                    // 第一阶段：扩大
                    float stageProgress = progress / firstExpandDuration;
                    // Progress 0.125 with share 0.25 gives stageProgress 0.5, and 0.5 to the power
                    // 0.8 is about 0.574, so the scale is about 1.29.
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 第二阶段：缩小
                    float stageStart = firstExpandDuration;
                    // Each stage starts from the scale the previous one ended on, so the curve has
                    // no jumps. For example, progress 0.5 enters stage three at exactly
                    // firstShrinkScale.
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 第三阶段：再次扩大
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                } else {
                    // 第四阶段：最终缩小
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }

                poseStack.m_85841_(scale, scale, scale);

            }

            // 调用父类渲染
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        } finally {
            // 恢复渲染状态
            poseStack.m_85849_();
        }
    }
    // 参数设置方法
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }

    /**
     * The setters apply at once with no checks. A zero share makes its stage's comparison always
     * false, so that stage is skipped, and globalSpeed 0 gives an infinite divisor, keeping
     * progress at 0 and the scale at 1.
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

    // 预设风格
    public void setAnimationPreset(String preset) {
        // Names are matched case-insensitively, and any unknown name takes the default branch. A
        // null preset throws NullPointerException.
        switch (preset.toLowerCase()) {
            case "explosive": // 爆炸风格
                setFirstExpandParams(1.3f, 0.2f, 0.8f);    // 快速扩大
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);    // 快速缩小到原大小
                setSecondExpandParams(2.5f, 0.3f, 0.2f);   // 越来越慢
                // A final scale of 0.0 shrinks the model to nothing at progress 1 and keeps it
                // there while f_20919_ stays above zero.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);    // 快速接近消失
                setGlobalSpeed(6.0f);
                break;

            case "jelly": // 果冻风格
                setFirstExpandParams(1.4f, 0.3f, 1.5f);     // 逐渐加速
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);    // 逐渐加速缩小
                setSecondExpandParams(1.7f, 0.25f, 1.5f);   // 逐渐加速再次扩大
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);     // 逐渐加速缩小到原大小
                setGlobalSpeed(3.0f);
                break;

            case "pulse": // 脉冲风格
                setFirstExpandParams(1.2f, 0.25f, 0.5f);
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f);
                break;

            // These values differ from the field initialisers, for example a globalSpeed of 5
            // instead of 4, so the default branch does not restore the starting curve.
            default: // 平滑加速减速（默认）
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }


}
