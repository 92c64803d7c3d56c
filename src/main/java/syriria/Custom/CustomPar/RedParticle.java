/*
 * Client-only particle that lives 30 ticks, spinning, rising at a constant 0.1 per tick, and
 * fading from bright red to dark red while it shrinks to nothing. The nested Provider spawns it
 * with its SpriteSet. The constructor sets size, colour, a random start angle and the first
 * sprite, and m_5989_ then runs each tick to age, move, and recompute colour and size from the
 * fraction of life used.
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
public class RedParticle extends TextureSheetParticle {
    private static final int LIFETIME = 30;
    private final SpriteSet sprites;
    private final float initialRed;
    private final float initialGreen;
    private final float initialBlue;
    private final float targetRed;
    private final float targetGreen;
    private final float targetBlue;
    private final float initialSize;

    public RedParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        this.initialSize = 0.2F;
        this.m_107250_(initialSize, initialSize);
        this.f_107225_ = LIFETIME;
        this.f_107226_ = 0.0f;
        this.f_107219_ = false;
        // Set to 0.1 here and again every tick, so this motion component stays fixed whatever was
        // passed as ySpeed.
        this.f_107216_ = 0.1;

        // 颜色变化：从亮红色到深红色
        this.initialRed = 1.0f;    // 从亮红
        this.initialGreen = 0.1f;
        this.initialBlue = 0.1f;

        this.targetRed = 0.5f;     // 到深红
        this.targetGreen = 0.0f;
        this.targetBlue = 0.0f;

        this.f_107227_ = this.initialRed;
        this.f_107228_ = this.initialGreen;
        this.f_107229_ = this.initialBlue;

        // A null SpriteSet leaves the sprite unset, and an exception from sprite selection is
        // printed and swallowed so construction still finishes.
        if (this.sprites != null) {
            try {
                this.m_108339_(this.sprites);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Random start angle: a random double in [0, 1) scaled to [0, 2π), copied into f_107204_
        // so the previous and current angle start equal.
        this.f_107231_ = (float)(this.f_107223_.m_188500_() * Math.PI * 2.0);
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

        // Post-increment compares the old age. With f_107225_ = 30, the tick that reads 29 still
        // runs and leaves age 30 (lifeProgress 1.0, size 0), and the next tick reads 30 and
        // removes the particle.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        this.f_107216_ = 0.1;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        this.f_107204_ = this.f_107231_;
        // The previous angle is saved before adding 0.2, so the particle turns 0.2 radians per
        // tick.
        this.f_107231_ += 0.2F;

        // 计算生命周期进度（0到1）
        float lifeProgress = (float)this.f_107224_ / this.f_107225_;

        // 颜色渐变：亮红色 -> 深红色
        this.f_107227_ = this.initialRed + (this.targetRed - this.initialRed) * lifeProgress;
        this.f_107228_ = this.initialGreen + (this.targetGreen - this.initialGreen) * lifeProgress;
        this.f_107229_ = this.initialBlue + (this.targetBlue - this.initialBlue) * lifeProgress;

        // 大小渐变：逐渐缩小到0
        float sizeProgress = 1.0f - lifeProgress;  // 大小随生命周期减小
        // The 0.8 factor caps this at 0.16. After the first tick it is 0.2 * (29/30) * 0.8 ≈
        // 0.155, and it reaches 0 on the last update.
        this.f_107663_ = this.initialSize * sizeProgress * 0.8f;

        if (this.sprites != null && !this.f_107220_) {
            this.m_108339_(this.sprites);
        }
    }

    @Override
    public int m_6355_(float partialTick) {
        // The same value for every partialTick, so it never changes with age or position.
        return 15728880;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Returns no particle, instead of failing, when no sprites were supplied or
            // construction throws.
            if (this.sprites == null) {
                return null;
            }
            try {
                return new RedParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
