/*
 * Spawns a client-side chunk that lasts 30 calls and leaves movement and removal to the parent's
 * m_5989_. On top of that it adds spin, steady shrinking and damping of f_107215_ and f_107217_.
 * Once f_107218_ is seen true, isOnGround latches and the spin stops for good.
 */
package syriria.Custom.CustomPar;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MeatParticle extends TextureSheetParticle {
    // 粒子寿命
    private static final int LIFETIME = 30;

    private final SpriteSet sprites;

    /**
     * Latches to true the first time f_107218_ is seen and never resets, even if f_107218_ later
     * turns false.
     */
    private boolean isOnGround = false;

    public MeatParticle(ClientLevel level, double x, double y, double z,
                        double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites){
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;

        this.m_107250_(0.2f, 0.2f);
        this.f_107225_ = LIFETIME;
        this.f_107226_ = 1.0f;
        this.f_107219_ = true;
        if (this.sprites != null) {
            try {
                this.m_108339_(this.sprites);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.f_107231_ = (float) (this.f_107223_.m_188500_() * 2 * Math.PI);
        this.f_107204_ = this.f_107231_;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        // Parent logic runs first, so the checks below see the values left by the parent's update
        // in this call.
        super.m_5989_();

        if (f_107218_ && !isOnGround) {
            isOnGround = true;
        }

        // Copying f_107231_ into f_107204_ in both branches keeps the pair equal, so after landing
        // the angle stays fixed instead of repeating the last 0.1 step.
        if (!isOnGround) {
            f_107204_ = f_107231_;
            f_107231_ += 0.1f;
        } else {
            f_107204_ = f_107231_;
        }

        // A 2% shrink per call compounds: after 30 calls the size is 0.98^30 ≈ 0.545 of its start.
        f_107663_ *= 0.98f;


        if (this.sprites != null && !this.f_107220_) {
            this.m_108339_(this.sprites);
        }

        // Uses the live f_107218_ rather than the latch, so the 0.7 damping applies only on calls
        // where it is true.
        if(f_107218_){
            f_107215_ *= 0.7f;
            f_107217_ *= 0.7f;
        }
    }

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
            if (this.sprites == null) {
                return null;
            }

            try {
                MeatParticle particle = new MeatParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
                return particle;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
