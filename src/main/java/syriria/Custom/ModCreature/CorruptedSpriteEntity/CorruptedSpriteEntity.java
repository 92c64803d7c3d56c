/*
 * Defines a team-aware monster that explodes in three situations: on contact with a living entity
 * of another team, once when the block state below it returns false from m_60795_ while its onhurt
 * counter is positive, and in m_6667_. Each blast pairs a level explosion of power 1 with
 * TrueDamageAreaAttack, whose third argument grows by 2 per ReignProgressData phase. Its state
 * lives in synced data values defined in the constructor. These include a collision cooldown that
 * m_8119_ counts down each tick and that is saved and reloaded with the team name. Animation
 * switches between running and resting depending on movement.
 */
package syriria.Custom.ModCreature.CorruptedSpriteEntity;

import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
import syriria.Custom.CreatureAI.Goal.FlyToTargetGoal;
import syriria.Custom.CreatureAI.Goal.NoHumanFlyGoal;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.PriorityTargetGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.skill.impl.WeaponSkill.TrueDamageAreaAttack;
import syriria.Date.ReignProgressData;
import syriria.Init.SoundRegister;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CorruptedSpriteEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    public PoType type = PoType.JI_FU_TI;
    @Override
    public PoType getPoType() {
        return type;
    }
    // 环境音效相关变量
    private int ambientSoundCooldown = 0;
    /**
     * Set true on the first play and never cleared, so after that only the 10-tick replay path in
     * m_8119_ restarts the sound.
     */
    private boolean isPlayingAmbient = false;
    private static final int AMBIENT_SOUND_LENGTH = 220; // 音效长度约11秒(220 ticks)

    /**
     * onhurt is not written to NBT, so a reloaded entity starts again at the constructor's 1.
     */
    private static final EntityDataAccessor<Integer> onhurt =
            SynchedEntityData.m_135353_(CorruptedSpriteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(CorruptedSpriteEntity.class, EntityDataSerializers.f_135035_);

    /**
     * TWOHEALTH starts at 0, is lowered by removeTwoHealth and is reset to 0 by the block-below
     * blast.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(CorruptedSpriteEntity.class, EntityDataSerializers.f_135028_);
    //自爆冷却实体数据
    private static final EntityDataAccessor<Integer> COLLISION_COOLDOWN =
            SynchedEntityData.m_135353_(CorruptedSpriteEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;


    /**
     * Runs only on the server. The cast truncates toward zero, so a diff of 2.9 lowers TWOHEALTH
     * by 2, and a negative diff raises it.
     */
    public void removeTwoHealth(float diff) {
        if (m_9236_().f_46443_) return;
        f_19804_.m_135381_(TWOHEALTH, ((Integer) f_19804_.m_135370_(TWOHEALTH)).intValue() - (int)diff);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }

    @Override
    public void m_6667_(DamageSource damageSource) { //死亡爆炸
        // Everything here, including the call to super, runs only on the server branch; the
        // blast's damage argument is 14 + 2 × phase, for example 20 in phase 3.
        if (!m_9236_().f_46443_) {
            float explosionPower = 1F; // 爆炸威力，根据需求调整
            m_9236_().m_255391_(
                    this,                        // 爆炸发起者
                    m_20185_(),                      // X坐标
                    m_20186_(),                        // Y坐标
                    m_20189_(),                      // Z坐标
                    explosionPower,              // 爆炸威力
                    true,               // 是否产生火焰
                    Level.ExplosionInteraction.MOB  // 爆炸交互方式
            );

            TrueDamageAreaAttack.execute(this, 2f, 14+ReignProgressData.getPhase(this.m_9236_()) * 2, 0.5f, false, true, true,false,false);
            super.m_6667_(damageSource);
        }
    }

    @Override
    public boolean m_21532_() {
        return true;
    }

    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        EntityTeam = team;
    }

    /**
     * Teams are compared by reference, so entities holding the same constant, or both holding
     * null, never attack each other.
     */
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        return this.getEntityTeam() != other.getEntityTeam();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CorruptedSpriteEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        EntityTeam = Team.POLLUTIONER;
        this.f_19804_.m_135372_(TWOHEALTH, 0);
        this.f_19804_.m_135372_(onCollective, false);
        this.f_19804_.m_135372_(COLLISION_COOLDOWN, 0);
        m_20242_(true);
        this.f_19804_.m_135372_(onhurt, 1);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::predicate)
        );
    }

    protected <E extends CorruptedSpriteEntity> PlayState predicate(AnimationState<E> event) {
        // Both branches return CONTINUE, so the controller never stops and only swaps between the
        // "run" and "rest" animations according to movement.
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers win when goals compete for the same control flags, so
        // FlyToTargetGoal at 0 outranks CollectiveMindGoal at 1 and NoHumanFlyGoal at 2.
        this.f_21345_.m_25352_(2, new NoHumanFlyGoal(this, 3, 15));
        this.f_21345_.m_25352_(0, new FlyToTargetGoal(this, 15D, 80f, 25f));
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new PriorityTargetGoal(this, 50.0F));
        this.f_21346_.m_25352_(2, new PriorityTargetGoal(this, 80.0F));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
    }



    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // EntityTeam must be non-null here, because name() is called on it.
        tag.m_128359_("EntityTeam", EntityTeam.name());
        tag.m_128405_("CollisionCooldown", f_19804_.m_135370_(COLLISION_COOLDOWN));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // A stored name that matches no Team constant throws IllegalArgumentException, which is
        // caught to fall back to POLLUTIONER, the same team the constructor assigns.
        try {
            EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            EntityTeam = Team.POLLUTIONER;
        }
        // Without the key the cooldown keeps its constructor value of 0.
        if (tag.m_128441_("CollisionCooldown")) {
            f_19804_.m_135381_(COLLISION_COOLDOWN, tag.m_128451_("CollisionCooldown"));
        }
    }
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source,looting,recentlyHitIn);
        // The three drops are rolled independently at 25% each, so a death yields zero to three
        // stacks, and all three with a chance of 1/64.
        if(this.f_19796_.m_188501_()<0.25f){
            this.m_19983_(new ItemStack(Items.f_42416_));
        }
        if(this.f_19796_.m_188501_()<0.25f){
            this.m_19983_(new ItemStack(Items.f_42749_));
        }
        if(this.f_19796_.m_188501_()<0.25f){
            this.m_19983_(new ItemStack(Items.f_42403_));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie's attribute builder and overrides six values on it.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 4.0)
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 20D)
                .m_22268_(Attributes.f_22284_, 1.0D)
                .m_22268_(Attributes.f_22283_, 0.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!m_9236_().f_46443_) {
            // 处理环境音效逻辑
            if (ambientSoundCooldown <= 0) {
                // 开始播放环境音效
                this.m_8032_();
                // The counter starts at 0, so the first server tick plays the sound at once.
                ambientSoundCooldown = AMBIENT_SOUND_LENGTH; // 设置冷却时间为音效长度(11秒)
                isPlayingAmbient = true;
            } else {
                ambientSoundCooldown--;

                // 在音效结束前的几个tick，准备播放下一个音效
                if (ambientSoundCooldown == 10 && isPlayingAmbient) {
                    // 播放新音效
                    this.m_8032_();
                    // After the first play isPlayingAmbient stays true, so this replay fires each
                    // time the counter falls from 220 to 10, that is every 210 ticks, and the
                    // counter never returns to 0.
                    ambientSoundCooldown = AMBIENT_SOUND_LENGTH;
                }
            }


            // 以下是服务器端实现
            if (!m_9236_().f_46443_) {

                // 获取并递减冷却计数器
                int cooldown = f_19804_.m_135370_(COLLISION_COOLDOWN);
                // The cooldown is lowered before contacts are checked. Once it is set to 20, the
                // next contact blast can happen on the 20th tick after that, when it has reached
                // 0.
                if (cooldown > 0) {
                    f_19804_.m_135381_(COLLISION_COOLDOWN, cooldown - 1);
                }

                // 检查碰撞
                AABB collisionBox = m_20191_().m_82400_(0.3);
                List<Entity> collidingEntities = m_9236_().m_45933_(this, collisionBox);

                // The cooldown check inside the loop reads the same value for every candidate in
                // one pass, so while it is positive all are skipped. Together with the break, this
                // allows at most one contact blast per tick.
                for (Entity entity : collidingEntities) {
                    // 跳过非LivingEntity实体、自己、已删除的实体和已死亡的实体
                    if (entity == this ||
                            !(entity instanceof LivingEntity) ||
                            entity.m_213877_() ||
                            !entity.m_6084_()) {
                        continue;
                    }

                    LivingEntity livingEntity = (LivingEntity)entity;

                    // 跳过同队伍实体
                    if (livingEntity instanceof ITeamEntity teamEntity &&
                            this.getEntityTeam() == teamEntity.getEntityTeam()) {
                        continue;
                    }

                    // 检查冷却时间
                    if (f_19804_.m_135370_(COLLISION_COOLDOWN) > 0) {
                        continue;
                    }

                    // 触发爆炸
                    float explosionPower = 1.0F;

                    // 对周围实体造成真实伤害
                    TrueDamageAreaAttack.execute(this, 2f, 14+ReignProgressData.getPhase(this.m_9236_()) * 2, 0.5f, false, true, true,false,false);
                    // The contact blast is centred 2 above the entity's position, while the blast
                    // in m_6667_ uses the position itself and the block-below blast uses 1 above.
                    m_9236_().m_255391_(
                            this,                        // 爆炸发起者
                            m_20185_(),                      // X坐标
                            m_20186_()+2,                        // Y坐标
                            m_20189_(),                      // Z坐标
                            explosionPower,              // 爆炸威力
                            true,               // 是否产生火焰
                            Level.ExplosionInteraction.MOB  // 爆炸交互方式
                    );


                    // 设置冷却时间（1秒 = 20 ticks）
                    f_19804_.m_135381_(COLLISION_COOLDOWN, 20);

                    // 对自身造成伤害
                    this.m_6469_(this.m_269291_().m_269264_(), 4.0F);
                    // If the self-hit leaves no health and the death handler has not yet run, it
                    // is called directly, adding the death blast on top of this one.
                    if (this.m_21223_() <= 0 && !this.f_20890_) {
                        this.m_6667_(this.m_269291_().m_269264_());
                    }
                    break; // 一次只处理一个实体
                }

                // 检查下方方块逻辑
                BlockPos posBelow = m_20183_().m_7495_();
                BlockState blockStateBelow = m_9236_().m_8055_(posBelow);

                // This check runs after the contact loop in the same tick, so a contact blast and
                // a block-below blast can both happen in one tick.
                if (!blockStateBelow.m_60795_() && f_19804_.m_135370_(onhurt) >= 1) {
                    m_9236_().m_255391_(
                            this,                        // 爆炸发起者
                            m_20185_(),                      // X坐标
                            m_20186_()+1,                        // Y坐标
                            m_20189_(),                      // Z坐标
                            1.0F,              // 爆炸威力
                            true,               // 是否产生火焰
                            Level.ExplosionInteraction.MOB  // 爆炸交互方式
                    );

                    TrueDamageAreaAttack.execute(this, 2f, 14+ReignProgressData.getPhase(this.m_9236_()) * 2, 0.5f, false, true, true,false,false);
                    f_19804_.m_135381_(TWOHEALTH, 0);
                    // onhurt is lowered only here; from its starting 1 it reaches 0, so this
                    // branch fires at most once per loaded instance.
                    f_19804_.m_135381_(onhurt, f_19804_.m_135370_(onhurt) - 1);
                    m_21153_(0);
                }
            }
        }
    }


    // 播放环境音效的方法
    public void m_8032_() {
        // No sound plays when m_20067_ is true or m_6084_ is false; volume and pitch come from the
        // two overrides below, both 1.
        if (!this.m_20067_() && this.m_6084_()) {
            SoundEvent soundevent = m_7515_();
            if (soundevent != null) {
                this.m_5496_(soundevent, m_6121_(), m_6100_());
            }
        }
    }

    // 返回环境音效
    @Nullable
    protected SoundEvent m_7515_() {
        return SoundRegister.ENTITY_COURRUPTED_SPRITE_AMBIENT.get();
    }

    // 音效音量
    protected float m_6121_() {
        return 1.0F;
    }

    // 音效音调
    public float m_6100_() {
        return 1.0F;
    }

    @Override
    public void m_20225_(boolean silent) {
        // 不设置沉默，确保音效正常播放
        if (!silent) {
            // A true argument is ignored entirely and false is passed through, so this method can
            // never switch the flag on.
            super.m_20225_(false);
        }
    }
}
