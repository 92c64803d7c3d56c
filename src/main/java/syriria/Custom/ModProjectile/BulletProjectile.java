/*
 * Throwable projectile that leaves a server-side particle trail each tick, removes itself once its
 * age passes 100, and on a server-side impact deals 10 damage to a living entity it hits before
 * being removed. A synched boolean VISIBLE is defined in m_8097_ and set to false in both
 * constructors; the shooter constructor also calls m_20242_(true). Several overrides return fixed
 * values: m_20145_ and m_20177_ return true, and m_7139_ returns 0.0F. On the client, m_141965_
 * calls m_6842_(true) after the base spawn handling.
 */
package syriria.Custom.ModProjectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import syriria.Init.CreatureRegister;

public  class  BulletProjectile extends ThrowableProjectile {
    private static final EntityDataAccessor<Boolean> VISIBLE = SynchedEntityData.m_135353_(BulletProjectile.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks counted in m_8119_. Age is incremented before the check, so removal happens on the
     * tick where age becomes 101, unless a hit removes the entity first.
     */
    private int age = 0;
    private final int maxAge = 100; // 最大存活刻数

    public BulletProjectile(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType,level);
        // m_8097_, run during the base Entity constructor, has already defined VISIBLE; this set
        // repeats the same false value.
        f_19804_.m_135381_(VISIBLE, false);
    }

    public BulletProjectile(Level level, LivingEntity shooter) {
        // The shooter constructor ties the entity to the BULLET_PROJECTILE registration and the
        // given shooter, who becomes the owner read on impact.
        super(CreatureRegister.BULLET_PROJECTILE.get(), shooter, level);
        m_20242_(true);
        f_19804_.m_135381_(VISIBLE, false);
    }

    @Override
    protected void m_8097_() {
        // Defines VISIBLE with a default of false. An entry must be defined here before any
        // m_135381_ call can set it.
        f_19804_.m_135372_(VISIBLE, false);
    }

    @Override
    public void m_8119_() {
        // The base tick runs first, so the particles are placed at the position left by this
        // tick's update.
        super.m_8119_();
        age++;

        // 服务端生成粒子轨迹
        if (!m_9236_().f_46443_) {
            // The cast relies on the server-side check above.
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            ParticleOptions particleType = ParticleTypes.f_123744_;

            // Sends 3 particles at the current position, with a spread of 0.1 on each axis and a
            // speed of 0.05.
            serverLevel.m_8767_(
                    particleType,
                    m_20185_(), m_20186_(), m_20189_(), // position
                    3,                        // count
                    0.1, 0.1, 0.1,            // spread
                    0.05                      // speed
            );
        }

        // Example: with maxAge 100, ticks 1 to 100 keep the entity, and tick 101 removes it.
        if (age > maxAge) {
            m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // 仅服务端处理伤害
        if (!m_9236_().f_46443_) {
            if (result.m_6662_() == HitResult.Type.ENTITY) {
                EntityHitResult cto = (EntityHitResult) result;
                if (cto.m_82443_() instanceof LivingEntity livingEntity) {
                    LivingEntity owner = (LivingEntity) m_19749_();
                    // With a known owner, the damage source is built from both the projectile and
                    // the owner; without one, the other source from m_269291_ is used. Both deal
                    // 10.
                    if (owner != null) {
                        livingEntity.m_6469_(this.m_269291_().m_269299_(this, owner), 10);
                    } else {
                        livingEntity.m_6469_(this.m_269291_().m_269425_(),10);
                    }
                }
            }

            // Removal follows every server-side hit, whether on an entity or a block, and whether
            // or not the entity is living, so the projectile ends at its first impact.
            m_146870_();
        }
    }

    @Override
    public void m_141965_(ClientboundAddEntityPacket pPacket) {
        super.m_141965_(pPacket);
        // Runs when the client creates this entity from the spawn packet; after the base handling,
        // the client copy gets m_6842_(true).
        this.m_6842_(true);
    }

    /**
     * m_20145_ and m_20177_ ignore entity state and the player argument, returning true in every
     * case.
     */
    @Override
    public boolean m_20145_() {
        return true;
    }

    @Override
    public boolean m_20177_(Player player) {
        return true;
    }

    /**
     * Returns 0.0F, alongside the m_20242_(true) call in the shooter constructor.
     */
    @Override
    protected float m_7139_() {
        return 0.0F;
    }
}
