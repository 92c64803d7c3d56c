/*
 * A GeckoLib-animated hostile mob that blocks hits from in front and takes hits from behind,
 * backed by a synced second pool, TWOHEALTH. m_6469_ compares the attacker's bearing with the
 * mob's facing. Rear hits first refill health from the pool. Front hits are undone, play a sound
 * and push the attacker away. m_7327_ adds effects and true damage to melee hits and grows the
 * pool when the target dies. The pool starts from the level's reign phase and is saved and loaded
 * with the team.
 */
package syriria.Custom.ModCreature.PollutionShieldEntity;

import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PollutionShieldEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    public PoType type = PoType.JI_HUMAN;

    @Override
    public PoType getPoType() {
        return this.type;
    }
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(PollutionShieldEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionShieldEntity.class, EntityDataSerializers.f_135028_);

    public Team EntityTeam;
    /**
     * The cast cuts the amount to an int, so 3.9 removes 3, and nothing changes while the level's
     * f_46443_ flag is true. No lower bound is applied, so 2 minus 5 leaves -3; the refill check
     * treats 0 or less as empty.
     */
    public void removeTwoHealth(float TakeHealth){
        if(this.m_9236_().f_46443_)return;
        this.f_19804_.m_135381_(TWOHEALTH,this.f_19804_.m_135370_(TWOHEALTH) - (int) TakeHealth);
    }
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Health and TWOHEALTH are read before any branch so the blocked path can restore them.
        float RemoveSetHealth = this.m_21223_();
        int NowTwoHealth = this.f_19804_.m_135370_(TWOHEALTH);
        // This damage type is refused outright with only the block sound, whoever caused it.
        if(source.m_276093_(DamageTypes.f_268739_)) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 1.0F);
            return false; // 提前返回，不处理后续逻辑
        }
        if (source.m_7639_() != null) {
            Vec3 direction = new Vec3(
                    source.m_7639_().m_20185_() - this.m_20185_(),
                    source.m_7639_().m_20186_() - this.m_20186_(),
                    source.m_7639_().m_20189_() - this.m_20189_()
            );
            direction = direction.m_82541_();
            // forward drops the vertical part of the look vector, so only horizontal bearing
            // decides the outcome. A dot product below zero means the attacker is more than 90
            // degrees off the facing. Facing +X with the attacker due west gives -1 and the hit
            // lands; straight ahead gives +1 and directly above gives 0, both blocked.
            Vec3 forward = new Vec3(this.m_20154_().f_82479_,0.0,this.m_20154_().f_82481_).m_82541_();
            double dotProduct = direction.m_82526_(forward);
            if (dotProduct < 0) {
                float diff = this.m_21233_() - this.m_21223_();
                float nowHealth = this.m_21223_();
                // While the pool is above 0, a rear hit first refills the missing health in full
                // and charges the missing amount rounded up. With m_21233_ 18 and health 13.5 this
                // costs 5, taking the pool from 7 to 2, even when the pool holds less than the
                // charge.
                if (nowHealth < this.m_21233_()) {
                    if(this.f_19804_.m_135370_(TWOHEALTH) > 0){
                    this.m_21153_(this.m_21233_());
                    removeTwoHealth((float)Math.ceil(diff));    //移除第二血量
                }}
                return super.m_6469_(source, amount);
            }
            // Only values lower than the entry snapshot are restored; higher ones are left.
            if (this.m_21223_() < RemoveSetHealth) {
                this.m_21153_(RemoveSetHealth); // 恢复到原来的血量
            }
            if(this.f_19804_.m_135370_(TWOHEALTH) < NowTwoHealth) {
                this.f_19804_.m_135381_(TWOHEALTH, NowTwoHealth);
            }
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 1.0F);

            // Adds direction times 0.5 to the attacker's current motion, away from this mob: an
            // attacker one block east gains (0.5, 0, 0), and a height difference tilts the push up
            // or down.
            double knockbackStrength = 0.5;  // 击飞力度（可调整）
            source.m_7639_().m_20256_(
                    source.m_7639_().m_20184_().m_82549_(
                            direction.m_82490_(knockbackStrength)
                    )
            );
            return false; // 伤害被格挡
        }
        // Damage with no attacker entity is refused, except the void and the kill command.
        if (source.m_19385_().equals("outOfWorld") || source.m_19385_().equals("genericKill")) {
            return super.m_6469_(source, amount);
        }
        return false; // 无来源实体时不受伤害
    }
    @Override  //死亡状态
    public void m_6667_(DamageSource source) {
        // 死亡时触发爆炸效果
        DeadEffect.BurstUpward(this.m_9236_(), this, 30, 0.8F, 1.2F, 1.0F);
        // 调用原版死亡逻辑
        super.m_6667_(source);
    }
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    /**
     * Teams are enum constants compared by reference; two entities with a null team count as
     * allies and never attack each other.
     */
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        return this.getEntityTeam() != other.getEntityTeam(); // 只攻击非同队
    }

    //动画模型
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    //构造函数
    public PollutionShieldEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // A new instance starts on POLLUTIONER with TWOHEALTH of 2 plus 5 per reign phase, so
        // phase 3 gives 17; m_7378_ overwrites both from saved data.
        EntityTeam = Team.POLLUTIONER;
        this.f_19804_.m_135372_(TWOHEALTH,2 + ReignProgressData.getPhase(level)*5);
        this.f_19804_.m_135372_(onCollective,false);
    }

    @Override
    //AI初始化
    protected void m_8099_() {
        // In f_21345_ lower numbers win; CollectiveMindGoal, the melee goal and FoundTarget share
        // priority 1. Only TeamAwareHurtByTargetGoal goes to the separate selector f_21346_.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10.0));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.1, false, 2.0));
    }
    /**
     * The team and TWOHEALTH are saved. onCollective is not.
     */
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128359_("EntityTeam", EntityTeam.name());
        nbt.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }
    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Without the key, the constructor's phase-based value stays.
        if (nbt.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, nbt.m_128451_("TwoHealth"));
        }
        String teamName = nbt.m_128461_("EntityTeam");
        // A name matching no Team constant throws IllegalArgumentException and falls back to
        // POLLUTIONER instead of failing the load.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER; // 默认值
        }
    }



    //属性
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_,18.0)
                .m_22268_(Attributes.f_22281_,4.0)
                .m_22268_(Attributes.f_22279_,0.23)
                .m_22268_(Attributes.f_22277_,20.0D)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22283_,4.0);}
