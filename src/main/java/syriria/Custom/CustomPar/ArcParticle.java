/*
 * Draws a short-lived cluster of jagged electric-arc branches around the spawn point on the
 * client. The constructor picks the branch count, the jitter strength and a removal limit of 5 to
 * 7 calls. It then builds every branch as a list of world-space points radiating from one shared
 * center vector. Each m_5989_ call re-rolls a flicker factor, thins the arc and nudges every
 * interior point, so the points drift further with each call. m_5744_ turns each segment between
 * consecutive points into a vertically widened quad, fading its colour from core toward edge blue,
 * and Provider builds one particle per spawn request.
 */
package syriria.Custom.CustomPar;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class ArcParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    /**
     * Filled once in the constructor, so the branch count never changes, but updateArcShapes moves
     * the points inside each branch in place.
     */
    private final List<ArcBranch> arcBranches; // 电弧分支
    /**
     * Spawn position as floats; it is also the very first point object of every branch, so shape
     * updates must leave index 0 alone.
     */
    private final Vector3f centerPos;
    private final Random random = new Random();
    private final int branchCount;
    /**
     * Recomputed on each m_5989_ call, going from 0.3 down to 0.09 at the end of life; it is the
     * half-width of a segment quad before tapering.
     */
    private float arcThickness;
    /**
     * Drawn once in 1.2 to 1.8; it scales both the initial sideways offsets and the per-call
     * jitter.
     */
    private final float arcIntensity;
    /**
     * Colour at a branch's root; renderArcBranch blends from here toward edgeColor along each
     * branch.
     */
    private final float[] coreColor = {0.3f, 0.6f, 1.0f};
    private final float[] edgeColor = {0.1f, 0.3f, 0.8f};
    private int flickerTimer = 0;
    private float currentFlicker = 1.0f;

    public ArcParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;

        this.centerPos = new Vector3f((float) x, (float) y, (float) z);
        this.branchCount = 6 + random.nextInt(4);
        this.arcThickness = 0.3f;
        // arcIntensity is assigned before generateArcBranches runs because generateBranchPoints
        // reads it; placed after that call it would still be 0 and every branch would be a
        // straight line.
        this.arcIntensity = 1.2f + random.nextFloat() * 0.6f;

        // m_5989_ compares its counter against this value of 5 to 7, so the particle is removed
        // after that many calls.
        this.f_107225_ = 5 + random.nextInt(3);
        this.f_107226_ = 0.0f;
        this.f_107219_ = false;

        // Starts in the core colour at full f_107230_; m_5989_ overwrites these values on every
        // call.
        this.f_107227_ = coreColor[0];
        this.f_107228_ = coreColor[1];
        this.f_107229_ = coreColor[2];
        this.f_107230_ = 1.0f;
        this.f_107663_ = 1.0f;

        this.arcBranches = generateArcBranches(centerPos, branchCount);

        // 确保设置正确的精灵
        if (this.sprites != null) {
            // A failed sprite lookup is only printed and the particle still lives; renderQuad
            // falls back to 0..1 UVs if f_108321_ stays null.
            try {
                this.m_108339_(this.sprites);
            } catch (Exception e) {
                System.err.println("Failed to set sprite from age: " + e.getMessage());
            }
        }
    }

    // 分支数据类
    private static class ArcBranch {
        /**
         * Shared with updateArcShapes, which moves the interior entries in place; entry 0 is the
         * same object as centerPos in every branch.
         */
        final List<Vector3f> points;
        final float length;
        final Vector3f direction;

        ArcBranch(List<Vector3f> points, float length, Vector3f direction) {
            this.points = points;
            this.length = length;
            this.direction = direction;
        }
    }

    /**
     * Builds branchCount branches, each with a random unit direction and a length of 1.5 to 3.0
     * units from the center.
     */
    private List<ArcBranch> generateArcBranches(Vector3f center, int branchCount) {
        List<ArcBranch> branches = new ArrayList<>();

        for (int i = 0; i < branchCount; i++) {
            // 生成随机方向
            Vector3f direction = new Vector3f(
                    random.nextFloat() * 2 - 1,
                    random.nextFloat() * 2 - 1,
                    random.nextFloat() * 2 - 1
            );
            // Normalising the components drawn in [-1, 1) gives a unit direction, so length alone
            // sets how far the tip reaches.
            direction.normalize();

            // 分支长度（较短，模拟闪电分支）
            float length = 1.5f + random.nextFloat() * 1.5f;

            // 生成分支路径
            List<Vector3f> points = generateBranchPoints(center, direction, length);
            branches.add(new ArcBranch(points, length, direction));
        }

        return branches;
    }

    /**
     * Places segments + 1 points (7 to 10) along center + direction * length; the last point sits
     * exactly at the tip. Interior points get a sideways offset that peaks mid-branch through
     * sin(progress * PI). Example: 6 segments, length 2, arcIntensity 1.5; at i = 3 progress is
     * 0.5, the base point sits 1.0 along the direction, and offsetScale is 1 * 1.5 * 0.3 = 0.45,
     * so the offset is uniform in [-0.45, 0.45).
     */
    private List<Vector3f> generateBranchPoints(Vector3f center, Vector3f direction, float length) {
        List<Vector3f> points = new ArrayList<>();
        int segments = 6 + random.nextInt(4); // 每个分支的段数

        // Adding center by reference rather than as a copy means every branch starts at the same
        // vector instance.
        points.add(center); // 起点在中心
        for (int i = 1; i <= segments; i++) {
            float progress = (float) i / segments;
            float currentLength = progress * length;

            Vector3f basePoint = new Vector3f(
                    center.x + direction.x * currentLength,
                    center.y + direction.y * currentLength,
                    center.z + direction.z * currentLength
            );

            // 在主方向附近添加随机偏移
            if (i < segments) { // 不给终点添加偏移
                float offsetScale = (float) Math.sin(progress * Math.PI) * arcIntensity * 0.3f;
                // findPerpendicular depends only on direction, so all offsets of a branch lie in
                // one plane with its main line; only their signed size is random.
                Vector3f perpendicular = findPerpendicular(direction);
                perpendicular.mul((random.nextFloat() - 0.5f) * 2 * offsetScale);
                basePoint.add(perpendicular);
            }

            points.add(basePoint);
        }

        return points;
    }

    /**
     * Zeroes one component and swaps the other two with a sign flip: (-z, 0, x) and (0, z, -y)
     * both give a zero dot product with (x, y, z). Choosing by the larger of |x| and |y| keeps the
     * unnormalised result non-zero for any non-zero input.
     */
    private Vector3f findPerpendicular(Vector3f vec) {
        Vector3f temp;
        if (Math.abs(vec.x) > Math.abs(vec.y)) {
            temp = new Vector3f(-vec.z, 0, vec.x);
        } else {
            temp = new Vector3f(0, vec.z, -vec.y);
        }
        temp.normalize();
        return temp;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The counter is compared before it is incremented. With a limit of 6 and counting from 0,
        // the surviving calls see 1 to 6 after the increment, and the next call removes the
        // particle through m_107274_ and skips the rest.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        flickerTimer++;
        // With a threshold of 1 this branch runs on every call, so the flicker, in 0.5 to 1.0, is
        // re-rolled each time.
        if (flickerTimer >= 1) {
            flickerTimer = 0;
            currentFlicker = 0.5f + random.nextFloat() * 0.5f;
        }

        float lifeProgress = (float) this.f_107224_ / (float) this.f_107225_;
        // Example: limit 6 and counter 3 give progress 0.5 and a thickness of 0.3 * (1 - 0.35) =
        // 0.195.
        arcThickness = 0.3f * (1 - lifeProgress * 0.7f);

        // 更新所有电弧的形状
        if (this.f_107224_ % 1 == 0) {
            // Any integer modulo 1 is 0, so the shapes are jittered on every call.
            updateArcShapes();
        }

        // 确保精灵被设置
        if (this.sprites != null && !this.f_107220_) {
            try {
                this.m_108339_(this.sprites);
            } catch (Exception e) {
                System.err.println("Failed to update sprite: " + e.getMessage());
            }
        }

        // Colour is reset to the core values on each call; alpha falls from 1 to 0.5 over the life
        // and is then scaled by the flicker, so progress 0.5 with a flicker of 0.8 gives 0.75 *
        // 0.8 = 0.6.
        this.f_107227_ = coreColor[0];
        this.f_107228_ = coreColor[1];
        this.f_107229_ = coreColor[2];
        this.f_107230_ = (1 - lifeProgress * 0.5f) * currentFlicker;
    }

    /**
     * Adds a random offset to each interior point of every branch, leaving the shared center and
     * the tip fixed. Offsets accumulate because the points are changed in place, so a branch
     * wanders further on each call. Per axis the step is uniform within ±0.1 * arcIntensity * i /
     * size; with 8 points, i = 4 and arcIntensity 1.5, that is ±0.075.
     */
    private void updateArcShapes() {
        for (ArcBranch branch : arcBranches) {
            List<Vector3f> points = branch.points;

            // 对每个分支的中间点施加噪声
            for (int i = 1; i < points.size() - 1; i++) {
                Vector3f point = points.get(i);

                // 随机扰动（影响有限，保持整体方向）
                float intensity = (float) i / points.size(); // 越往末端扰动越大
                float noiseX = (random.nextFloat() - 0.5f) * 0.2f * arcIntensity * intensity;
                float noiseY = (random.nextFloat() - 0.5f) * 0.2f * arcIntensity * intensity;
                float noiseZ = (random.nextFloat() - 0.5f) * 0.2f * arcIntensity * intensity;

                point.x += noiseX;
                point.y += noiseY;
                point.z += noiseZ;
            }
        }
    }

    /**
     * Renders every branch as a strip of quads in camera-relative coordinates. Branch points are
     * stored in world space, so the view offsets subtract both the camera position and centerPos.
     * viewX + point.x therefore equals f_107212_ - camera x + (point.x - centerPos.x), which keeps
     * the arc's shape relative to its spawn point.
     */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        if (this.f_107220_) return;

        Vec3 cameraPos = camera.m_90583_();
        // 分支点是世界坐标，减去中心点得到相对粒子位置的偏移
        float viewX = (float) (this.f_107212_ - cameraPos.m_7096_()) - centerPos.x;
        float viewY = (float) (this.f_107213_ - cameraPos.m_7098_()) - centerPos.y;
        float viewZ = (float) (this.f_107214_ - cameraPos.m_7094_()) - centerPos.z;

        float lifeProgress = (float) this.f_107224_ / (float) this.f_107225_;

        // The flicker scales the colour here and scales alpha as well, so a low flicker darkens
        // and fades the arc at once.
        float[] currentCoreColor = {
                coreColor[0] * currentFlicker,
                coreColor[1] * currentFlicker,
                coreColor[2] * currentFlicker
        };

        float[] currentEdgeColor = {
                edgeColor[0] * currentFlicker,
                edgeColor[1] * currentFlicker,
                edgeColor[2] * currentFlicker
        };

        // Computed the same way as f_107230_ in m_5989_, but this is the value passed to the
        // vertices.
        float alpha = (1 - lifeProgress * 0.5f) * currentFlicker;

        // A fixed world up vector, so every quad is widened along Y wherever the camera looks.
        Vec3 cameraUp = new Vec3(0, 1, 0);

        // 渲染所有分支
        for (ArcBranch branch : arcBranches) {
            renderArcBranch(buffer, viewX, viewY, viewZ, branch, currentCoreColor, currentEdgeColor, alpha, cameraUp);
        }
    }

    /**
     * Emits one quad for each pair of consecutive points, so a branch of n points yields n - 1
     * quads. Half-width tapers as arcThickness * (1 - i / n), and the colour blends from core
     * toward edge by i / n. With 8 points the last segment (i = 6) has 0.25 of the width and a
     * 0.75 blend, so the pure edge colour is never reached.
     */
    private void renderArcBranch(VertexConsumer buffer, float viewX, float viewY, float viewZ,
                                 ArcBranch branch, float[] coreColor, float[] edgeColor, float alpha, Vec3 cameraUp) {

        List<Vector3f> points = branch.points;

        // 渲染分支的每一段
        for (int i = 0; i < points.size() - 1; i++) {
            Vector3f start = points.get(i);
            Vector3f end = points.get(i + 1);

            // 计算段的方向
            Vector3f segmentDir = new Vector3f(
                    end.x - start.x,
                    end.y - start.y,
                    end.z - start.z
            );
            segmentDir.normalize();

            // 计算段的垂直向量
            Vector3f perpendicular = new Vector3f((float) cameraUp.f_82479_, (float) cameraUp.f_82480_, (float) cameraUp.f_82481_);
            float segmentThickness = arcThickness * (1 - (float)i / points.size()); // 末端变细
            perpendicular.mul(segmentThickness);

            // 创建四边形的四个顶点
            Vector3f[] corners = new Vector3f[4];
            corners[0] = new Vector3f(viewX + start.x - perpendicular.x, viewY + start.y - perpendicular.y, viewZ + start.z - perpendicular.z);
            corners[1] = new Vector3f(viewX + start.x + perpendicular.x, viewY + start.y + perpendicular.y, viewZ + start.z + perpendicular.z);
            corners[2] = new Vector3f(viewX + end.x + perpendicular.x, viewY + end.y + perpendicular.y, viewZ + end.z + perpendicular.z);
            corners[3] = new Vector3f(viewX + end.x - perpendicular.x, viewY + end.y - perpendicular.y, viewZ + end.z - perpendicular.z);

            // 计算颜色渐变（从核心到边缘）
            float colorProgress = (float) i / points.size();
            float[] segmentColor = {
                    coreColor[0] + (edgeColor[0] - coreColor[0]) * colorProgress,
                    coreColor[1] + (edgeColor[1] - coreColor[1]) * colorProgress,
                    coreColor[2] + (edgeColor[2] - coreColor[2]) * colorProgress
            };

            // 渲染这一段
            renderQuad(buffer, corners, segmentColor, alpha, i);
        }
    }

    private void renderQuad(VertexConsumer buffer, Vector3f[] corners, float[] color, float alpha, int segmentIndex) {
        // Any other corner count emits no vertices rather than an incomplete quad.
        if (corners.length != 4) return;

        // 计算UV坐标 - 使用简化的方法避免错误
        float u0 = 0.0f;
        float u1 = 1.0f;
        float v0 = 0.0f;
        float v1 = 1.0f;

        // 安全地获取精灵UV
        float uMin, uMax, vMin, vMax;
        // u0..v1 are fixed at 0 and 1, so the UVs below reduce to the sprite's own bounds, or to
        // 0..1 when f_108321_ is null.
        if (this.f_108321_ != null) {
            uMin = this.f_108321_.m_118409_();
            uMax = this.f_108321_.m_118410_();
            vMin = this.f_108321_.m_118411_();
            vMax = this.f_108321_.m_118412_();
        } else {
            // 使用默认值，避免null错误
            uMin = 0.0f; uMax = 1.0f; vMin = 0.0f; vMax = 1.0f;
        }

        // 计算实际的 UV 坐标
        float spriteU0 = uMin + (uMax - uMin) * u0;
        float spriteU1 = uMin + (uMax - uMin) * u1;
        float spriteV0 = vMin + (vMax - vMin) * v0;
        float spriteV1 = vMin + (vMax - vMin) * v1;

        // 添加四边形的四个顶点
        vertex(buffer, corners[0], color, alpha, spriteU0, spriteV0);
        // The particle sheet takes four vertices per quad, in order around it: 0-1-2-3.
        vertex(buffer, corners[1], color, alpha, spriteU1, spriteV0);
        vertex(buffer, corners[2], color, alpha, spriteU1, spriteV1);
        vertex(buffer, corners[3], color, alpha, spriteU0, spriteV1);
    }

    /**
     * Writes one vertex with position, UV, colour and the same packed constant that m_6355_
     * returns, then closes it with m_5752_. An exception is printed and swallowed per vertex, so
     * one failure does not stop the remaining calls.
     */
    private void vertex(VertexConsumer buffer, Vector3f pos, float[] color, float alpha, float u, float v) {
        try {
            buffer.m_5483_(pos.x, pos.y, pos.z)
                    .m_7421_(u, v)
                    .m_85950_(color[0], color[1], color[2], alpha)
                    .m_85969_(15728880)
                    .m_5752_();
        } catch (Exception e) {
            System.err.println("Failed to add vertex: " + e.getMessage());
        }
    }

    /**
     * Returns the same constant that vertex writes on every vertex, so both paths agree.
     */
    @Override
    protected int m_6355_(float partialTick) {
        return 15728880;
    }

    /**
     * Builds an ArcParticle at the given position and does not forward the speed arguments. A null
     * SpriteSet is still accepted because the constructor skips sprite setup in that case. Any
     * exception during construction is printed and yields null.
     */
    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            try {
                ArcParticle particle = new ArcParticle(level, x, y, z, sprites);
                return particle;
            } catch (Exception e) {
                System.err.println("Failed to create ArcParticle: " + e.getMessage());
                return null;
            }
        }
    }
}
