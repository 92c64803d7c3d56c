/*
 * Spawns death-style particle bursts around a living entity or a fixed point. Each public method
 * branches on level.m_5776_(). When it is true, the level is cast to ClientLevel and a private
 * @OnlyIn(Dist.CLIENT) helper spawns each particle one at a time with its own random direction,
 * speed and offset. Otherwise the level is cast to ServerLevel and a single m_8767_ call hands the
 * count, spread and speed over with MEAT_PARTICLE. Burst and BurstAtPosition share one client
 * helper, while BurstUpward has its own that tilts directions upward.
 */
package syriria.CustomMethod.Effect;

import syriria.Init.ParRegister;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DeadEffect {
    
    public static void Burst(Level level, LivingEntity entity, int particleCount, float baseSpeed, float spread) {
        
        double x = entity.m_20185_();
        // y adds half of m_20192_() to m_20186_(), which lifts the burst centre above the position
        // the entity reports; x and z are used as they are.
        double y = entity.m_20186_() + entity.m_20192_() / 2.0;
        double z = entity.m_20189_();

        // Both casts depend on this check: a level that answers true must be a ClientLevel and one
        // that answers false must be a ServerLevel, or a ClassCastException is thrown.
        if (level.m_5776_()) {
            spawnBurstParticles((ClientLevel) level, x, y, z, particleCount, baseSpeed, spread);
        } else {
            ServerLevel serverLevel = (ServerLevel) level;
            ParticleOptions bloodParticle = (ParticleOptions) ParRegister.MEAT_PARTICLE.get();
            // Spread fills the first and third offset arguments and half of it fills the middle
            // one, with baseSpeed last, so spread 1.0 passes 1.0, 0.5, 1.0. The client path draws
            // ParticleTypes.f_123744_ rather than MEAT_PARTICLE.
            serverLevel.m_8767_(bloodParticle, x, y, z, particleCount, spread, spread / 2f, spread, baseSpeed);
        }
    }

    
    /**
     * Defaults are 30 particles, base speed 0.5 and spread 1.0.
     */
    public static void Burst(Level level, LivingEntity entity) {
        Burst(level, entity, 30, 0.5f, 1.0f);
    }

    @OnlyIn(Dist.CLIENT)
    private static void spawnBurstParticles(ClientLevel level, double x, double y, double z, 
                                          int particleCount, float baseSpeed, float spread) {
        // A new Random is made on every call, so no two bursts share a sequence.
        Random random = new Random();
        ParticleOptions particleType = ParticleTypes.f_123744_;
        
        for (int i = 0; i < particleCount; i++) {
            // Each axis is drawn from [-1, 1) before the vector goes through m_82541_, so
            // directions point to every side of the centre.
            double dirX = (random.nextDouble() - 0.5) * 2.0;
            double dirY = (random.nextDouble() - 0.5) * 2.0;
            double dirZ = (random.nextDouble() - 0.5) * 2.0;
            
            Vec3 direction = new Vec3(dirX, dirY, dirZ).m_82541_();
            
            // Speed varies per particle by ±20% around baseSpeed: 0.5 yields 0.4 up to 0.6.
            double speedVariation = baseSpeed * (0.8 + random.nextDouble() * 0.4);
            double particleSpeedX = direction.f_82479_ * speedVariation;
            double particleSpeedY = direction.f_82480_ * speedVariation;
            double particleSpeedZ = direction.f_82481_ * speedVariation;
            
            // Spawn points scatter within ±spread/2 on each axis, for example ±0.5 when spread is
            // 1.0.
            double particleX = x + (random.nextDouble() - 0.5) * spread;
            double particleY = y + (random.nextDouble() - 0.5) * spread;
            double particleZ = z + (random.nextDouble() - 0.5) * spread;
            
            level.m_7106_(particleType, particleX, particleY, particleZ, particleSpeedX, particleSpeedY, particleSpeedZ);
        }
    }

    
    public static void BurstUpward(Level level, LivingEntity entity, int particleCount, float baseSpeed, float spread, float upwardBias) {
        double x = entity.m_20185_();
        double y = entity.m_20186_() + entity.m_20192_() / 2.0;
        double z = entity.m_20189_();

        if (level.m_5776_()) {
            spawnUpwardBurstParticles((ClientLevel) level, x, y, z, particleCount, baseSpeed, spread, upwardBias);
        } else {
            ServerLevel serverLevel = (ServerLevel) level;
            ParticleOptions bloodParticle = (ParticleOptions) ParRegister.MEAT_PARTICLE.get();
            // upwardBias is not passed here, so on the server this sends the same request as
            // Burst; only the client path tilts particles upward.
            serverLevel.m_8767_(bloodParticle, x, y, z, particleCount, spread, spread / 2f, spread, baseSpeed);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void spawnUpwardBurstParticles(ClientLevel level, double x, double y, double z, 
                                                int particleCount, float baseSpeed, float spread, float upwardBias) {
        Random random = new Random();
        ParticleOptions particleType = (ParticleOptions) ParRegister.MEAT_PARTICLE.get();
        
        for (int i = 0; i < particleCount; i++) {
            // Horizontal components shrink by (1 - upwardBias), while dirY = random*bias + (1 -
            // bias)*0.5 stays non-negative for a bias in [0, 1]. With bias 0.7, dirX and dirZ fall
            // within ±0.3 and dirY in [0.15, 0.85); bias 0 gives horizontal ±1 with a constant 0.5
            // lift.
            double dirX = (random.nextDouble() - 0.5) * 2.0 * (1.0f - upwardBias);
            double dirY = random.nextDouble() * upwardBias + (1.0f - upwardBias) * 0.5;
            double dirZ = (random.nextDouble() - 0.5) * 2.0 * (1.0f - upwardBias);
            
            Vec3 direction = new Vec3(dirX, dirY, dirZ).m_82541_();
            
            double speedVariation = baseSpeed * (0.8 + random.nextDouble() * 0.4);
            double particleSpeedX = direction.f_82479_ * speedVariation;
            double particleSpeedY = direction.f_82480_ * speedVariation;
            double particleSpeedZ = direction.f_82481_ * speedVariation;
            
            double particleX = x + (random.nextDouble() - 0.5) * spread;
            double particleY = y + (random.nextDouble() - 0.5) * spread;
            double particleZ = z + (random.nextDouble() - 0.5) * spread;

            level.m_7106_(particleType, particleX, particleY, particleZ, particleSpeedX, particleSpeedY, particleSpeedZ);
        }
    }

    /**
     * Works like Burst but takes the centre directly, with no height adjustment from an entity.
     */
    public static void BurstAtPosition(Level level, double x, double y, double z, int particleCount, float baseSpeed, float spread) {
        if (level.m_5776_()) {
            spawnBurstParticles((ClientLevel) level, x, y, z, particleCount, baseSpeed, spread);
        } else {
            ServerLevel serverLevel = (ServerLevel) level;
            ParticleOptions bloodParticle = (ParticleOptions) ParRegister.MEAT_PARTICLE.get();
            serverLevel.m_8767_(bloodParticle, x, y, z, particleCount, spread, spread / 2f, spread, baseSpeed);
        }
    }
}
