/*
 * Builds lightning visuals from flat quads written into buffers that are taken from a
 * MultiBufferSource with RenderType.m_110502_(). renderLightningArc generates one jittered point
 * path between two positions. It then hands that same path to four layers in order: a core, a
 * thinner border, random side branches, and a translucent glow that ends in a ring cluster.
 * renderLightningToEntities repeats this from one centre to each target and adds a hit effect
 * there. Every layer ends in renderThickLine, which turns a segment into one quad via
 * findPerpendicular and addVertex, and all randomness comes from one static Random.
 */
package syriria.CustomMethod.Render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class LightningVertexRenderer {
    
    /**
     * Shared by every method here, so each call draws a different path, branch layout and spoke
     * tilt.
     */
    private static final Random random = new Random();
    
    public static void renderLightningArc(PoseStack poseStack, MultiBufferSource bufferSource,
                                         Vec3 start, Vec3 end,
                                         Vector4f borderColor, Vector4f fillColor,
                                         float lineWidth, int segments) {
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f poseMatrix = pose.m_252922_();
        
        // The path is generated once, so the core, border, branches and glow all follow the same
        // zigzag. With lineWidth 1.0 the layers are 1.0, 0.3 and 0.5 wide, and the glow has a
        // fixed width of 0.8.
        List<Vec3> arcPath = generateArcPath(start, end, segments);
        
        renderArcCore(poseStack, bufferSource, arcPath, fillColor, lineWidth);
        
        renderArcBorder(poseStack, bufferSource, arcPath, borderColor, lineWidth * 0.3f);
        
        renderArcBranches(poseStack, bufferSource, arcPath, fillColor, lineWidth * 0.5f);
        
        renderArcGlow(poseStack, bufferSource, arcPath, fillColor);
    }
    
    public static void renderLightningToEntities(PoseStack poseStack, MultiBufferSource bufferSource,
                                               Vec3 center, List<Vec3> targetPositions,
                                               Vector4f borderColor, Vector4f fillColor,
                                               float lineWidth) {
        for (Vec3 target : targetPositions) {
            // Each target gets its own random path of 12 segments, which is 13 points and enough
            // inner points for renderArcBranches.
            renderLightningArc(poseStack, bufferSource, center, target, 
                             borderColor, fillColor, lineWidth, 12);
            
            renderHitEffect(poseStack, bufferSource, target, fillColor);
        }
    }
    
    private static List<Vec3> generateArcPath(Vec3 start, Vec3 end, int segments) {
        List<Vec3> path = new ArrayList<>();
        Vec3 direction = end.m_82546_(start);
        float length = (float) direction.m_82553_();
        
        // Produces segments + 1 points with t running from 0 to 1, so the first and last points
        // are exactly start and end.
        for (int i = 0; i <= segments; i++) {
            float t = (float) i / segments;
            Vec3 basePoint = start.m_82549_(direction.m_82490_(t));
            
            // Inner points get a random offset, strongest in the middle of the arc
            if (i > 0 && i < segments) {
                // Jitter scales with the straight-line distance and peaks mid-arc. For length 10
                // at t = 0.5 the strength is 1.0, giving up to ±0.5 per axis, and it tapers toward
                // zero at both ends.
                float jitterStrength = (float) (0.1f * length * Math.sin(t * Math.PI));
                double jitterX = (random.nextDouble() - 0.5) * jitterStrength;
                double jitterY = (random.nextDouble() - 0.5) * jitterStrength;
                double jitterZ = (random.nextDouble() - 0.5) * jitterStrength;
                
                basePoint = basePoint.m_82520_(jitterX, jitterY, jitterZ);
            }
            
            path.add(basePoint);
        }
        
        return path;
    }
    
    private static void renderArcCore(PoseStack poseStack, MultiBufferSource bufferSource,
                                    List<Vec3> path, Vector4f color, float width) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        
        // Draws path.size() - 1 segments, each one quad joining neighbouring points.
        for (int i = 0; i < path.size() - 1; i++) {
            Vec3 current = path.get(i);
            Vec3 next = path.get(i + 1);
            
            renderThickLine(vertexConsumer, matrix, current, next, color, width);
        }
    }
    
    private static void renderArcBorder(PoseStack poseStack, MultiBufferSource bufferSource,
                                      List<Vec3> path, Vector4f color, float width) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        
        // Draws the same segments as the core with the narrower width passed in, over the core in
        // the same kind of buffer.
        for (int i = 0; i < path.size() - 1; i++) {
            Vec3 current = path.get(i);
            Vec3 next = path.get(i + 1);
            
            renderThickLine(vertexConsumer, matrix, current, next, color, width);
        }
    }
    
    private static void renderArcBranches(PoseStack poseStack, MultiBufferSource bufferSource,
                                        List<Vec3> path, Vector4f color, float width) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        
        // Each arc gets between 3 and 6 branches.
        int branchCount = 3 + random.nextInt(4);
        
        for (int i = 0; i < branchCount; i++) {
            // The range 1..size-2 keeps branch roots on inner points. nextInt throws for a bound
            // of zero or less, so the path needs at least three points; with 13 points the roots
            // fall on indices 1 to 11.
            int segmentIndex = 1 + random.nextInt(path.size() - 2);
            Vec3 branchStart = path.get(segmentIndex);
            
            // A random offset goes through m_82541_ and then m_82490_ with a factor in [0.3, 1.0).
            Vec3 branchDirection = new Vec3(
                random.nextDouble() - 0.5,
                random.nextDouble() - 0.5,
                random.nextDouble() - 0.5
            ).m_82541_().m_82490_(0.3 + random.nextDouble() * 0.7);
            
            Vec3 branchEnd = branchStart.m_82549_(branchDirection);
            // Each branch is its own 4-segment path, jittered in proportion to the branch's own
            // length.
            List<Vec3> branchPath = generateArcPath(branchStart, branchEnd, 4);
            
            for (int j = 0; j < branchPath.size() - 1; j++) {
                Vec3 current = branchPath.get(j);
                Vec3 next = branchPath.get(j + 1);
                
                renderThickLine(vertexConsumer, matrix, current, next, color, width);
            }
        }
    }
    
    private static void renderArcGlow(PoseStack poseStack, MultiBufferSource bufferSource,
                                    List<Vec3> path, Vector4f color) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        
        // Only alpha changes, so a fill alpha of 1.0 becomes 0.3; the width is fixed at 0.8
        // whatever lineWidth is.
        Vector4f glowColor = new Vector4f(color.x, color.y, color.z, color.w * 0.3f);
        float glowWidth = 0.8f;
        
        for (int i = 0; i < path.size() - 1; i++) {
            Vec3 current = path.get(i);
            Vec3 next = path.get(i + 1);
            
            renderThickLine(vertexConsumer, matrix, current, next, glowColor, glowWidth);
        }
        
        // The last path point is the unjittered end, so the glow rings centre on the target.
        Vec3 endPoint = path.get(path.size() - 1);
        renderGlowSphere(poseStack, bufferSource, endPoint, glowColor, 1.5f);
    }
    
    private static void renderHitEffect(PoseStack poseStack, MultiBufferSource bufferSource,
                                      Vec3 position, Vector4f color) {
        // The rings are drawn at radius 2.0 with the full fill colour, unlike the faded 1.5 rings
        // at the arc end.
        renderGlowSphere(poseStack, bufferSource, position, color, 2.0f);
        
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        
        for (int i = 0; i < 8; i++) {
            // Eight spokes at 45° steps around the vertical axis, each with a random y of up to
            // ±0.25. Each is scaled by a factor between 1 and 2 and drawn 0.3 wide.
            double angle = (double) i / 8 * 2 * Math.PI;
            Vec3 direction = new Vec3(
                Math.cos(angle),
                (random.nextDouble() - 0.5) * 0.5,
                Math.sin(angle)
            ).m_82541_().m_82490_(1.0 + random.nextDouble());
            
            Vec3 lineEnd = position.m_82549_(direction);
            renderThickLine(vertexConsumer, matrix, position, lineEnd, color, 0.3f);
        }
    }
    
    // Draws a segment as a flat quad offset sideways by half the width
    private static void renderThickLine(VertexConsumer consumer, Matrix4f matrix,
                                      Vec3 start, Vec3 end, Vector4f color, float width) {
        Vec3 direction = end.m_82546_(start).m_82541_();
        // The offset is half the width on each side, so width 0.3 puts the edges 0.15 either side
        // of the segment. The quad lies in the plane of the segment and this perpendicular, fixed
        // in world space rather than turned toward the camera.
        Vec3 perpendicular = findPerpendicular(direction).m_82490_(width / 2);
        
        Vector3f startVec = new Vector3f((float) start.f_82479_, (float) start.f_82480_, (float) start.f_82481_);
        Vector3f endVec = new Vector3f((float) end.f_82479_, (float) end.f_82480_, (float) end.f_82481_);
        Vector3f perpVec = new Vector3f((float) perpendicular.f_82479_, (float) perpendicular.f_82480_, (float) perpendicular.f_82481_);
        
        // Passing a new Vector3f as destination keeps startVec and endVec unchanged for the
        // following add and sub calls.
        Vector3f p1 = startVec.add(perpVec, new Vector3f());
        Vector3f p2 = startVec.sub(perpVec, new Vector3f());
        Vector3f p3 = endVec.add(perpVec, new Vector3f());
        Vector3f p4 = endVec.sub(perpVec, new Vector3f());
        
        // The lightning buffer takes four vertices per quad, in order around it: p1-p2-p4-p3 covers
        // the quad from start ± perp to end ± perp.
        addVertex(consumer, matrix, p1, color, 0, 0);
        addVertex(consumer, matrix, p2, color, 0, 1);
        addVertex(consumer, matrix, p4, color, 1, 1);
        addVertex(consumer, matrix, p3, color, 1, 0);
    }
    
    private static void renderGlowSphere(PoseStack poseStack, MultiBufferSource bufferSource,
                                       Vec3 center, Vector4f color, float radius) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        
        // Three flat horizontal rings at the centre's height, with radii of radius, 2/3 of it and
        // 1/3 of it: radius 1.5 gives 1.5, 1.0 and 0.5.
        int rings = 3;
        for (int ring = 0; ring < rings; ring++) {
            float ringRadius = radius * (1.0f - (float) ring / rings);
            int segments = 8;
            
            // Each ring is eight 45° chords, each drawn as a 0.2-wide quad.
            for (int i = 0; i < segments; i++) {
                double angle1 = (double) i / segments * 2 * Math.PI;
                double angle2 = (double) (i + 1) / segments * 2 * Math.PI;
                
                Vec3 p1 = center.m_82520_(
                    ringRadius * Math.cos(angle1),
                    0,
                    ringRadius * Math.sin(angle1)
                );
                Vec3 p2 = center.m_82520_(
                    ringRadius * Math.cos(angle2),
                    0,
                    ringRadius * Math.sin(angle2)
                );
                
                renderThickLine(vertexConsumer, matrix, p1, p2, color, 0.2f);
            }
        }
    }
    
    private static Vec3 findPerpendicular(Vec3 vector) {
        // Both results are perpendicular, since (x,y,z)·(-z,0,x) = 0 and (x,y,z)·(0,z,-y) = 0.
        // Choosing by the larger of |x| and |y| avoids the result that would be near zero. For
        // example, (1,0,0) gives (0,0,1) and (0,1,0) gives (0,0,-1).
        if (Math.abs(vector.f_82479_) > Math.abs(vector.f_82480_)) {
            return new Vec3(-vector.f_82481_, 0, vector.f_82479_).m_82541_();
        } else {
            return new Vec3(0, vector.f_82481_, -vector.f_82480_).m_82541_();
        }
    }
    
    private static void addVertex(VertexConsumer consumer, Matrix4f matrix, 
                                Vector3f position, Vector4f color, float u, float v) {
        // Each vertex takes its position through the pose matrix, then colour, then the uv passed
        // in, then a fixed m_85969_ value, and m_5752_ finishes it. From renderThickLine, u runs 0
        // to 1 along the segment and v runs 0 to 1 across it.
        consumer.m_252986_(matrix, position.x, position.y, position.z)
                .m_85950_(color.x, color.y, color.z, color.w)
                .m_7421_(u, v)
                .m_85969_(15728880)
                .m_5752_();
    }
}
