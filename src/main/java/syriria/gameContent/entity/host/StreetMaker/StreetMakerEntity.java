/*
 * Defines a wandering hostile mob that melee-attacks targets picked up by FoundTarget and, on each
 * doHurtGoal hit, deals damage equal to its f_22281_ attribute. When a hit leaves the target not
 * alive, a PI_JING_SHOU entity is spawned where the target stood and killpoint goes up. From the
 * third such kill on, m_8119_ advances uptime, and once uptime reaches 600,
 * EntityEvolve.tryEvolveEntity is called on every later call. Fall damage and damage of type
 * f_268612_ are refused.
 */
package syriria.gameContent.entity.host.StreetMaker;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Init.CreatureRegister;
import syriria.unit.methodUnit.EntityEvolve;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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

public class StreetMakerEntity extends WanderingHostileEntity {

    /**
     * Counts hits that left the target not alive; nothing here resets it, so once it reaches 3 the
     * evolution path stays armed.
     */
    private int killpoint = 0;
    /**
     * Only advances after killpoint reaches 3 and stops one step past 600.
     */
    private int uptime = 0;


    public StreetMakerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(3.0f);
        this.setDieRandome(0);

    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie's attribute builder and overrides five values; the f_22281_ value set
        // here is read back in doHurtGoal as the hit damage.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22281_,6.0)
                .m_22268_(Attributes.f_22279_, 0.18)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22284_, 5.0);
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

        // Registered at the same priority 1 as the melee goal, after it.
        this.f_21345_.m_25352_(1,new FoundTarget(this,40.0,1,false,true));

    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // Builds the damage source from this mob and reads the attribute live, so it deals 6.0
        // unless the attribute is changed at runtime.
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // A non-player target is removed with reason KILLED before the new entity is spawned at
        // its last position.
        if (!target.m_6084_()){
            if (!(target instanceof Player)) {
                target.m_142687_(Entity.RemovalReason.KILLED);
            }
            // The spawn and the killpoint increment also run for player targets; only the removal
            // is skipped for them.
            Entity entityToSpawn = CreatureRegister.PI_JING_SHOU.get().m_20615_(m_9236_());
            entityToSpawn.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            this.m_9236_().m_7967_(entityToSpawn);
            killpoint++;
        }
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {

        // Matches on the source's message id string; returning false here skips the superclass
        // handling entirely.
        if(source.m_19385_().equals("fall")){
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // Trace: at uptime 599 this raises it to 600 and the next check fires evolution in the
        // same call; at 600 it becomes 601, after which it no longer changes and evolution is
        // tried on every call.
        if(killpoint >= 3 && uptime <= 600){
            uptime++;

        }

        if(killpoint >=3 && uptime >= 600){
            EntityEvolve.tryEvolveEntity(this);
        }

    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Damage of type f_268612_ is refused before the superclass sees it.
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }

        return super.m_6469_(damageSource, damage);
    }

    /**
     * Always returns true.
     */
    public boolean m_5825_() {
        return true;
    }



}
