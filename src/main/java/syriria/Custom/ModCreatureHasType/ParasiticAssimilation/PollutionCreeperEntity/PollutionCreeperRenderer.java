/*
 * Renders PollutionCreeperEntity through GeckoLib with PollutionCreeperModel, and while f_20919_
 * is positive scales the whole pose uniformly along a four-stage curve before the normal render.
 * Progress runs from 0 to 1 over 20 / globalSpeed ticks and is split into expand, shrink, expand
 * and final-shrink stages. Each stage's length fraction, target scale and easing exponent lives in
 * a mutable field. The setters and setAnimationPreset overwrite those fields, and the next render
 * call uses the new values.
 */
package syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionCreeperEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

// 污染生物渲染器：负责死亡时的膨胀收缩缩放效果
public class PollutionCreeperRenderer extends GeoEntityRenderer<PollutionCreeperEntity> {

    public PollutionCreeperRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PollutionCreeperModel());
    }
    
    // 爆炸效果参数配置
    private float globalSpeed = 4.0f;        // 整体动画速度倍增器
    
    // 第一阶段：膨胀参数
    private float firstExpandScale = 1.5f;      // 第一次膨胀目标大小
    /**
     * Stage lengths are fractions of progress laid end to end: if the four add to less than 1, the
     * last stage's stageProgress passes 1 and the scale overshoots finalShrinkScale; if more, the
     * last stage ends before reaching it.
     */
    private float firstExpandDuration = 0.25f;   // 第一次膨胀阶段时长占比
    /**
     * Each speed is an exponent on stage progress: below 1 the stage moves fast then eases off
     * (0.5^0.8 ≈ 0.57), above 1 it starts slowly.
     */
    private float firstExpandSpeed = 0.8f;      // 第一次膨胀速度控制
    
    // 第一阶段：缩小参数
    private float firstShrinkScale = 0.8f;       // 第一次缩小目标大小
    private float firstShrinkDuration = 0.25f;   // 第一次缩小阶段时长占比
    private float firstShrinkSpeed = 0.7f;      // 第一次缩小速度控制
    
    // 第二阶段：膨胀参数
    private float secondExpandScale = 1.8f;      // 第二次膨胀目标大小
    private float secondExpandDuration = 0.25f;  // 第二次膨胀阶段时长占比
    private float secondExpandSpeed = 0.3f;     // 第二次膨胀速度控制
    
    // 第二阶段：缩小参数
    private float finalShrinkScale = 0.5f;       // 最终缩小目标
    private float finalShrinkDuration = 0.25f;   // 最后阶段时长占比
    private float finalShrinkSpeed = 0.8f;      // 最后缩小速度控制

    /**
     * 核心渲染方法：在实体渲染前插入自定义效果
     */
    @Override
    public void m_7392_(PollutionCreeperEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // 保存当前渲染状态，确保效果不影响后续渲染
        poseStack.m_85836_();
        
        // The finally pops the pose pushed above even if super's render throws, so the scale never
        // carries into later rendering.
        try {
            // 仅在死亡动画期间应用效果
            if (entity.f_20919_ > 0) {
                // 基础动画周期
                float baseAnimationTime = 20f / globalSpeed;
                // 计算动画进度（0.0-1.0）
                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                
                // With the initial fields, globalSpeed 4 gives a 5-tick cycle: at f_20919_ 1 and
                // partialTick 0 progress is 0.2, stageProgress is 0.8^0.8 ≈ 0.837 and scale ≈
                // 1.42; from 5 ticks on progress is clamped at 1 and scale stays 0.5.
                float scale;
                
                // 第一阶段：膨胀到1.5倍
                if (progress < firstExpandDuration) {
                    // Each stage starts at the previous stage's target and pow keeps 0 at 0 and 1
                    // at 1, so scale is continuous across stage boundaries.
                    float stageProgress = progress / firstExpandDuration;
                    // 应用速度控制
                    stageProgress = (float)Math.pow(stageProgress, firstExpandSpeed);
                    // 线性插值：1.0 -> firstExpandScale
                    scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                }
                // 第二阶段：缩小到0.8倍
                else if (progress < firstExpandDuration + firstShrinkDuration) {
                    float stageStart = firstExpandDuration;
                    float stageProgress = (progress - stageStart) / firstShrinkDuration;
                    // 应用速度控制
                    stageProgress = (float)Math.pow(stageProgress, firstShrinkSpeed);
                    // 线性插值：firstExpandScale -> firstShrinkScale
                    scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                }
                // 第三阶段：再次膨胀到1.8倍
                else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                    float stageStart = firstExpandDuration + firstShrinkDuration;
                    float stageProgress = (progress - stageStart) / secondExpandDuration;
                    // 应用速度控制
                    stageProgress = (float)Math.pow(stageProgress, secondExpandSpeed);
                    // 线性插值：firstShrinkScale -> secondExpandScale
                    scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                }
                // 第四阶段：最终缩小到0.5倍
                else {
                    float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                    float stageProgress = (progress - stageStart) / finalShrinkDuration;
                    // 应用速度控制
                    stageProgress = (float)Math.pow(stageProgress, finalShrinkSpeed);
                    // 线性插值：secondExpandScale -> finalShrinkScale
                    scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                }
                
                // 应用统一的缩放动画
                poseStack.m_85841_(scale, scale, scale);
            }
            
            // 调用父类方法完成实体渲染
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            
        } finally {
            // 恢复渲染状态
            poseStack.m_85849_();
        }
    }
    
    /**
     * 设置全局动画速度
     * @param speed 速度倍增器（1.0为正常速度，2.0为2倍速，0.5为0.5倍速）
     */
    public void setGlobalSpeed(float speed) {
        // Must be positive: 0 makes baseAnimationTime infinite so progress stays 0 and scale stays
        // 1, while a negative value gives negative progress, which pow turns into NaN.
        this.globalSpeed = speed;
    }
    
    /**
     * 设置第一次膨胀参数
     * @param scale 目标大小（1.5f, 2.0f等）
     * @param duration 阶段时长占比（0.25f=25%）
     * @param speed 膨胀速度（1.2f=加速，0.8f=减速）
     */
    public void setFirstExpandParams(float scale, float duration, float speed) {
        // No checks are made; duration and speed follow the rules noted on the fields, and take
        // effect on the next render call.
        this.firstExpandScale = scale;
        this.firstExpandDuration = duration;
        this.firstExpandSpeed = speed;
    }
    
    /**
     * 设置第一次缩小参数
     * @param scale 目标大小（0.8f, 1.0f等）
     * @param duration 阶段时长占比
     * @param speed 缩小速度
     */
    public void setFirstShrinkParams(float scale, float duration, float speed) {
        this.firstShrinkScale = scale;
        this.firstShrinkDuration = duration;
        this.firstShrinkSpeed = speed;
    }
    
    /**
     * 设置第二次膨胀参数
     * @param scale 目标大小（1.8f, 2.2f等）
     * @param duration 阶段时长占比
     * @param speed 膨胀速度
     */
    public void setSecondExpandParams(float scale, float duration, float speed) {
        this.secondExpandScale = scale;
        this.secondExpandDuration = duration;
        this.secondExpandSpeed = speed;
    }
    
    /**
     * 设置最终缩小参数
     * @param scale 目标大小（0.5f, 0.3f等）
     * @param duration 阶段时长占比
     * @param speed 缩小速度
     */
    public void setFinalShrinkParams(float scale, float duration, float speed) {
        this.finalShrinkScale = scale;
        this.finalShrinkDuration = duration;
        this.finalShrinkSpeed = speed;
    }
    
    /**
     * 快速设置预设动画模式
     * @param preset 预设名称："explosive"（爆炸式）、"jelly"（果冻式）、"pulse"（脉冲式），其他值使用默认模式
     */
    public void setAnimationPreset(String preset) {
        // preset must not be null, since toLowerCase is called on it; matching ignores case, so
        // "Jelly" picks the jelly branch.
        switch (preset.toLowerCase()) {
            case "explosive": // 爆炸式：快速膨胀，大幅变化
                setFirstExpandParams(1.3f, 0.2f, 0.8f);
                setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                setSecondExpandParams(2.5f, 0.3f, 0.2f);
                // A final scale of 0 shrinks the model to nothing at progress 1, and it stays that
                // way while f_20919_ stays positive.
                setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                setGlobalSpeed(6.0f);
                break;
            case "jelly": // 果冻式：缓慢变化，柔软效果
                setFirstExpandParams(1.4f, 0.3f, 1.5f);
                setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                setSecondExpandParams(1.7f, 0.25f, 1.5f);
                // Jelly ends at 1.0, so the model finishes at its normal size.
                setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                setGlobalSpeed(3.0f);
                break;
            // Pulse durations also sum to 1.0, and its last stage spans progress 0.45 to 1.
            case "pulse": // 脉冲式：规律的大小变化
                setFirstExpandParams(1.2f, 0.15f, 0.5f);
                setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                setSecondExpandParams(1.3f, 0.15f, 0.5f);
                setFinalShrinkParams(1.0f, 0.55f, 0.5f);
                setGlobalSpeed(8.0f);
                break;
            // Differs from the field initializers: it sets 1.1, 2.0 and globalSpeed 5 where the
            // fields start at 0.8, 1.8 and 4, so calling it changes the curve.
            default: // 默认模式
                setFirstExpandParams(1.5f, 0.25f, 0.8f);
                setFirstShrinkParams(1.1f, 0.25f, 0.7f);
                setSecondExpandParams(2.0f, 0.25f, 0.3f);
                setFinalShrinkParams(0.5f, 0.25f, 0.8f);
                setGlobalSpeed(5.0f);
                break;
        }
    }
}
