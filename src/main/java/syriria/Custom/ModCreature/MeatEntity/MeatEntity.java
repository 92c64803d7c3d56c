/*
 * A hostile GeckoLib monster whose growth level is kept in the synced SIZE value, saved as Size,
 * and used to size its hitbox in m_6972_. Requests above 4 are capped, and they hand the entity to
 * EntityEvolve.tryEvolveEntity, as lightning damage also does. Its team starts as POLLUTIONER and
 * is restored from save. Melee hits on living targets add a POLLUTION effect and regenerate the
 * entity after a kill. Merge state is exposed through public accessors for other code to drive: an
 * isMerging flag and the tick of the last merge, with a 20-tick cooldown.
 */
package syriria.Custom.ModCreature.MeatEntity;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.Goal.RongHeGoal;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.method.BePollutionEntity;
import syriria.Custom.method.EntityEvolve;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MeatEntity extends Monster implements GeoEntity, ITeamEntity {
    public Team EntityTeam;
    public static EntityType<MeatEntity> TYPE;
    //自定义实体生物显示大小
    public int getSize() {
        // Every size-dependent path reads the level through here: the hitbox, the renderer's scale
        // and the save.
        return this.f_19804_.m_135370_(SIZE);
    }
    /**
     * Registered through SynchedEntityData so changes are tracked per entity; the constructor
     * starts it at 1, and m_7350_ reacts when it changes.
     */
    private static final EntityDataAccessor<Integer> SIZE = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Flipped only through setMerging; nothing in this class reads it.
     */
    public boolean isMerging = false;  // 当前是否处于合并流程
    public boolean isMerging() { return isMerging; }
    public void setMerging(boolean merging) { isMerging = merging; }
    @Override
    public Team getEntityTeam() {return this.EntityTeam;}

    @Override
    public void setEntityTeam(Team ET) {this.EntityTeam = ET;}

    @Override
    public boolean shouldAttack(ITeamEntity otherEntity) { return this.getEntityTeam() != otherEntity.getEntityTeam();}

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MeatEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.EntityTeam = Team.POLLUTIONER;
        this.f_19804_.m_135372_(SIZE, 1);  // 初始大小为1
    }

    /**
     * Reached from setSize whenever the requested size is above 4, after SIZE has already been
     * capped at 4.
     */
    public void onSizeReachedFive() {
        this.m_20183_();
        this.m_9236_();
        EntityEvolve.tryEvolveEntity(this);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 10-tick transition, asking predicate for its animation.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }



    /**
     * Whatever the entity is doing, the controller is set to play "rest" and kept running.
     */
    protected <E extends MeatEntity> PlayState predicate(AnimationState<E> event) {
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    /**
     * Goals with lower priority numbers win. RongHeGoal and FloatGoal share 0; FoundTarget and the
     * plain melee goal share 1; wandering and CustomMeleeAttackGoal share 2.
     * TeamAwareHurtByTargetGoal is the only goal put into f_21346_.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new RongHeGoal(this, 1.0D, 15.0D));

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass adds a second condition to m_8045_: besides the parent's check,
        // the owning mob's m_5448_ must be non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10.0));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 10.0, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.1, false, 2.0));
    }

    /**
     * The team is stored by constant name and the size as an int; m_7378_ reads both keys back.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);  // 保留父类的存档逻辑（血量、位置等）
        tag.m_128359_("EntityTeam", this.EntityTeam.name());  // 自定义队伍数据存档
        tag.m_128405_("Size", this.getSize());
    }
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);  // 调用父类方法，恢复原版属性（必须保留）
        // 1. 从存档中读取队伍名称并还原
        String teamName = tag.m_128461_("EntityTeam");
        // Size is restored through setSize, so the cap of 4 and the m_6210_ call apply again, and
        // a stored value above 4 would also start evolution. Without the key, the constructor's
        // size of 1 stays.
        if (tag.m_128441_("Size")) {
            this.setSize(tag.m_128451_("Size"));
        }
        // Any string that is not a Team constant name falls back to POLLUTIONER instead of failing
        // the load.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }
    }
    /**
     * Only LivingEntity targets go through the parent attack; anything else returns false.
     * POLLUTION is given after the parent call whether or not it reported a hit, and the kill
     * check runs after the damage, so it sees this blow's result.
     */
    @Override
    public boolean m_7327_(Entity targetEntity) {
        if (targetEntity instanceof LivingEntity livingTarget) {
            boolean attacked = super.m_7327_(targetEntity);  // 先执行原版伤害逻辑

            AddEffect.giveTargeEffects(livingTarget,"POLLUTION", 60,0);

            if (livingTarget.m_21224_()) { //判定击杀
                AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
            }
            return attacked;
        }
        return false;
    }

    /**
     * Starts from the builder returned by Zombie.m_34328_ and sets six attributes on it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 15.0D)  // 血量
                .m_22268_(Attributes.f_22281_, 2.0D) //攻击力
                .m_22268_(Attributes.f_22279_, 0.1D) // 移动速度
                .m_22268_(Attributes.f_22277_, 20.0D) //跟随范围
                .m_22268_(Attributes.f_22284_, 5.0D) // 护甲值
                .m_22268_(Attributes.f_22283_, 4.0D); // 护甲韧性

    }

    private static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135028_);
    private static final int MAX_TIME = 20 * 60 * 3; // 3分钟

    /**
     * TIMER is registered with 0 after the parent's entries, while SIZE gets its start value in
     * the constructor.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TIMER, 0); // 定义 EntityData 参数
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    /**
     * When the changed key is SIZE, m_6210_ runs first, the same call setSize makes, so an entity
     * that only receives the new value refreshes as well. Other keys go straight to the parent.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (SIZE.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    //根据规定时间生成怪物
    private void executeTimerAction() {
        // Position and level are read before removal so the spawn afterwards still has them.
        BlockPos pos = this.m_20183_();
        Level level = this.m_9236_();

        // 自毁后在原位置生成随机实体
        this.m_142687_(Entity.RemovalReason.DISCARDED); // 自毁
        BePollutionEntity.spawnRandomEntity(level,pos);

    }

    public boolean m_21532_() {
        return true;
    }

    //EntityDimensions方法相应修改实体的长宽高
    //Pose: 实体的姿势（如站立、下蹲等）。
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The scale is a 0.8 base plus 0.4 per level: size 1 gives 0.8, so 0.48 by 1.56, and size
        // 4 gives 2.0, so 1.2 by 3.9. The pose is not consulted, so every pose gets the same box.
        float baseWidth = 0.6F;  // 默认宽度
        float baseHeight = 1.95F; // 默认高度
        int currentSize = getSize();

        // 根据大小调整实体尺寸（每增加1级大小，缩放系数增加0.4）
        float scaleFactor = 0.8F + (currentSize - 1) * 0.4F;
        return EntityDimensions.m_20395_(
                baseWidth * scaleFactor,
                baseHeight * scaleFactor
        );
    }

    // 添加大小设置方法
    public void setSize(int size) {
        // 限制最大大小
        this.f_19804_.m_135381_(SIZE, Math.min(size, 4)); // 限制最大大小为4
        m_6210_();
        // This tests the requested size, not the stored one: setSize(5) stores 4 and then evolves
        // the entity through onSizeReachedFive, while setSize(4) or less never evolves.
        if (size > 4) onSizeReachedFive(); // 达到5级时触发事件
    }


    /**
     * With f_19797_ at 0, 0 - (-100) = 100 is not below 20, so isMergeOnCooldown starts out false.
     */
    private int lastMergeTime = -100; // 上一次合并事件的tick时间，初始设为一个较小值以允许立即合并

    // 提供访问器方法
    public int getLastMergeTime() {
        return lastMergeTime;
    }

    public void setLastMergeTime(int time) {
        this.lastMergeTime = time;
    }

    /**
     * After setLastMergeTime(t), merging stays on cooldown while f_19797_ is below t + 20; for
     * example t = 500 blocks ticks 500 to 519 and frees tick 520.
     */
    public boolean isMergeOnCooldown() {
        return (this.f_19797_ - lastMergeTime) < 20; // 检查是否在冷却中
    }

    /**
     * Lightning-typed damage is cancelled on both sides by returning false, while evolution runs
     * only on the server; every other source goes to the parent.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // 检查是否是闪电类型的伤害
        if (source.m_276093_(DamageTypes.f_268450_)) {
            // 仅在服务器端执行逻辑，避免客户端重复处理
            if (!this.m_9236_().f_46443_) {
                onLightningStrike();
            }
            // 阻止闪电伤害实体
            return false;
        }
        // 调用父类方法处理其他伤害
        return super.m_6469_(source, amount);
    }

    /**
     * Shares its single EntityEvolve call with onSizeReachedFive, so lightning and outgrowing size
     * 4 lead to the same evolution.
     */
    protected void onLightningStrike(){
        EntityEvolve.tryEvolveEntity(this);
    }
}
