/*
 * Spawns a small client-side spark that spins, darkens from light blue to deep blue and shrinks to
 * nothing over a fixed 30 calls of m_5989_. It moves through m_6257_ with f_107216_ forced to 0.1.
 * Colour, size and m_6355_ brightness are all derived from the elapsed fraction of life, so they
 * follow fixed curves rather than accumulating. Provider refuses to build the particle without
 * sprites.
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
public class BlueParticle extends TextureSheetParticle {
    // 粒子寿命
    private static final int LIFETIME = 30;

    private final SpriteSet sprites;

    // 颜色渐变相关
    private final float initialRed;
    private final float initialGreen;
    private final float initialBlue;
    private final float targetRed;
    private final float targetGreen;
    private final float targetBlue;

    // 初始尺寸（用于计算大小变化）
    private final float initialSize;

    public BlueParticle(ClientLevel level, double x, double y, double z,
                        double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites){
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;

        this.initialSize = 0.2f;
        this.m_107250_(initialSize, initialSize);
        this.f_107225_ = LIFETIME;
        this.f_107226_ = 0.0f;
        this.f_107219_ = false;
        //扩散的移动
        this.f_107216_ = 0.1;

        this.initialRed = 0.3f;
        this.initialGreen = 0.3f;
        this.initialBlue = 1.0f;

        this.targetRed = 0.0f;
        this.targetGreen = 0.0f;
        this.targetBlue = 0.2f;

        this.f_107227_ = initialRed;
        this.f_107228_ = initialGreen;
        this.f_107229_ = initialBlue;
        if (this.sprites != null) {
            try {
                this.m_108339_(this.sprites);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The random start angle in [0, 2π) is also copied into f_107204_, so the first spin step
        // starts from a matching pair.
        this.f_107231_ = (float) (this.f_107223_.m_188500_() * 2 * Math.PI);
        this.f_107204_ = this.f_107231_;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        // Forced back to 0.1 on every call, so whatever was left there is discarded and that
        // component moves a steady 0.1 per call.
        this.f_107216_ = 0.1;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        // The previous angle is saved before adding 0.2 radians, about 11.5 degrees per call.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += 0.2f;

        float lifeProgress = (float) this.f_107224_ / (float) this.f_107225_;

        // Example: at progress 0.5, colorFactor = 0.5^1.5 ≈ 0.354, so red and green drop from 0.3
        // to about 0.194 and blue from 1.0 to about 0.717.
        float colorFactor = (float) Math.pow(lifeProgress, 1.5);
        this.f_107227_ = initialRed + (targetRed - initialRed) * colorFactor;
        this.f_107228_ = initialGreen + (targetGreen - initialGreen) * colorFactor;
        this.f_107229_ = initialBlue + (targetBlue - initialBlue) * colorFactor;

        // Size falls as (1 - p)^0.7: 0.2 at the start, about 0.123 at p = 0.5, and 0 on the last
        // surviving call, where p is 1.
        float sizeFactor = (float) Math.pow(1.0f - lifeProgress, 0.7);
        this.f_107663_ = initialSize * sizeFactor;
        if (this.sprites != null && !this.f_107220_) {
            this.m_108339_(this.sprites);
        }
    }

    @Override
    public int m_6355_(float partialTick) {
        // Operator order makes this 1 - (counter / limit) * 0.3, so brightness goes from 1.0 down
        // to 0.7, and 15 * 0.7 = 10.5 truncates to 10. The level is at most 15, so it fits in four
        // bits and is packed at bit 4 and at bit 20.
        float brightness = 1.0f - (float) this.f_107224_ / (float) this.f_107225_ * 0.3f;
        int level = (int) (15 * brightness);
        return (level << 4) | (level << 20);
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
            // Without sprites no particle is made, and construction is skipped.
            if (this.sprites == null) {
                return null;
            }

            try {
                BlueParticle particle = new BlueParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
                return particle;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
