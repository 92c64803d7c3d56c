/*
 * Spawns a random ring of outward-moving particles around a point, only when the level's f_46443_
 * flag is set.
 */
package syriria.Custom.method;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * 粒子效果工具类
 * 提供各种粒子效果的生成方法
 */
public class Lizi {

    /**
     * 生成环形火焰粒子效果（仅在客户端生效）
     * @param level 世界
     * @param posX 中心X坐标
     * @param posY 中心Y坐标
     * @param posZ 中心Z坐标
     * @param count 粒子数量
     */
    public static void spawnFlameRingParticles(Level level, double posX, double posY, double posZ, int count) {
        if (!level.f_46443_) {
            return;
        }

        RandomSource random = level.f_46441_;
        for (int i = 0; i < count; i++) {
            // Each particle gets a random angle, sits 0.5 to just under 0.8 away, and moves along
            // that same angle at 0.05 to 0.1 with no vertical motion; at angle 0 it appears at
            // posX plus the distance and drifts toward +X.
            double angle = random.m_188500_() * Math.PI * 2;
            double distance = 0.5 + random.m_188500_() * 0.3;
            double x = posX + Math.cos(angle) * distance;
            double z = posZ + Math.sin(angle) * distance;
            double speed = 0.05 + random.m_188500_() * 0.05;
            double motionX = Math.cos(angle) * speed;
            double motionZ = Math.sin(angle) * speed;
            level.m_7106_(ParticleTypes.f_123744_, x, posY, z, motionX, 0, motionZ);
        }
    }
}
