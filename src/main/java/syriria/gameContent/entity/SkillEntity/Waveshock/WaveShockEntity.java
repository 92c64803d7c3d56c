/*
 * Drives a moving Pollution-based GeoEntity. When m_9236_().f_46443_ is false, each m_8119_ call
 * ages it, removes it at maxLifeTime, steps it by moveSpeed along the direction from m_146908_()
 * and applies TrueHurt 2.0 to each overlapping non-Pollution LivingEntity. Otherwise the call only
 * emits block particles from the block beneath. setMaxLifeTime and setMoveSpeed change the run
 * while it lives.
 */
package syriria.gameContent.entity.SkillEntity.Waveshock;

import syriria.gameContent.entity.baseEntity.Pollution;
import syriria.unit.methodUnit.TrueHurtTargetUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;

public class WaveShockEntity extends Pollution implements GeoEntity {
    private int maxLifeTime = 200;
    /**
     * Only advanced in the f_46443_-false branch, so where the flag is true it stays 0.
     */
    private int lifeTime = 0;
    private float moveSpeed = 0.1f;

    public WaveShockEntity(EntityType<? extends Pollution> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = false;
        this.m_20331_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22281_,0.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();


        if (!this.m_9236_().f_46443_) {
            lifeTime++;

            // Checked before moving, so with the default 200 the entity moves and hurts on 199
            // calls and is removed on the 200th; a maxLifeTime of 0 or less removes it on the
            // first call.
            if (lifeTime >= maxLifeTime) {
                this.m_146870_();
                return;
            }

            float yRot = this.m_146908_();
            // The step always has length moveSpeed: yRot 0 gives dx 0 and dz 0.1, yRot 90 gives dx
            // -0.1 and dz about 0; y never changes.
            double dx = -Math.sin(Math.toRadians(yRot)) * moveSpeed;
            double dz = Math.cos(Math.toRadians(yRot)) * moveSpeed;

            this.m_20334_(dx, 0, dz);
            this.m_6034_(this.m_20185_() + dx, this.m_20186_(), this.m_20189_() + dz);

            AABB collisionBox = this.m_20191_();
            this.m_9236_().m_45933_(this, collisionBox).forEach(entity -> {
                if (entity instanceof LivingEntity && !(entity instanceof Pollution)) {
                    // There is no per-target cooldown, so an entity inside the box for 10 calls is
                    // passed to TrueHurt with 2.0 ten times.
                    TrueHurtTargetUnit.TrueHurt((LivingEntity) entity, 2.0f);
                }
            });
        } else {
            spawnParticles();
        }
    }

    private void spawnParticles() {
        BlockPos pos = this.m_20183_();
        BlockState blockState = this.m_9236_().m_8055_(pos.m_7495_());

        // Particles appear only above a block whose state gives false for m_60795_(); each of the
        // 5 lands within half of m_20205_() of the entity on x and z, e.g. width 1.0 and a random
        // 0.9 give an offset of 0.4.
        if (!blockState.m_60795_()) {
            for (int i = 0; i < 5; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * this.m_20205_();
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * this.m_20205_();

                this.m_9236_().m_7106_(
                        new BlockParticleOption(ParticleTypes.f_123794_, blockState),
                        this.m_20185_() + offsetX,
                        this.m_20186_(),
                        this.m_20189_() + offsetZ,
                        0, 0, 0
                );
            }
        }
    }

    public void setMaxLifeTime(int ticks) {
        this.maxLifeTime = ticks;
    }

    /**
     * Reaches 0 on the removing call and goes negative if setMaxLifeTime lowers the limit below
     * lifeTime.
     */
    public int getRemainingLifeTime() {
        return maxLifeTime - lifeTime;
    }

    public int getLifeTime() {
        return lifeTime;
    }

    public void setMoveSpeed(float speed) {
        this.moveSpeed = speed;
    }

    public boolean m_6094_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6051_() { return false; }
}
