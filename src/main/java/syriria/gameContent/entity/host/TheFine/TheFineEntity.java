/*
 * Defines a mature mob that melee-attacks targets picked up by FoundTarget. After the superclass
 * work in each m_8119_ call, it removes every LivingEntity found within 20 blocks of its bounding
 * box, except Pollution entities, players and itself. Each removal goes through both EntityRemover
 * and EntityRemoveForce with reason DISCARDED. doHurtGoal adds no damage of its own, and the
 * f_22281_ attribute is 0.
 */
package syriria.gameContent.entity.host.TheFine;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.gameContent.entity.baseEntity.Matured;
import syriria.gameContent.entity.baseEntity.Pollution;
import syriria.unit.methodUnit.EntityRemoveForce;
import syriria.unit.methodUnit.EntityRemover;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class TheFineEntity extends Matured  {


    /**
     * Each side of the mob's own bounding box is grown by this much, so the reach is measured from
     * the box edges, not from its center.
     */
    private static final double FLAME_AURA_RANGE = 20.0;

    public TheFineEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setDieTime(20);
        this.setDoHurtCooldown(10);
        this.setDoHurtDistance(2.0f);
        this.setDieRandome(80);
        this.setMinHitsToKill(1000);
        this.setInvulnerableDuration(20);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Sets f_22281_ to 0.0; because doHurtGoal only calls super, any harm from hits depends on
        // the superclass.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 1016.0)
                .m_22268_(Attributes.f_22281_,0.0)
                .m_22268_(Attributes.f_22279_, 0.91)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22284_, 100.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // Keeps the melee goal running only while the superclass agrees and the mob's m_5448_ is
        // non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21345_.m_25352_(1,new FoundTarget(this,60.0,1,false,true));

    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        // Adds nothing beyond the superclass behaviour.
        super.doHurtGoal(target);

    }

    private void EntityRemove(){
        // Skipped on the client side, so the sweep runs only in the server level.
        if (this.m_9236_().f_46443_) return;

        AABB searchBox = this.m_20191_().m_82400_(FLAME_AURA_RANGE);
        List<LivingEntity> nearbyEntities = this.m_9236_().m_45976_(LivingEntity.class, searchBox);

        for (LivingEntity entity : nearbyEntities) {
            // Pollution entities, the mob itself and players are left in place; every other living
            // entity in the box is removed.
            if ( entity instanceof Pollution|| entity == this || entity instanceof Player) {
                continue;
            }else {
                // Both helpers are called on the same entity, in this order.
                EntityRemover.removeEntity(entity, Entity.RemovalReason.DISCARDED);
                EntityRemoveForce.removeEntity(entity, Entity.RemovalReason.DISCARDED);
            }

        }
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // Runs after super on every call, so anything that enters the range is removed on the next
        // call.
        EntityRemove();

    }


}