//动画效果
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rset");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller one blends over 10 ticks and runs predicate; skill1 is registered as
        // triggerable on it, and m_7327_ fires it by these same two names.
        controllers.add(new AnimationController<>(this,"one",10,this::predicate)
                .triggerableAnim("skill1",SKILL1));
    }
    /**
     * RUN while the state reports movement, otherwise REST, whose key rset must exist in the
     * animation file under that name.
     */
    private <E extends PollutionShieldEntity>PlayState predicate(AnimationState<E> state){
        if(state.isMoving()){
            return state.setAndContinue(RUN);
        }
        return state.setAndContinue(REST);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }



    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof LivingEntity livingTarget) {
            this.triggerAnim("one", "skill1");
            livingTarget.m_20270_(this);
            boolean attacked = super.m_7327_(target);
            // The effect roll, the 0.5 true damage and the death check run even when the super
            // attack returned false.
            if(RandmoMethod.RandmoMethod(30)){
            AddEffect.giveTargeEffects(livingTarget,"POLLUTION",60,1);}
            TreaHurtTarge.TrueHurt(livingTarget,0.5f);
            if (livingTarget.m_21224_()) {    //如果目标死亡则回一部分生命并增加第二血量
                AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
                // The cast applies before the division, so the bonus is the whole part of m_21233_
                // halved: 20.0 adds 10, 19.0 adds 9. This write has no side check.
                this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) + (int)livingTarget.m_21233_()/2);
            }
            return attacked;
        }
        return false;
    }
}
