/*
 * Draws the shield mob through GeckoLib with PollutionShieldModel plus a glow layer. While the
 * entity's f_20919_ counter is above zero, it squeezes and stretches the whole model in four timed
 * stages. Elapsed ticks become a progress value from 0 to 1 that picks a stage, and each stage
 * eases between two scales with a power curve. The curve parameters are renderer fields, changed
 * by the setters or setAnimationPreset, and apply to every entity this renderer draws afterwards.
 */
package syriria.Custom.ModCreature.PollutionShieldEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PollutionShieldRenderer extends GeoEntityRenderer<PollutionShieldEntity> {
    public PollutionShieldRenderer(EntityRendererProvider.Context renderManager ) {
                super(renderManager,new PollutionShieldModel());
        addRenderLayer((new PollutionShieldGlowLayer(this)));
            }

            // 缩放动画参数
            private float globalSpeed = 4.0f;

            /**
             * Scale is the size reached at a stage's end, Duration its share of the 0 to 1
             * progress, and Speed the exponent on stage progress: below 1 the change is
             * front-loaded, above 1 it starts slowly. The four durations sum to 1 here and in
             * every preset; with a smaller sum the last stage runs past its end and scales beyond
             * finalShrinkScale.
             */
            private float firstExpandScale = 1.5f;
            private float firstExpandDuration = 0.25f;
            private float firstExpandSpeed = 0.8f;

            private float firstShrinkScale = 0.8f;
            private float firstShrinkDuration = 0.25f;
            private float firstShrinkSpeed = 0.7f;

            private float secondExpandScale = 1.8f;
            private float secondExpandDuration = 0.25f;
            private float secondExpandSpeed = 0.3f;

            private float finalShrinkScale = 0.5f;
            private float finalShrinkDuration = 0.25f;
            private float finalShrinkSpeed = 0.8f;

            // 发光层贴图
            private static final ResourceLocation GLOW_TEXTURE =
                new ResourceLocation("syriria", "textures/entity/pollution_shield_light.png");

            @Override
            public void m_7392_(PollutionShieldEntity entity, float entityYaw, float partialTick,
                               PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
                // The push and the pop in finally keep the scale from leaking into whatever is
                // drawn next, even if the parent render throws.
                poseStack.m_85836_();

                try {
                    // 自定义缩放效果
                    if (entity.f_20919_ > 0) {
                        // With globalSpeed 4 the curve lasts 20/4 = 5 ticks, and partialTick
                        // smooths it between ticks. The min clamp then holds progress at 1, so the
                        // model stays at finalShrinkScale while the counter remains above zero.
                        float baseAnimationTime = 20.0f / globalSpeed;
                                float progress = Math.min((entity.f_20919_ + partialTick) / baseAnimationTime, 1.0f);

                        float scale;
                        // With defaults, progress 0.125 falls in this stage: stageProgress 0.5
                        // becomes 0.5^0.8, about 0.574, giving scale 1 + 0.5 * 0.574, about 1.29.
                        if (progress < firstExpandDuration) {
                            // 第一阶段：膨胀
                            float stageProgress = progress / firstExpandDuration;
                              stageProgress = (float) Math.pow(stageProgress, firstExpandSpeed);
                            scale = 1.0f + (firstExpandScale - 1.0f) * stageProgress;
                        } else if (progress < firstExpandDuration + firstShrinkDuration) {
                            // 第二阶段：收缩
                            float stageStart = firstExpandDuration;
                            float stageProgress = (progress - stageStart) / firstShrinkDuration;
                            stageProgress = (float) Math.pow(stageProgress, firstShrinkSpeed);
                            // Each stage starts where the previous one ended (1.5, then 0.8, then
                            // 1.8), so there are no jumps.
                            scale = firstExpandScale - (firstExpandScale - firstShrinkScale) * stageProgress;
                        } else if (progress < firstExpandDuration + firstShrinkDuration + secondExpandDuration) {
                            // 第三阶段：二次膨胀（爆发）
                            float stageStart = firstExpandDuration + firstShrinkDuration;
                            float stageProgress = (progress - stageStart) / secondExpandDuration;
                            stageProgress = (float) Math.pow(stageProgress, secondExpandSpeed);
                            scale = firstShrinkScale + (secondExpandScale - firstShrinkScale) * stageProgress;
                        } else {
                            // 第四阶段：回弹收缩
                            float stageStart = firstExpandDuration + firstShrinkDuration + secondExpandDuration;
                            float stageProgress = (progress - stageStart) / finalShrinkDuration;
                            stageProgress = (float) Math.pow(stageProgress, finalShrinkSpeed);
                            scale = secondExpandScale - (secondExpandScale - finalShrinkScale) * stageProgress;
                        }

                        // Uniform scale is applied before super renders, so everything drawn
                        // inside that call is scaled together.
                        poseStack.m_85841_(scale, scale, scale);
                    }

                    // 使用父类方法渲染
                    super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

                    // 渲染发光层 (父类会处理)

                } finally {
                    poseStack.m_85849_();
                }
            }

            // 方便调整的方法
            public void setGlobalSpeed(float speed) { this.globalSpeed = speed; }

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

            // 快速设置预设
            public void setAnimationPreset(String preset) {
                // standard and any unknown name get the standard values, which differ from the
                // field defaults: first shrink 1.1, second expand 2.0, speed 5. A null preset
                // throws NullPointerException, and toLowerCase uses the default locale.
                switch (preset.toLowerCase()) {
                    case "explosive":
                      setFirstExpandParams(1.3f, 0.2f, 0.8f);
                     setFirstShrinkParams(1.0f, 0.2f, 0.7f);
                          setSecondExpandParams(2.5f, 0.3f, 0.2f);
                         // explosive ends at scale 0, so the model shrinks to nothing and stays
                         // that way while the counter remains above zero.
                         setFinalShrinkParams(0.0f, 0.3f, 0.9f);
                        setGlobalSpeed(6.0f);
                        break;

                   case "jelly":
                        setFirstExpandParams(1.4f, 0.3f, 1.5f);
                         setFirstShrinkParams(0.9f, 0.25f, 1.4f);
                         setSecondExpandParams(1.7f, 0.25f, 1.5f);
                        setFinalShrinkParams(1.0f, 0.2f, 1.6f);
                        setGlobalSpeed(3.0f);
                        break;

                    case "pulse":
                        setFirstExpandParams(1.2f, 0.25f, 0.5f);
                        setFirstShrinkParams(0.95f, 0.25f, 0.5f);
                        setSecondExpandParams(1.3f, 0.25f, 0.5f);
                        setFinalShrinkParams(1.0f, 0.25f, 0.5f);
                        setGlobalSpeed(8.0f);
                        break;

                    case "standard":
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
