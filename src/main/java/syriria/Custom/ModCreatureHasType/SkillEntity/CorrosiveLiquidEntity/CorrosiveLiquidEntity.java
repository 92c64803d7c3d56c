/*
 * Implements a short-lived hazard mob that cannot be hurt and whose size comes from a two-element
 * width/height array rather than from its entity type. Each tick it rebuilds its bounding box from
 * that array, counts down its lifetime and removes itself at zero. On the server it then hurts
 * every living non-ally inside the box, and on the client it sprays particles over the box. Team,
 * size, lifetime and damage values are written to and read back from saved tags. The renderer
 * reads the same array to scale the model, so changing the array changes the hitbox, damage area,
 * particles and visuals together.
 */
package syriria.Custom.ModCreatureHasType.SkillEntity.CorrosiveLiquidEntity;

import syriria.Api.ILiquid;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CorrosiveLiquidEntity extends Monster implements GeoEntity, ITeamEntity, ILiquid {
    // 同步的"双生命"整数数据
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(CorrosiveLiquidEntity.class, EntityDataSerializers.f_135028_);

    public Team EntityTeam;

    /**
     * Subtracts diff truncated toward zero, so 1.7 removes 1 and 0.9 removes nothing; the counter
     * is not clamped and can go below zero.
     */
    public void removeTwoHealth(float diff){
        f_19804_.m_135381_(TWOHEALTH,f_19804_.m_135370_(TWOHEALTH)-((int) diff));
    }

    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        EntityTeam = team;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Teams are compared by identity, so two entities on the same team, or both with a null
        // team, never attack each other.
        return getEntityTeam() != other.getEntityTeam();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Width and height in blocks: index 0 gives both the X and Z extent and index 1 the vertical
     * extent. The hitbox, damage area, particles, dimensions and renderer scale all read this
     * array.
     */
    private float[] FakeAABB = {2.0f, 1.0f};  // 宽度, 高度

    /**
     * Remaining lifetime in ticks; the default 100 is five seconds at the 20 ticks per second used
     * elsewhere in this class.
     */
    private int lvingTime=100;
    private float damage=1.0f;
    /**
     * Amount passed to TreaHurtTarge.TrueHurt for each target on every server tick that the target
     * stays inside the area.
     */
    private float trueDamage=1.0f;//TODO FINISH DAMAGE
    @Override
    public void setFakeAABB(float[] fakeAABB) {
        // Stores the caller's array itself, not a copy, so later edits by the caller resize this
        // entity too. The refresh applies the new size at once, unlike setFakeAABB(float, float).
        this.FakeAABB=fakeAABB;
        this.m_6210_();
    }
    @Override
    public float[] getLiquidAABB(){
        return FakeAABB;
    }
    @Override
    public void setDamage(float damage,float trueDamage){
        this.damage=damage;
        this.trueDamage=trueDamage;
    }
    @Override
    public void setLiveTime(int time){
        lvingTime=time;
    }

    public CorrosiveLiquidEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // New entities start on the POLLUTIONER team with the synced counter at 2.
        EntityTeam = Team.POLLUTIONER;
        f_19804_.m_135372_(TWOHEALTH,2);
        // Placeholder 0.1-block box at the origin; updateBoundingBox replaces it with the FakeAABB
        // box on the first tick.
        m_20011_( new AABB(0,0,0,0.1,0.1,0.1));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 3, this::predicate));
    }

    protected <E extends CorrosiveLiquidEntity> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }
    public boolean m_6094_() {
        return false;
    }
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The team is stored by enum name, which is the form the load path parses with valueOf.
        tag.m_128359_("EntityTeam", EntityTeam.name());
        tag.m_128350_("FakeAABBWidth", FakeAABB[0]);
        tag.m_128350_("FakeAABBHeight", FakeAABB[1]);
        tag.m_128405_("LvingTime", lvingTime);
        tag.m_128350_("Damage", damage);
        tag.m_128350_("TrueDamage", trueDamage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        try {
            // An unrecognized team name falls back to POLLUTIONER instead of failing the load.
            EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            EntityTeam = Team.POLLUTIONER;
        }

        // Each key is optional; a missing key keeps the current value, which for the size is the
        // default {2, 1}.
        if (tag.m_128441_("FakeAABBWidth")) {
            FakeAABB[0] = tag.m_128457_("FakeAABBWidth");
        }
        if (tag.m_128441_("FakeAABBHeight")) {
            FakeAABB[1] = tag.m_128457_("FakeAABBHeight");
        }
        if (tag.m_128441_("LvingTime")) {
            lvingTime = tag.m_128451_("LvingTime");
        }
        if (tag.m_128441_("Damage")) {
            damage = tag.m_128457_("Damage");
        }
        if (tag.m_128441_("TrueDamage")) {
            trueDamage = tag.m_128457_("TrueDamage");
        }
        // Size is refreshed only after both dimensions are read, so the loaded width and height
        // take effect together.
        this.m_6210_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie attribute set and overrides one attribute with a very large
        // value.
        return Zombie.m_34328_().m_22268_(Attributes.f_22276_,99999999999.0);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return false;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {

    }

    @Override
    public void m_8119_() {
        // 每tick更新AABB
        updateBoundingBox();
        // Counts down once per tick. With 100 the entity survives 100 ticks and is removed on the
        // next one; a zero or negative time removes it on its first tick.
        if (lvingTime>0){
            lvingTime--;
        }else {
            m_142687_(RemovalReason.KILLED);
        }
        // Removal does not return from this method, so the base tick and the damage check below
        // still run once more on the final tick.
        super.m_8119_();

        // Client side only: prints the current size once every 20 ticks.
        if (m_9236_().f_46443_)
        {
            if (this.f_19797_ % 20 == 0) { // 每秒输出一次
                System.out.println("FakeAABB: [" + FakeAABB[0] + ", " + FakeAABB[1] + "]");
            }
        }

        // 在实体替代AABB内为非友方实体提供伤害
        checkFakeAABBDamage();
        // Both calls run every tick; each one returns early on the side where it does not apply.
        spawnParticles();
    }

    /**
     * Runs every server tick, so a target standing in the area takes trueDamage each tick; with
     * the default 1.0 that is 20 per second.
     */
    private void checkFakeAABBDamage() {
        // 只在服务器端处理伤害
        if (this.m_9236_().f_46443_) return;
        // 获取基于FakeAABB的碰撞箱
        AABB fakeBoundingBox = getFakeAABB();

        // 获取碰撞箱内的所有实体
        List<LivingEntity> entitiesInRange = this.m_9236_().m_6443_(LivingEntity.class, fakeBoundingBox,target -> target != this && shouldAttackEntity(target));

        // 对每个非友方实体造成伤害
        for (LivingEntity entity : entitiesInRange) {
            if (entity.m_6084_()) { // 确保实体存活
                TreaHurtTarge.TrueHurt(entity, trueDamage);
                // A sound plays at each damaged target's position, so several targets give several
                // sounds in the same tick.
                this.m_9236_().m_6263_(null,entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11909_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }
    /**
     * Only ITeamEntity targets are filtered by team; any other living entity is always attacked.
     */
    private boolean shouldAttackEntity(LivingEntity entity) {
        if (entity instanceof ITeamEntity teamEntity) {
            return this.shouldAttack(teamEntity);
        }
        return true; // 非ITeamEntity默认可以攻击
    }
    /**
     * Counts client ticks between particle bursts.
     */
    private int particleTimer = 0;
    /**
     * The box is centred on the entity in X and Z and rises from its feet by the full height. At
     * (10, 64, 10) with {2, 1} it spans (9, 64, 9) to (11, 65, 11).
     */
    public AABB getFakeAABB() {
        // 根据FakeAABB计算边界框（水平居中，从脚底向上）
        double halfWidth = FakeAABB[0] / 2.0;
        double halfHeight = FakeAABB[1] / 2.0;

        return new AABB(
                this.m_20185_() - halfWidth, this.m_20186_(), this.m_20189_() - halfWidth,
                this.m_20185_() + halfWidth, this.m_20186_() + FakeAABB[1], this.m_20189_() + halfWidth);
    }
    /**
     * Every second client tick this picks 8 random points inside the box and emits 3 particles at
     * each, 24 per burst. Each particle gets a small horizontal drift centred on zero and a
     * non-negative vertical speed up to 0.1.
     */
    private void spawnParticles() {
        // 只在客户端生成粒子
        if (this.m_9236_().f_46443_) {
            particleTimer++;

            // 每2tick生成一次粒子
            if (particleTimer >= 2) {
                // Resetting the timer here keeps bursts on every second client tick.
                particleTimer = 0;

                // 获取基于FakeAABB的碰撞箱
                AABB fakeBox = getFakeAABB();

                // 在碰撞箱内随机生成粒子
                int particleCount = 8; // 每次生成的粒子位置数量

                for (int i = 0; i < particleCount; i++) {
                    // 在碰撞箱内随机位置
                    double x = fakeBox.f_82288_ + (fakeBox.f_82291_ - fakeBox.f_82288_) * this.f_19796_.m_188500_();
                    double y = fakeBox.f_82289_ + (fakeBox.f_82292_ - fakeBox.f_82289_) * this.f_19796_.m_188500_();
                    double z = fakeBox.f_82290_ + (fakeBox.f_82293_ - fakeBox.f_82290_) * this.f_19796_.m_188500_();

                    // 生成粒子，每个位置三个随机速度
                        m_9236_().m_7106_(ParticleTypes.f_123762_,
                                x, y, z,
                                (this.f_19796_.m_188500_() - 0.5) * 0.1,
                                this.f_19796_.m_188500_() * 0.1,
                                (this.f_19796_.m_188500_() - 0.5) * 0.1);

                        m_9236_().m_7106_(ParticleTypes.f_123762_,
                             x, y, z,
                             (this.f_19796_.m_188500_() - 0.5) * 0.1,
                             this.f_19796_.m_188500_() * 0.1,
                             (this.f_19796_.m_188500_() - 0.5) * 0.1);

                        m_9236_().m_7106_(ParticleTypes.f_123762_,
                             x, y, z,
                             (this.f_19796_.m_188500_() - 0.5) * 0.1,
                            this.f_19796_.m_188500_() * 0.1,
                             (this.f_19796_.m_188500_() - 0.5) * 0.1);

                }
            }
        }
    }
    // 直接设置FakeAABB值
    public void setFakeAABB(float width, float height) {
        // Edits the array in place without a size refresh, so updateBoundingBox applies the change
        // on the next tick. A caller that passed this array to setFakeAABB(float[]) sees the
        // change as well.
        FakeAABB[0] = width;
        FakeAABB[1] = height;
    }
    /**
     * Scale from age alone: ticks are divided by 20 to give seconds, and the first second grows
     * linearly from 0.1 to 1.0. For example, tick 10 gives 0.1 + 0.9 × 0.5 = 0.55. After that, a
     * sine wave moves the scale between 0.95 and 1.05. Because the 0.05 s period equals one tick,
     * every whole-tick sample lands at the same phase and the value stays near 1.0.
     */
    public float getCurrentRenderScale() {
        // 获取总时间
        float totalTimeInSeconds = this.f_19797_ / 20.0f; // 转换为秒

        float initialExpandDuration = 1.0f;  // 初始扩大动画持续1秒
        float initialStartScale = 0.1f;      // 初始缩小倍数：0.1倍（非常小）
        float cycleMinScale = 0.95f;         // 循环最小缩放
        float cycleMaxScale = 1.05f;         // 循环最大缩放
        float cycleDuration = 0.05f;          // 循环周期

        if (totalTimeInSeconds < initialExpandDuration) {
            // 阶段1：初始扩大动画（从0.1倍到1.0倍）
            float progress = totalTimeInSeconds / initialExpandDuration;
            // 线性插值
            return initialStartScale + (1.0f - initialStartScale) * progress;
        } else {
            // 阶段2：循环缩放动画（0.95倍到1.05倍）
            float cycleTime = totalTimeInSeconds - initialExpandDuration;

            // 计算循环进度（0-1）
            float cycleProgress = (cycleTime % cycleDuration) / cycleDuration;

            // 使用正弦函数创建平滑的循环效果
            float sinValue = (float)Math.sin(cycleProgress * 2 * Math.PI);

            // 将正弦值映射到缩放范围
            return (cycleMinScale + cycleMaxScale) * 0.5f + (cycleMaxScale - cycleMinScale) * 0.5f * sinValue;
        }
    }



    private void updateBoundingBox() {
        // 重新计算并设置实体的包围盒
        AABB newBoundingBox = getFakeAABB();
        // The box is set first and the size refresh follows, so both reflect the same FakeAABB
        // values.
        this.m_20011_(newBoundingBox);
        this.m_6210_(); // 触发尺寸更新
    }

    // 姿态数据变化时刷新尺寸

    @Override
    public void m_7350_(EntityDataAccessor<?> data) {
        // Only a change to the f_19806_ accessor triggers the size refresh; every change still
        // goes on to the base handler.
        if (f_19806_.equals(data)) {
            this.m_6210_();
        }
        super.m_7350_(data);
    }

    // 重写实体大小更新方法
    @Override
    public void m_6210_() {
        // 获取实体当前位置
        double x = this.m_20185_();
        // The current coordinates are read and passed unchanged back to the position setter before
        // the base refresh runs.
        double y = this.m_20186_();
        double z = this.m_20189_();

        // 重新设置位置
        this.m_6034_(x, y, z);

        // 调用父类方法
        super.m_6210_();
    }

    // 重写实体基础尺寸
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // 使用FakeAABB的宽度和高度
        return EntityDimensions.m_20395_(FakeAABB[0],FakeAABB[1]);
    }
    /**
     * Builds the same box as getFakeAABB, using the same formula.
     */
    public AABB getFakeAABBForAABB() {
        // 根据FakeAABB计算边界框（水平居中，从脚底向上）
        double halfWidth = FakeAABB[0] / 2.0;
        double halfHeight = FakeAABB[1] / 2.0;

        return new AABB(
                this.m_20185_() - halfWidth, this.m_20186_(), this.m_20189_() - halfWidth, // min corner
                this.m_20185_() + halfWidth, this.m_20186_() + FakeAABB[1], this.m_20189_() + halfWidth  // max corner
        );
    }

    // 供渲染器使用
    public float getRenderScaleX() {
        // Width drives both horizontal render scales (X and Z), and height drives the vertical
        // one.
        return FakeAABB[0];
    }

    public float getRenderScaleY() {
        return FakeAABB[1];
    }

    public float getRenderScaleZ() {
        return FakeAABB[0];
    }
    /**
     * Contact with overlapping entities is handled here only by the damage scan, because this
     * override and the three below disable pushing and collision.
     */
    @Override
    public void m_7334_(Entity entity) {
        // 不执行任何推动操作
    }

    @Override
    public boolean m_5829_() {
        return false; // 不可推动
    }

    @Override
    public boolean m_7337_(Entity entity) {
        return false; // 不与其他实体碰撞
    }

    @Override
    protected void m_7324_(Entity entity) {
        // 不执行碰撞推动效果
    }

}
