/*
 * Wraps the superclass m_7392_ for a TuXiShouEntity in a four-stage scale curve driven by f_20919_
 * plus partialTick, and draws with no extra scaling while f_20919_ is zero or less. Each stage
 * eases from the previous stage's target to its own through a Math.pow exponent. The setters and
 * setAnimationPreset rewrite the tuning fields for every later frame this renderer draws.
 */
package syriria.Custom.ModCreature.TuXiShouEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TuXiShouRenderer extends GeoEntityRenderer<TuXiShouEntity> {
              public TuXiShouRenderer(EntityRendererProvider.Context renderManager) {
                     super(renderManager, new TuXiShouModel());
                 }

    // 动画参数（可动态调整）
    private float globalSpeed = 4.0f;          // 全局速度（影响所有阶段）
    /**
     * Each scale is the end point of its stage and the start point of the next, so the curve joins
     * at every border.
     */
    private float firstExpandScale = 1.5f;     // 第一阶段目标缩放
    private float firstExpandDuration = 0.25f; // 第一阶段持续时间（占总时长比例）
    /**
     * Exponents below 1 front-load a stage's change, values above 1 delay it, and 1 is linear.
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
                             TuXiShouEntity entity, float entityYaw, float partialTick,
                             PoseStack poseStack, MultiBufferSource bufferSource, int packedLight
                         ) {
                    // Matched by m_85849_ in the finally block, so the scale below stays confined
                    // to this call even if the superclass call throws.
                    poseStack.m_85836_();
                    try {
                      if (entity.f_20919_ > 0) {
                        float baseAnimationTime = 20.0f / globalSpeed; // 基础动画时长
                        // With globalSpeed 4, f_20919_ 3 and partialTick 0.75 give 3.75 / 5 =
                        // 0.75, which opens the final stage at scale 1.8.
                        float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);
                        float scale;

                        // Borders are running sums of the durations, tested in order; with the
                        // defaults they fall at 0.25, 0.5 and 0.75.
                        if (progress < firstExpandDuration) {
                          // 第一阶段：从正常变大到1.5（持续0.25）
                          float stageProgress = progress / firstExpandDuration;
                          stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                          scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                        } else if (progress < (firstExpandDuration + firstShrinkDuration)) {
                          // 第一收缩阶段：从1.5缩小到0.8
                        float stageStart = firstExpandDuration;
                        float stageProgress = (progress - stageStart) / firstShrinkDuration;
                        stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                        // Progress 0.375 gives 0.5, 0.5^0.7 ≈ 0.616 and a scale of 1.5 − 0.7 ×
                        // 0.616 ≈ 1.07.
                        scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                        } else if (progress < (firstExpandDuration + firstShrinkDuration + secondExpandDuration)) {
                        // 第二阶段：从0.8膨胀到1.8
                        float stageStart = firstExpandDuration + firstShrinkDuration;
                        float stageProgress = (progress - stageStart) / secondExpandDuration;
                        stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                        scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                        } else {
                        // 最终阶段：从1.8快速缩小到0.5
                        float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                        // Only this stage caps stageProgress; if the durations sum above 1,
                        // progress stops at 1 before this stage reaches finalShrinkScale.
                        float stageProgress = Math.min((progress - stageStart) / finalShrinkDuration, 1.0f);
                        stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                        scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                        }
                        poseStack.m_85841_(scale, scale, scale);
                      }
                      super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
                    } finally { poseStack.m_85849_(); }
                          }

                  // 动态调整方法：设置全局速度
         public void setGlobalSpeed(float speed) {
            // No range check; at 0 the run length is infinite, so progress stays 0 and the scale
            // stays 1.
            this.globalSpeed = speed;
          }

                  // 动态调整方法：配置第一阶段参数
                 public void setFirstExpandParams(float scale, float duration, float speed) {
                    // Nothing keeps the four durations within a total of 1.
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
               // Matching is case-insensitive, a null preset throws NullPointerException, and
               // unknown names fall to default.
               switch(preset.toLowerCase()) {
                  case "explosive":
                     setFirstExpandParams(1.3f, 0.2f, 0.8f);
                    setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                  setSecondExpandParams(2.5f, 0.3f, 0.2f);
                     setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                  setGlobalSpeed(6.0f);
             break;
           // Durations 0.3 + 0.25 + 0.25 + 0.2 = 1, and the run lasts 20 / 3 ≈ 6.7 ticks.
           case "jelly":
            setFirstExpandParams(1.4f, 0.3f, 1.5f);
               setFirstShrinkParams(0.9f, 0.25f, 1.4f); // 果冻效果特有回弹
                     setSecondExpandParams(1.7f, 0.25f, 1.5f);
                     setFinalShrinkParams(1.0f, 0.2f, 1.6f);  // 最终回到正常大小
                      setGlobalSpeed(3.0f);
                      break;
                 // Durations total 0.6, so the scale holds at 1.0 from progress 0.6 to 1.
                 case "pulse":
                    setFirstExpandParams(1.2f, 0.15f, 0.5f);
                    setFirstShrinkParams(0.95f, 0.15f, 0.5f);
                     setSecondExpandParams(1.3f, 0.15f, 0.5f);
                    setFinalShrinkParams(1.0f, 0.15f, 0.5f); // 脉动效果
                   setGlobalSpeed(8.0f);
                 break;
              // These differ from the field initialisers (globalSpeed 5 against 4,
              // secondExpandScale 2.0 against 1.8).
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
