/*
 * Renders PiJinShouEntity through GeckoLib using PiJinShouModel. While the entity's death-tick
 * counter f_20919_ is positive, it scales the whole pose along a four-stage size curve. Each frame
 * turns the counter into a clamped progress, finds the stage covering it, eases the in-stage
 * progress with a power curve and interpolates that stage's sizes before the normal render runs.
 * The tuning fields belong to the renderer instance and are read every frame, so the setters and
 * presets affect every entity it draws from the next frame on. No extra render layers are added.
 */
package syriria.Custom.ModCreature.PiJinShouEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PiJinShouRenderer extends GeoEntityRenderer<PiJinShouEntity> {
    /**
     * 初始化渲染器，连接模型
     *
     * @param renderManager 渲染管理器上下文
     */
    public PiJinShouRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PiJinShouModel());
    }
// 全局速度因子：控制整体动画播放速度
// 数值越大动画越快，如4.0=4倍速，2.0=2倍速，0.5=半速
    private float globalSpeed = 4.0f;
    // 第一阶段：快速膨胀
    private float firstExpandScale = 1.5f;    // 膨胀最大倍数：1.5=放大50%，2.0=放大100%
    /**
     * The final stage lands exactly on finalShrinkScale at progress 1 only when the four durations
     * add up to 1, which holds for the defaults and for every preset.
     */
    private float firstExpandDuration = 0.25f; // 阶段持续时间：0.25=占25%总时长（不是秒数）
    private float firstExpandSpeed = 0.8f;     // 缓动指数：0.8=爆炸速度，1.0=线性，2.0=渐进
    // 第一阶段：快速收缩（减速收缩效果）
    private float firstShrinkScale = 0.8f;    // 第一阶段结束时的大小
    private float firstShrinkDuration = 0.25f; // 阶段持续时间
    private float firstShrinkSpeed = 0.7f;     // 缓动指数：<1快速收缩，>1渐进收缩
    // 第二阶段：持续膨胀
    private float secondExpandScale = 1.8f;   // 最大膨胀倍数：1.8=放大80%
    private float secondExpandDuration = 0.25f; // 阶段持续时间
    private float secondExpandSpeed = 0.3f;     // 缓动指数：0.3=快速达到最大大小
    // 最终阶段：收缩动画
    private float finalShrinkScale = 0.5f;      // 最终大小：0=完全消失
    private float finalShrinkDuration = 0.25f;  // 阶段持续时间
    private float finalShrinkSpeed = 0.8f;      // 缓动指数：控制收缩速度
    @Override
    public void m_7392_(PiJinShouEntity entity, float entityYaw, float partialTick,
                        com.mojang.blaze3d.vertex.PoseStack poseStack,
                        net.minecraft.client.renderer.MultiBufferSource bufferSource,
                        int packedLight) {
        poseStack.m_85836_();
        try {
            // 分四个阶段的渐变缩放动画：
// 阶段1：快速膨胀
// 阶段2：快速收缩（减速效果）
// 阶段3：持续膨胀
// 最终阶段：收缩
            if (entity.f_20919_ > 0) { // 检查死亡动画是否进行中
                // 计算动画进度（0到1之间的数值）
                // 20.0f是基准时间（1秒），除以globalSpeed实现加速
                float baseAnimationTime = 20.0f / globalSpeed;
                // With globalSpeed 4 the base time is 5 ticks, and the clamp then freezes the
                // model at finalShrinkScale. A globalSpeed of 0 makes the base time infinite, so
                // the scale stays 1.
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                float scale; // 最终的缩放值
                // 【阶段1：快速膨胀】
                if (progress < firstExpandDuration) {
                    // 计算当前在阶段1内的进度（0到1）
                    float stageProgress = progress / firstExpandDuration;
                    // 使用幂函数实现爆炸式膨胀效果
                    // firstExpandSpeed越小，初期膨胀越快（爆炸感）
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    // 从1.0线性插值到firstExpandScale
                    // 公式：起始值 + (结束值-起始值) × 进度
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                }
                // 【阶段2：快速收缩】
                else if (progress < firstExpandDuration + firstShrinkDuration) {
                    // 计算在阶段2内的进度
                    float stageStart = firstExpandDuration; // 阶段2的开始时间点
                    // Example at progress 0.375: (0.375 − 0.25) / 0.25 = 0.5, which eases to
                    // 0.5^0.7 ≈ 0.616, so the scale is 1.5 − 0.7 × 0.616 ≈ 1.07.
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    // 使用缓动函数实现快速收缩
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    // 从firstExpandScale插值到firstShrinkScale
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                }
                // 【阶段3：持续膨胀】
                else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    // 计算在阶段3内的进度
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    // Example at progress 0.625: the in-stage progress 0.5 eases to 0.5^0.3 ≈
                    // 0.81, so the scale is 0.8 + 1.0 × 0.81 ≈ 1.61.
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    // 使用更激进的缓动，模拟爆炸式膨胀
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    // 从firstShrinkScale插值到secondExpandScale
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                }
                // 【最终阶段：收缩】
                else {
                    // 计算在最终阶段的进度
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    // Covers every progress from the end of stage three up to the clamped 1. At
                    // 0.875 the in-stage 0.5 eases to 0.5^0.8 ≈ 0.574, giving 1.8 − 1.3 × 0.574 ≈
                    // 1.05.
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    // 快速收缩
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    // 从secondExpandScale缩小到finalShrinkScale
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }
                // 应用计算出的缩放值
                poseStack.m_85841_(scale, scale, scale);
            }
            // Runs for living entities too, at normal size. It comes after the scale so the death
            // scaling reaches the model.
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            // Pops in finally so the pose stack stays balanced even when the GeckoLib render
            // throws.
            poseStack.m_85849_();
        }
    }
    // 公开方法，用于调整各个阶段的参数
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = speed;
    }
    /**
     * Stored without checks. A duration of 0 in any of the first three stages leaves that stage an
     * empty range, so it is skipped.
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
        // Matching ignores case, unknown names use the default branch, and a null preset throws.
        // With explosive the base time is 20 / 6 ≈ 3.33 ticks. Progress 0.6 then falls in stage
        // three: (0.6 − 0.4) / 0.3 ≈ 0.667, which eases to 0.667^0.2 ≈ 0.922, so the scale is 1 +
        // 1.5 × 0.922 ≈ 2.38.
        switch (preset.toLowerCase()) {
            case "explosive": // 爆炸式
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;
            case "jelly": // 果冻式
                setFirstExpandParams(1.4f, 0.3f, 1.5f); // 更慢的膨胀
                setFirstShrinkParams(0.9f, 0.25f, 1.4f); // 弹性收缩
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                setFinalShrinkParams(1.0f, 0.2f, 1.6f); // 不完全消失
                setGlobalSpeed(3.0f); // 更慢的整体速度
                break;
            case "pulse": // 脉冲式
                setFirstExpandParams(1.2f, 0.25f, 0.5f); // 快速脉冲
                setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                setSecondExpandParams(1.3f, 0.25f, 0.5f);
                setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                setGlobalSpeed(8.0f); // 更快的脉冲
                break;
            // These values differ from the field initialisers (for example globalSpeed 5 rather
            // than 4), so choosing default changes the curve instead of restoring the starting
            // one.
            case "default": // 默认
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
