/*
 * Defines a GeckoLib-animated Monster that carries a team, a synced size and a synced countdown.
 * The size scales the hit box through m_6972_ and is saved to NBT along with the team. The team
 * decides whom it attacks through shouldAttack. On the server, m_8119_ counts its calls in TIMER.
 * When the count reaches 200, executeTimerAction removes the mob, deals an area true-damage hit
 * and spawns random entities where it stood. onSizeReachedFive and the merging flag are public
 * hooks for callers.
 */
package syriria.Custom.ModCreature.FlyMeatEntity;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.method.BePollutionEntity;
import syriria.Custom.method.SummonJI_SHI_TI;
import syriria.Custom.skill.impl.WeaponSkill.TrueDamageAreaAttack;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FlyMeatEntity
        extends Monster
        implements GeoEntity, ITeamEntity {
    /**
     * Team this mob belongs to. It starts as POLLUTIONER in the constructor and falls back to that
     * value when a saved name cannot be parsed.
     */
    public Team EntityTeam;
    public static EntityType<FlyMeatEntity> TYPE;

    @Override
    public Team getEntityTeam() {
        return this.EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Compares team references, so members of the same team never count as targets for each
        // other.
        return getEntityTeam()!=other.getEntityTeam();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced size, defined with value 1 in the constructor so that clients can read it when sizing
     * the hit box.
     */
    private static final EntityDataAccessor<Integer> SIZE = SynchedEntityData.m_135353_(FlyMeatEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Held only in memory: it is neither synced to clients nor written by m_7380_, so it is false
     * again after a reload.
     */
    private boolean isMerging = false; // 跟踪是否正在合并的标志

    public FlyMeatEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.EntityTeam = Team.POLLUTIONER;  // 默认团队
        // Every new mob starts at size 1, which gives the unscaled hit box (1 * 0.5 + 0.5 = 1).
        this.f_19804_.m_135372_(SIZE, 1);
    }

    public int getSize() {
        return this.f_19804_.m_135370_(SIZE);
    }

    /**
     * Accepts any int with no range check. The scale in m_6972_ grows linearly with the value, and
     * size 0 still gives a factor of 0.5.
     */
    public void setSize(int size) {
        this.f_19804_.m_135381_(SIZE, size);

        // 当大小改变时重置尺寸
        this.m_6210_();
    }

    public boolean isMerging() {
        return isMerging;
    }

    public void setMerging(boolean merging) {
        this.isMerging = merging;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Multiplies the base dimensions by size * 0.5 + 0.5. Size 1 keeps them, size 3 doubles
        // them and size 5 triples them.
        return super.m_6972_(pose).m_20388_(this.getSize() * 0.5F + 0.5F);
    }

    // 移除自身并在原位置生成随机实体
    public void onSizeReachedFive() {
        // Position and level are read before removal, so the spawn still has a place and a world
        // to use after the mob is discarded.
        BlockPos pos = this.m_20183_();
        Level level = this.m_9236_();
        this.m_142687_(Entity.RemovalReason.DISCARDED);
        BePollutionEntity.spawnRandomEntity(level, pos);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this,
                "controller", 0, this::predicate));
    }

    @Override
    protected void m_8099_() {
        // Melee chase at speed factor 1.4. Besides the parent's checks, it stops continuing as
        // soon as m_5448_ on its mob returns null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Stores the enum constant's name so that m_7378_ can restore it with Team.valueOf.
        compound.m_128359_("EntityTeam", this.EntityTeam.name());
        compound.m_128405_("Size", this.getSize());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        String teamName = compound.m_128461_("EntityTeam");
        // Saves without a Size key keep the default of 1. A stored value goes through setSize, so
        // the dimensions refresh on load.
        if (compound.m_128441_("Size")) {
            this.setSize(compound.m_128451_("Size"));
        }
        // An unknown team name makes valueOf throw, and the mob falls back to POLLUTIONER instead
        // of failing to load.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie attribute set and overrides six attributes with fixed values.
        return Zombie.m_34328_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22281_, 2.0).m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22277_, 20.0).m_22268_(Attributes.f_22284_, 5.0).m_22268_(Attributes.f_22283_, 4.0);
    }

    /**
     * Both branches choose the same looping "rest" animation, so movement does not change what
     * plays. CONTINUE keeps the controller running.
     */
    protected <E extends FlyMeatEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }
    /**
     * Synced counter, defined with 0 in m_8097_. It is not written to NBT, so a reloaded mob
     * starts counting again from 0.
     */
    private static final EntityDataAccessor<Integer> TIMER = SynchedEntityData.m_135353_(FlyMeatEntity.class, EntityDataSerializers.f_135028_);
    private static final int MAX_TIME = 200; // 计时时间(10秒*20tick)

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TIMER, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // 只在服务端执行计时
        if (!this.m_9236_().f_46443_) {
            int currentTimer = this.f_19804_.m_135370_(TIMER);
            currentTimer++;
            this.f_19804_.m_135381_(TIMER, currentTimer);

            // 到达时间时执行动作
            if (currentTimer >= MAX_TIME) {
                executeTimerAction();
                this.f_19804_.m_135381_(TIMER, 0); // 重置计时器
            }
        }
    }

    /**
     * Captures the position first, then discards the mob. It then runs TrueDamageAreaAttack with
     * the mob as the first argument and spawns random entities at the captured position.
     */
    private void executeTimerAction() {
        BlockPos pos = this.m_20183_();
        Level level = this.m_9236_();

        // 移除实体
        this.m_142687_(RemovalReason.DISCARDED);

        // 造成真伤
        TrueDamageAreaAttack.execute(
                this,
                2.0f,
                0.1f,
                0.5f,
                true,
                true,
                true,
                false,
                false
        );

        // 在周围生成随机实体
        SummonJI_SHI_TI.spawnRandomEntities(level, pos);
    }

    @Override
    public boolean m_21532_() {
        return true;
    }
}
