/*
 * Draws the corrosive liquid model scaled uniformly by a base size times a time-based pulse, and
 * attaches a glow layer that redraws the model. On each render the base size is recomputed from
 * the entity, by default from its FakeAABB. The entity's age in ticks plus partialTick is turned
 * into seconds and sped up by globalSpeed, then calculateScale maps that time to a short linear
 * growth followed by a sine pulse. The scale is pushed onto the pose stack and popped in finally,
 * even if rendering throws. Tuning fields belong to the renderer, so they apply to every entity it
 * draws.
 */
package syriria.Custom.ModCreatureHasType.SkillEntity.CorrosiveLiquidEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorrosiveLiquidRenderer extends GeoEntityRenderer<CorrosiveLiquidEntity> {
    /**
     * When true, the AABB print fires on ticks divisible by 40 while in AABB scaling mode.
     */
    private static final boolean DEBUG = true;

    public CorrosiveLiquidRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CorrosiveLiquidModel());
        this.addRenderLayer(new Corrosive_LiquidGlowLayer(this));
    }

    // ==================== 独立参数设置 ====================
    // 直接设置这里的参数来调整效果

    // 全局速度控制（影响所有动画速度）
    private float globalSpeed = 8f;  // 全局速度倍率，1.0为正常，2.0为两倍速，0.5为一半速

    // 初始扩大动画参数
    private float initialExpandDuration = 0.3f;     // 初始扩大持续时间(秒)
    private float initialStartScale = 0.1f;          // 初始缩小倍数（相对于基础缩放）

    // 循环缩放动画参数
    private float cycleMinScale = 0.95f;             // 循环最小缩放倍数（相对于基础缩放）
    private float cycleMaxScale = 1.05f;             // 循环最大缩放倍数（相对于基础缩放）
    /**
     * Measured in sped-up seconds: at globalSpeed 8 one 0.5 s cycle takes 0.5 × 20 / 8 = 1.25
     * ticks, and the 0.3 s growth lasts 0.75 ticks.
     */
    private float cycleDuration = 0.5f;              // 循环周期时长(秒)

    // 基础缩放（按实体AABB计算）
    private float baseScale = 1.0f;                  // 基础缩放由实体AABB决定
    /**
     * Multiplies the larger FakeAABB dimension: {2, 1} gives 2 × 0.5 = a base scale of 1.0.
     */
    private float scaleMultiplier = 0.5f;            // 可以调整AABB缩放的倍率
    private int scaleMode = 0;                       // 0=按实体AABB, 1=按固定值, 2=按时间变化
    private float fixedBaseScale = 10.0f;            // 固定模式下使用的基础缩放

    @Override
    public void m_7392_(CorrosiveLiquidEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {

        poseStack.m_85836_();  // 保存当前矩阵状态

        try {
            // 1. 更新基础缩放（按实体AABB或其他方式）
            updateBaseScale(entity);

            // 2. 计算总时间（应用全局速度）
            float totalTimeInSeconds = (entity.f_19797_ + partialTick) / 20.0f * globalSpeed;

            // 3. 计算动画缩放值
            float animationScale = calculateScale(totalTimeInSeconds);

            // 4. 应用最终缩放 = 基础缩放 × 动画缩放
            float finalScale = baseScale * animationScale;
            // Scaling is the same on all three axes, so a wide, flat FakeAABB is drawn using its
            // largest dimension on every axis.
            poseStack.m_85841_(finalScale, finalScale, finalScale);

            // 调用父类方法进行实际渲染
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        } finally {
            poseStack.m_85849_();  // 恢复矩阵状态
        }
    }

    /**
     * 更新基础缩放
     */
    private void updateBaseScale(CorrosiveLiquidEntity entity) {
        // baseScale is a field shared by every entity this renderer draws, so it is recomputed
        // here right before each use.
        switch (scaleMode) {
            case 0: // 按实体AABB
                updateBaseScaleFromAABB(entity);
                break;
            case 1: // 按固定值
                baseScale = fixedBaseScale;
                break;
            case 2: // 按时间变化（示例：随时间增长）
                // Grows without limit with age: tick 100 gives 1 + 10 = 11.
                baseScale = 1.0f + entity.f_19797_ / 10.0f;
                break;
            default:
                baseScale = 1.0f;
        }
    }

    /**
     * 根据实体的FakeAABB更新基础缩放
     */
    private void updateBaseScaleFromAABB(CorrosiveLiquidEntity entity) {
        float[] fakeAABB = entity.getLiquidAABB();

        if (DEBUG && entity.f_19797_ % 40 == 0) {
           System.out.println("实体AABB: [" + fakeAABB[0] + ", " + fakeAABB[1] + "]");
        }

        // 选择最大的维度作为基础缩放
        float maxDimension = Math.max(fakeAABB[0], fakeAABB[1]);
        // 应用倍率
        baseScale = maxDimension * scaleMultiplier;

        // A floor of 0.1 keeps a zero or negative size from collapsing or mirroring the model.
        baseScale = Math.max(0.1f, baseScale);
    }

    /**
     * 计算缩放值
     */
    private float calculateScale(float totalTimeInSeconds) {
        // Example at globalSpeed 8: tick 0 with partialTick 0.5 gives 0.5 / 20 × 8 = 0.2 s, so
        // progress is 0.2 / 0.3 ≈ 0.667 and the scale is 0.1 + 0.9 × 0.667 ≈ 0.7. From 0.3 s on,
        // the sine pulse starts at 1.0 and swings between cycleMinScale and cycleMaxScale.
        if (totalTimeInSeconds < initialExpandDuration) {
            // 阶段1：初始扩大动画
            float progress = totalTimeInSeconds / initialExpandDuration;
            // 线性插值从初始缩放到1.0
            return initialStartScale + (1.0f - initialStartScale) * progress;
        } else {
            // 阶段2：循环缩放动画
            float cycleTime = totalTimeInSeconds - initialExpandDuration;

            // 计算循环进度（0-1）
            float cycleProgress = (cycleTime % cycleDuration) / cycleDuration;

            // 使用正弦函数创建平滑的循环效果
            float sinValue = (float)Math.sin(cycleProgress * 2 * Math.PI);

            // 将正弦值映射到缩放范围
            return (cycleMinScale + cycleMaxScale) * 0.5f +
                    (cycleMaxScale - cycleMinScale) * 0.5f * sinValue;
        }
    }

    // ==================== 配置方法 ====================

    /**
     * 设置基础缩放模式
     * @param mode 0=按实体AABB, 1=按固定值, 2=按时间变化
     */
    public void setScaleMode(int mode) {
        // Out-of-range modes are clamped into 0..2, so 5 becomes 2 and -1 becomes 0.
        this.scaleMode = Math.max(0, Math.min(2, mode));
    }

    /**
     * 设置基础缩放倍率（仅对AABB模式有效）
     * @param multiplier 倍率，1.0为原始AABB大小
     */
    public void setScaleMultiplier(float multiplier) {
        this.scaleMultiplier = Math.max(0.1f, multiplier);
    }

    /**
     * 设置固定基础缩放（仅在固定模式下生效）
     * @param scale 固定缩放值
     */
    public void setFixedBaseScale(float scale) {
        // Ignored unless scaleMode is already 1, so call setScaleMode(1) first or the value is
        // dropped.
        if (scaleMode == 1) {
            this.fixedBaseScale = Math.max(0.1f, scale);
            this.baseScale = this.fixedBaseScale;
        }
    }

    /**
     * 设置全局速度
     * @param speed 速度倍率，1.0为正常，2.0为两倍速，0.5为一半速
     */
    public void setGlobalSpeed(float speed) {
        this.globalSpeed = Math.max(0.1f, speed);
    }

    /**
     * 设置初始扩大参数
     * @param startScale 初始缩放倍率
     * @param duration 持续时间(秒)
     */
    public void setInitialExpandParams(float startScale, float duration) {
        this.initialStartScale = Math.max(0.01f, startScale);
        this.initialExpandDuration = Math.max(0.05f, duration);
    }

    /**
     * 设置循环参数
     * @param minScale 最小缩放倍率
     * @param maxScale 最大缩放倍率
     * @param duration 循环周期(秒)
     */
    public void setCycleParams(float minScale, float maxScale, float duration) {
        this.cycleMinScale = Math.max(0.01f, minScale);
        // Max is forced to be at least 0.01 above the clamped min, so (1.2, 1.0, ...) yields a max
        // of 1.21.
        this.cycleMaxScale = Math.max(cycleMinScale + 0.01f, maxScale);
        this.cycleDuration = Math.max(0.05f, duration);
    }

    // ==================== 获取参数 ====================

    public float getGlobalSpeed() { return globalSpeed; }
    public float getInitialStartScale() { return initialStartScale; }
    public float getInitialExpandDuration() { return initialExpandDuration; }
    public float getCycleMinScale() { return cycleMinScale; }
    public float getCycleMaxScale() { return cycleMaxScale; }
    public float getCycleDuration() { return cycleDuration; }
    public float getBaseScale() { return baseScale; }
    public float getScaleMultiplier() { return scaleMultiplier; }
    public int getScaleMode() { return scaleMode; }

    /**
     * 获取当前总缩放值
     */
    public float getCurrentTotalScale(CorrosiveLiquidEntity entity, float partialTick) {
        // 计算当前动画缩放值
        updateBaseScale(entity);
        // Computes the same product as the render path and, as a side effect, overwrites
        // baseScale.
        float totalTimeInSeconds = (entity.f_19797_ + partialTick) / 20.0f * globalSpeed;
        float animationScale = calculateScale(totalTimeInSeconds);

        // 返回总缩放值
        return baseScale * animationScale;
    }
}
