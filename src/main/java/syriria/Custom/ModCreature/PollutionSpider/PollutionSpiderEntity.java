/*
 * Defines a hostile mob on the POLLUTIONER team that hits with layered melee damage and keeps a
 * synced reserve counter, TWOHEALTH, which refills its health. The reserve starts at 2 and is
 * saved to and restored from NBT. While the reserve is positive, m_6469_ tops health back to max
 * before damage and m_6667_ cancels a death the same way, and each refill draws the reserve down
 * by the health it restores. The m_7327_ melee override adds phase-scaled damage from
 * ReignProgressData and feeds kills back into world progress, while shouldAttack uses team
 * membership to decide who counts as an enemy.
 */
package syriria.Custom.ModCreature.PollutionSpider;

import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.PriorityTargetGoal;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.Date.ReignProgressData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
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
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PollutionSpiderEntity extends Monster implements GeoEntity, ITeamEntity{
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(PollutionSpiderEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced integer reserve. Any value above zero lets m_6469_ and m_6667_ refill health, and
     * removals are not clamped, so it can drop below zero.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionSpiderEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Public and mutable. shouldAttack compares it by identity, and m_7380_ stores its enum name.
     */
    public Team EntityTeam;
    //等同于再获得血量
    public  void removeTwoHealth(float diff){
        // Truncates toward zero before subtracting, so a diff of 2.9 removes 2. There is no lower
        // bound: 2 - 20 leaves -18.
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int)diff);
    }
    /**
     * 2.0 wide and 0.8 tall, returned for every pose, so the hitbox stays low and flat.
     */
    private static final EntityDimensions HORIZONTAL_DIMENSIONS = EntityDimensions.m_20395_(2.0F, 0.8F);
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
            // Any entity on a different team is a valid target. Same-team entities, including two
            // with no team, are spared.
            return this.getEntityTeam() != other.getEntityTeam();
        
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public PollutionSpiderEntity(EntityType<? extends Monster> type, Level level) {
        super(type,level);
        this.EntityTeam = Team.POLLUTIONER;
        // Recomputes the bounding box so HORIZONTAL_DIMENSIONS applies right after construction.
        m_6210_();
        // Reserve starts at 2, and m_7378_ keeps this value when the saved tag has no TwoHealth
        // entry.
        this.f_19804_.m_135372_(TWOHEALTH,2);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;

    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks. The predicate never sets an animation and always returns
        // CONTINUE.
        controllers.add(new AnimationController(this,"controller",0,
                this::predicate));
    }
    protected <E extends PollutionSpiderEntity> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }
    @Override
    protected void m_8099_() {
        // 添加近战攻击AI（优先级为1，数字越小优先级越高）
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        // Lower numbers run first, so FloatGoal at 0 outranks every other goal here.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // Keeps chasing only while a target is still set, and stops as soon as the target
                // is cleared.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        // 添加智能游荡AI（优先级为2，低于攻击）
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0D));
        // Target selector: two PriorityTargetGoal instances, differing only in their float
        // argument (30 and 80), rank above TeamAwareHurtByTargetGoal at 3.
        this.f_21346_.m_25352_(1, new PriorityTargetGoal(this,30.0f));
        this.f_21346_.m_25352_(2, new PriorityTargetGoal(this,80.0f));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));

    }
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128359_("EntityTeam", EntityTeam.name());
        // Stores the remaining reserve so a reloaded spider does not reset to 2.
        nbt.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }
    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        if (nbt.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, nbt.m_128451_("TwoHealth"));
        }
        String teamName = nbt.m_128461_("EntityTeam");
        try {
            // valueOf needs the exact enum name that m_7380_ wrote; any other string ends in the
            // catch.
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            // 如果队伍名称无效，设置为默认值
            EntityTeam = Team.POLLUTIONER;
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // 检查目标是否存在并确保是LivingEntity
        if (target instanceof LivingEntity livingTarget) {
            // 计算目标与自身的距离
            float distance = livingTarget.m_20270_(this);

            // 如果距离小于10格，才执行攻击
            if (distance < 10.0f) {
                // 执行原版近战伤害
                boolean attacked = super.m_7327_(target);
                // Clears the hurt cooldown left by the vanilla hit so the bonus damage below is
                // not absorbed by it.
                livingTarget.f_19802_ = 0;
                // Bonus hit that grows with the world phase: phase 3 adds 6 damage on top of the
                // vanilla attack.
                target.m_6469_(target.m_269291_().m_269264_(), (float)(ReignProgressData.getPhase(m_9236_())*2));
                // TrueHurt amount starts at 0.5 and rises by 0.1 per phase, so phase 3 gives 0.8.
                TreaHurtTarge.TrueHurt(livingTarget,0.5f + ReignProgressData.getPhase(m_9236_()) / 10.0F);
                // POLLUTION is applied for 60 ticks at amplifier 0 on every in-range hit, even
                // when the vanilla swing failed.
                AddEffect.giveTargeEffects(livingTarget,"POLLUTION",60,0);
                //击杀后按目标最大生命值获得进度
                if(livingTarget.m_21224_()){
                    // Reward is (int)(maxHealth / 5) + 1. A 20-health target gives 5, a 24-health
                    // target gives 4 + 1 = 5, and any target under 5 max health still gives 1.
                    ReignProgressData.addToWorldProgress(m_9236_(),(int)(livingTarget.m_21233_()/5.0F) + 1);
                        AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");


                }

                // Reports only the vanilla hit's result; the bonus damage and effects do not
                // change it.
                return attacked;
            }

        }

        // 距离过远或目标非生物时不执行攻击
        return false;
    }
    @Override
    public boolean m_7243_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_21532_() {
        return true;
    }
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return HORIZONTAL_DIMENSIONS;
    }

    //设置生物属性
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie attribute set, so any attribute not overridden here keeps its
        // zombie value.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 20D) //设置生命
                .m_22268_(Attributes.f_22281_, 5D) //攻击力
                .m_22268_(Attributes.f_22279_,0.23D) //移动速度
                .m_22268_(Attributes.f_22277_, 100D) //跟随距离
                .m_22268_(Attributes.f_22284_, 5D); //护甲
    }



    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Missing health measured before this hit lands; it sizes the reserve deduction.
        float diff =this.m_21233_() - this.m_21223_();
        float nowHealth =this.m_21223_();
        //仍有追加血量时先补满生命并扣除追加血量
        if (nowHealth < m_21233_() && this.f_19804_.m_135370_(TWOHEALTH) > 0) {
            // Health is reset to max before super runs, so this hit's damage comes off full
            // health. Example: max 20 and health 17.5 give a diff of 2.5, which rounds up to 3, so
            // the reserve falls from 2 to -1.
            this.m_21153_(this.m_21233_());
            removeTwoHealth((float)Math.ceil(diff));
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {

        // A positive reserve cancels death: health returns to max and the reserve is charged the
        // whole max health. With max 20 and reserve 2 it becomes -18, so the next fatal blow is
        // final.
        if (this.f_19804_.m_135370_(TWOHEALTH) > 0) {

            this.m_21153_(this.m_21233_());
            removeTwoHealth(m_21233_());

            return ;
        }
        // Reached only when no reserve is left, so vanilla death handling runs here.
        super.m_6667_(source);
    }

}
