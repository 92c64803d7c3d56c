/*
 * Defines a flying, team-aware GeckoLib monster that multiplies. On the server it spawns a
 * FLY_MEAT at its own position each time m_7327_ runs, and also at random during ticks. After two
 * random tick spawns it zeroes its synced TWOHEALTH value and kills itself through m_21153_(0).
 * Its team starts as POLLUTIONER, is saved by enum name and falls back to POLLUTIONER on load, and
 * shouldAttack compares teams. Goals combine flight control, flying pursuit, melee and wandering;
 * on death it plays a burst effect and may drop a blood drop.
 */
package syriria.Custom.ModCreature.FlyBloodyMeatEntity;

import syriria.Custom.CreatureAI.Goal.FlightControlGoal;
import syriria.Custom.CreatureAI.Goal.FlyToTargetGoal;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;
import syriria.Init.ItemRegister;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FlyBloodyMeatEntity extends Monster implements GeoEntity, ITeamEntity {
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(FlyBloodyMeatEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Synced integer kept apart from normal health: it starts at 2 + 5 × the reign phase (phase 2
     * gives 12), is lowered by removeTwoHealth and is forced to 0 when the spawn counter runs out.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(FlyBloodyMeatEntity.class, EntityDataSerializers.f_135028_);

    public Team EntityTeam;

    //二血量据点
    public void removeTwoHealth(float diff) {
        // Only the server changes the synced value; the client returns early and receives the new
        // value through entity data sync.
        if (this.m_9236_().f_46443_) {
            return ;
        }
        // diff is truncated toward zero before subtracting, so 3.7 removes 3 and 0.9 removes
        // nothing; there is no lower bound, so the value can go below zero.
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int)diff);;
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float v) {
        if(!this.m_9236_().f_46443_ ){

        }
        return super.m_6469_(damageSource, v);
    }

    //死亡效果--------------------------------------------------------------------------------------------------------------------------
    @Override
    public void m_6667_(DamageSource damageSource) {
        DeadEffect.BurstUpward(this.m_9236_(),this, 30,0.8f,1.2f,1);
        super.m_6667_(damageSource);
    }

    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }
    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Compares enum constants by identity, so this is true exactly when the teams differ: two
        // POLLUTIONER entities never pass this check against each other.
        return this.getEntityTeam() != other.getEntityTeam();
    }

    //動畫-----------------------------------------------------------------------------------------------------------------------------
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FlyBloodyMeatEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        m_20242_(true);
        EntityTeam = Team.POLLUTIONER;
        // The phase is read when the object is constructed, and TWOHEALTH is not written in
        // m_7380_, so a reloaded entity recomputes it from the phase current at load time.
        this.f_19804_.m_135372_(TWOHEALTH, 2 + ReignProgressData.getPhase(level) * 5);
        this.f_19804_.m_135372_(onCollective, false);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a 0-tick transition; GeckoLib calls predicate to
        // choose what it plays.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    protected <E extends FlyBloodyMeatEntity> PlayState predicate(AnimationState<E> state) {
        // Both branches choose "rest", so the same animation plays whether or not the entity
        // moves; returning CONTINUE keeps the controller running.
        if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    //行為控制-------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void m_8099_() {
        //一般AI
        this.f_21345_.m_25352_(1, new FlightControlGoal(this, 3, 20));
        // Shares priority 0 with FloatGoal; the goal selector gives lower numbers precedence, so
        // flying pursuit outranks the priority 1 flight control and melee goals.
        this.f_21345_.m_25352_(0, new FlyToTargetGoal(this, 8.0D, 80.0F, 3.0F, false, 40, 12, 15));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass adds a second condition to m_8045_: the goal can keep running
        // only while its mob's m_5448_ is non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10));

        //技能
       this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23,false,25.0));

    }

    //data-----------------------
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // name() is called on EntityTeam, so it must be non-null when saving; the constructor sets
        // it, and only setEntityTeam(null) could clear it.
        compound.m_128359_("EntityTeam", this.EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        String teamName = compound.m_128461_("EntityTeam");
        // Any stored name that Team.valueOf rejects with IllegalArgumentException falls back to
        // POLLUTIONER, the same team the constructor assigns.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }

    }
    //攻击--------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean m_7327_(Entity target) {
        // 获取攻击者的位置和世界
        Level world = this.m_9236_();
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();

        // 在服务端逻辑中处理
        if (!world.f_46443_) {
            // Server only: each call spawns one FLY_MEAT where this entity stands and reports
            // success. The target argument is never used, and unlike the tick spawns this does not
            // use up number.
            EntityType<?> newEntityType = CreatureRegister.FLY_MEAT.get();
            Entity newEntity = newEntityType.m_20615_(world);

            // m_20615_ may return null; then nothing is spawned, but the method still returns
            // true.
            if (newEntity != null) {
                // 在原实体位置生成新实体
                newEntity.m_6034_(x, y, z);
                world.m_7967_(newEntity);
            }

            return true;
        }

        // The client spawns nothing and returns false.
        return false;
    }

    //death--------------------------------------------------------------------------------------------------------------------
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // A float from the entity's random source must fall below 0.25, so about one death in four
        // adds one BLOOD_DROP on top of the drops from super.
        if (this.f_19796_.m_188501_() < 0.25F) {
            this.m_19983_(new ItemStack(ItemRegister.BLOOD_DROP.get()));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie's attribute builder and overrides six values; any attribute not
        // listed keeps the zombie value.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 50D)//血量
                .m_22268_(Attributes.f_22281_, 4)//攻擊力
                .m_22268_(Attributes.f_22279_, 0.23)//移動速度
                .m_22268_(Attributes.f_22277_, 20)//跟隨範圍
                .m_22268_(Attributes.f_22284_, 5)//防禦
                .m_22268_(Attributes.f_22283_, 4);//攻擊速度
    }


    //tick更新----------------------------------------------------------------------------------------------------------------------
    private int number = 3;
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Re-applied every tick, so the flag set in the constructor comes back if anything else
        // clears it.
        m_20242_(true);

        // 剩余召唤次数降到 1 时，自杀
        if (this.number == 1) {
            // number starts at 3 and is checked before this tick's spawn roll, so after the second
            // spawn takes it to 1 the entity dies on the following tick. It only changes on the
            // server, so on the client it stays 3 and this branch never runs there.
            this.f_19804_.m_135381_(TWOHEALTH, 0);
            this.m_21153_(0);
        }

        // 随机在自己的位置召唤一个新的 FLY_MEAT 实体
        if (!this.m_9236_().f_46443_ && RandmoMethod.RandmoMethod(5) && RandmoMethod.RandmoMethod(5)) {
            this.number -= 1;
            EntityType<?> newEntityType = CreatureRegister.FLY_MEAT.get();
            Entity newEntity = newEntityType.m_20615_(this.m_9236_());
            if (newEntity != null) {
                newEntity.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                this.m_9236_().m_7967_(newEntity);
            }
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;  // 禁用所有摔落伤害
    }

    @Override
    public boolean m_21532_() {
        return true;
    }

}
