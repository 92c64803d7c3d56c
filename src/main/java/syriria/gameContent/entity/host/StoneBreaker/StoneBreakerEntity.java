/*
 * Defines a hostile mob that runs two independent state machines from each m_8119_ call. The first
 * is a flame aura that, while m_6084_ holds, switches on every 100 calls for 40 calls and burns,
 * weakens and damages nearby players and non-Pollution mobs. The second is a block-breaking
 * routine that picks an obstructing block, advances a progress counter once every five calls and
 * then breaks blocks around itself through AuraDamageUnit. Obstructions are found by the melee
 * goal when navigation's m_26571_ is true, or by checkAndClearPath on every tenth f_19797_ when it
 * is false. Damage taken is capped at 20 per hit, kills trigger EntityExchange conversion, and
 * GeckoLib controllers show SKILL1 while breaking.
 */
package syriria.gameContent.entity.host.StoneBreaker;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.gameContent.entity.baseEntity.Pollution;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.unit.methodUnit.EntityExchange;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The aura fields and the breaking fields are private and change only through this class's own
 * methods; both groups are advanced from m_8119_.
 */
public class StoneBreakerEntity extends WanderingHostileEntity {

    /**
     * Counts up by one per m_8119_ call and stops at FLAME_AURA_INTERVAL; the aura fires once it
     * reaches that value, so raising it brings activation closer and lowering it pushes activation
     * later.
     */
    private int flameAuraCooldown = 0; // 火焰光环冷却计时器

    /**
     * Set to FLAME_AURA_DURATION on activation and counted down while the aura is active; at zero
     * or below the aura is switched off.
     */
    private int flameAuraEffectTimer = 0; // 火焰光环效果持续时间

    private boolean isFlameAuraActive = false; // 火焰光环是否激活

    /**
     * Counts down to zero in m_8119_; progress only advances, and a new break only starts, while
     * it is zero or below. It is set to BLOCK_BREAK_COOLDOWN after each progress step and on every
     * reset.
     */
    private int blockBreakingCooldown = 0; // 方块破坏冷却
    private boolean isBreakingBlock = false; // 是否正在破坏方块
    /**
     * Non-null only while isBreakingBlock is true; resetBreaking clears both together.
     */
    private BlockPos targetBlockToBreak = null; // 目标破坏方块位置
    private int breakingProgress = 0; // 破坏进度
    /**
     * With one progress step every BLOCK_BREAK_COOLDOWN calls, reaching 10 takes 1 + 9 × 5 = 46
     * calls from the first step.
     */
    private static final int MAX_BREAKING_PROGRESS = 10; // 最大破坏进度
    private static final int BLOCK_BREAK_COOLDOWN = 5; // 方块破坏冷却时间

    // 破坏检测配置
    private static final int BREAK_RANGE = 3; // 检测路径上的方块范围
    private static final float BREAK_SPEED = 3.0f; // 破坏速度
    /**
     * Blocks whose hardness is above this are rejected by isBreakableBlock; a hardness of exactly
     * 10 is still accepted.
     */
    private static final float MAX_BLOCK_HARDNESS = 10.0f; // 能破坏的最大方块硬度

    /**
     * The second effect in applyWeakeningEffects lasts 20 less than this, 80.
     */
    private static final int WEAKNESS_DURATION = 100; // 虚弱持续时间 (5秒)
    private static final int WEAKNESS_AMPLIFIER = 1; // 虚弱等级 II

    /**
     * Used both as the distance the aura hit box is grown by and as the largest radius of the aura
     * particles.
     */
    private static final double FLAME_AURA_RANGE = 3.2; // 火焰光环范围
    /**
     * Together with FLAME_AURA_DURATION this gives a 100-call cycle in which the aura is on for 40
     * calls, as traced in updateFlameAura.
     */
    private static final int FLAME_AURA_INTERVAL = 100; // 火焰光环间隔
    private static final int FLAME_AURA_DURATION = 40; // 火焰光环持续时间


    public StoneBreakerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        setDieTime(10);
        setDoHurtCooldown(12);
        setDoHurtDistance(5);
        setDieRandome(0);
    }

    /**
     * Starts from the builder returned by Zombie.m_34328_ and overrides eight attributes. The
     * value 12 set for f_22281_ is read back by doHurtGoal as the damage of both its direct hit
     * and its area hit.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 75)
                .m_22268_(Attributes.f_22281_, 12)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22277_, 100)
                .m_22268_(Attributes.f_22284_, 15)
                .m_22268_(Attributes.f_22278_, 3)
                .m_22268_(Attributes.f_22282_, 0.7)
                .m_22268_(Attributes.f_22288_, 1);
    }

    /**
     * The melee goal and FoundTarget are both registered at priority 1; FloatGoal sits at 0 and
     * the two looking goals at 3 and 4.
     */
    @Override
    protected void m_8099_() {

        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // 攻击目标
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            // Adds a non-null m_5448_ requirement on top of the standard melee check, so this
            // check fails whenever there is no target.
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }

            // After the normal melee step, looks for a block between the entity and its target
            // when navigation's m_26571_ is true; checkAndClearPath covers the case where it is
            // false. The cast holds because the goal is built with this entity.
            @Override
            public void m_8037_() {
                super.m_8037_();
                if (this.f_25540_.m_21573_().m_26571_() &&
                        this.f_25540_.m_5448_() != null) {
                    ((StoneBreakerEntity)this.f_25540_).tryBreakPathBlockades();
                }
            }
        });

        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));

        triggerAnim("skill1", "skill1");
    }

    /**
     * The aura is updated before its per-call effects, so a fresh activation already spawns
     * particles on that call. blockBreakingCooldown is decremented before processBlockBreaking, so
     * a cooldown of 5 yields one step every fifth call.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // 火焰光环效果
        updateFlameAura();

        if (isFlameAuraActive) {
            processFlameAuraEffects();
        }

        if (blockBreakingCooldown > 0) {
            blockBreakingCooldown--;
        }

        processBlockBreaking();

        // Runs on every tenth f_19797_ value, and only when there is a target and navigation's
        // m_26571_ is false.
        if (this.f_19797_ % 10 == 0 && this.m_5448_() != null &&
                !this.m_21573_().m_26571_()) {
            checkAndClearPath();
        }
    }


    /**
     * Advances the current break: it drops the break if the block check or the distance check
     * fails. Otherwise it adds one progress step whenever the cooldown has run out and breaks on
     * the tenth step.
     */
    private void processBlockBreaking() {
        if (isBreakingBlock && targetBlockToBreak != null) {
            // 检查方块是否还存在
            if (this.m_9236_().m_46859_(targetBlockToBreak)) {
                resetBreaking();
                return;
            }

            // 检查距离是否还在范围内
            double distance = this.m_20275_(targetBlockToBreak.m_123341_() + 0.5,
                    targetBlockToBreak.m_123342_(),
                    targetBlockToBreak.m_123343_() + 0.5);

            // The m_20275_ value is compared against BREAK_RANGE squared, 9, so it is handled as a
            // squared distance: 12.25, the square of 3.5, ends the attempt.
            if (distance > BREAK_RANGE * BREAK_RANGE) {
                resetBreaking();
                return;
            }

            // 破坏过程
            if (blockBreakingCooldown <= 0) {
                breakingProgress++;

                // 播放破坏效果
                playBreakingEffects(targetBlockToBreak);

                // breakTargetBlock resets the state, and the cooldown assignment that follows
                // still applies, leaving a five-call pause before another break can start.
                if (breakingProgress >= MAX_BREAKING_PROGRESS) {
                    breakTargetBlock();
                }

                blockBreakingCooldown = BLOCK_BREAK_COOLDOWN;
            }
        }
    }

    /**
     * 尝试破坏路径上的方块
     */
    private void tryBreakPathBlockades() {
        // Does nothing while a break is running or cooling down, so this method never replaces a
        // running break.
        if (blockBreakingCooldown > 0 || isBreakingBlock) {
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target == null) {
            return;
        }

        // 检查目标方向上的方块
        Optional<BlockPos> blockingBlock = findBlockingBlockToTarget(target);
        // Only the nearest qualifying position along the line to the target is used.
        if (blockingBlock.isPresent()) {
            startBreakingBlock(blockingBlock.get());
        }
    }

    /**
     * Tries the block in front first and the block above the head second; at most one break starts
     * per call.
     */
    private void checkAndClearPath() {
        if (isBreakingBlock || blockBreakingCooldown > 0) {
            return;
        }

        // 导航已结束时不处理
        PathNavigation navigation = this.m_21573_();
        if (navigation.m_26571_()) {
            return;
        }

        // 检查实体前方的方块
        BlockPos frontPos = getFrontBlockPosition();
        // A position is started only if it has a non-empty collision shape, as returned by
        // getFrontBlockPosition, and also passes isBreakableBlock.
        if (frontPos != null && isBreakableBlock(frontPos)) {
            startBreakingBlock(frontPos);
            return;
        }

        // 检查头顶的方块阻挡
        BlockPos headPos = getHeadBlockPosition();
        if (headPos != null && isBreakableBlock(headPos)) {
            startBreakingBlock(headPos);
        }
    }

    /**
     * 获取实体前方的方块位置
     */
    private BlockPos getFrontBlockPosition() {
        // Direction.m_122366_ maps the look vector to a Direction, and the checked position is one
        // step from the entity's block position in that direction. Null is returned when m_83281_
        // holds for that position's collision shape.
        Vec3 lookAngle = this.m_20154_();
        Direction facing = Direction.m_122366_(lookAngle.f_82479_, lookAngle.f_82480_, lookAngle.f_82481_);
        BlockPos checkPos = this.m_20183_().m_121945_(facing);

        // 检查这个位置是否有阻挡的方块
        VoxelShape collisionShape = this.m_9236_().m_8055_(checkPos).m_60812_(this.m_9236_(), checkPos);
        if (!collisionShape.m_83281_()) {
            return checkPos;
        }
        return null;
    }


    private BlockPos getHeadBlockPosition() {
        // Rounds the top of the entity up to a block row: y 64.0 with m_20206_ 1.95 gives
        // ceil(65.95) = 66. X and Z are floored to the column the entity stands in.
        int headY = (int) Math.ceil(this.m_20186_() + this.m_20206_());
        BlockPos headPos = new BlockPos((int)Math.floor(this.m_20185_()), headY, (int)Math.floor(this.m_20189_()));

        // 检查头顶是否有方块阻挡
        VoxelShape collisionShape = this.m_9236_().m_8055_(headPos).m_60812_(this.m_9236_(), headPos);
        if (!collisionShape.m_83281_()) {
            return headPos;
        }
        return null;
    }

    /**
     * 查找目标方向上的阻挡方块
     */
    private Optional<BlockPos> findBlockingBlockToTarget(LivingEntity target) {
        // Unit vector from this entity's position toward the target's, from m_82541_ applied to
        // the difference.
        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();

        // 沿着目标方向检查几个位置
        for (int i = 1; i <= BREAK_RANGE; i++) {
            // Samples points 1, 2 and 3 blocks along that vector from the entity's own position
            // and floors each. For an entity at (10.5, 64.0, 10.5) with a target due +X, the
            // checks are (11, 64, 10), (12, 64, 10) and (13, 64, 10).
            BlockPos checkPos = new BlockPos(
                    (int)Math.floor(this.m_20185_() + toTarget.f_82479_ * i),
                    (int)Math.floor(this.m_20186_() + toTarget.f_82480_ * i),
                    (int)Math.floor(this.m_20189_() + toTarget.f_82481_ * i)
            );

            // Needs both a breakable block and a non-empty collision shape, so breakable blocks
            // without collision are skipped.
            if (isBreakableBlock(checkPos) && isBlockingPath(checkPos)) {
                return Optional.of(checkPos);
            }
        }

        return Optional.empty();
    }

    /**
     * 检查方块是否阻挡路径
     */
    private boolean isBlockingPath(BlockPos pos) {
        // Returns false where m_60795_ holds; otherwise returns true exactly when the collision
        // shape is not empty.
        var blockState = this.m_9236_().m_8055_(pos);

        // 如果是空气，不阻挡
        if (blockState.m_60795_()) {
            return false;
        }

        // 检查是否有实际的碰撞形状
        VoxelShape collisionShape = blockState.m_60812_(this.m_9236_(), pos);
        return !collisionShape.m_83281_();
    }

    /**
     * 检查方块是否可破坏
     */
    private boolean isBreakableBlock(BlockPos pos) {
        var blockState = this.m_9236_().m_8055_(pos);

        // A negative m_60800_ value is rejected outright; the same value is then compared against
        // MAX_BLOCK_HARDNESS.
        if (blockState.m_60795_() || blockState.m_60800_(this.m_9236_(), pos) < 0) {
            return false;
        }

        float hardness = blockState.m_60800_(this.m_9236_(), pos);
        if (hardness > MAX_BLOCK_HARDNESS) {
            return false;
        }

        // 检查方块类型（排除不可破坏的关键方块）
        var block = blockState.m_60734_();
        // Exclusion is by substring of the m_7705_ string, so any block whose string contains one
        // of these three words is refused whatever its hardness.
        String blockName = block.m_7705_();
        // 排除基岩、刷怪笼等不可破坏方块
        if (blockName.contains("bedrock") || blockName.contains("spawner") ||
                blockName.contains("command_block")) {
            return false;
        }

        return true;
    }


    /**
     * Overwrites any previous target and sets progress and cooldown to zero, so the first progress
     * step happens on the next processBlockBreaking call.
     */
    private void startBreakingBlock(BlockPos pos) {
        if (!isBreakableBlock(pos)) {
            return;
        }

        this.targetBlockToBreak = pos;
        this.isBreakingBlock = true;
        this.breakingProgress = 0;
        this.blockBreakingCooldown = 0;

        // 播放开始破坏的音效
        playStartBreakingSound();

        // 触发破坏动画
        triggerAnim("skill1", "skill1");

        // Also breaks blocks around the entity right away through
        // AuraDamageUnit.breakBlocksInSphere with 2 and 100, before any progress is made.
        AuraDamageUnit.breakBlocksInSphere(this,2,100,false);
    }


    private void breakTargetBlock() {
        if (targetBlockToBreak == null) {
            return;
        }
        this.m_9236_().m_8055_(targetBlockToBreak);
        // The final break passes 2 * 2 = 4 as the first number, instead of the 2 used when
        // breaking starts.
        AuraDamageUnit.breakBlocksInSphere(this, 2 * 2, 100, false);
        resetBreaking();
    }

    private void resetBreaking() {
        this.isBreakingBlock = false;
        this.targetBlockToBreak = null;
        this.breakingProgress = 0;
        // Setting the cooldown here keeps tryBreakPathBlockades and checkAndClearPath from
        // starting a new break for the next five calls.
        this.blockBreakingCooldown = BLOCK_BREAK_COOLDOWN;
    }


    private void playStartBreakingSound() {
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12446_, SoundSource.HOSTILE, 1.0F,
                    0.8F + this.f_19796_.m_188501_() * 0.4F);
        }
    }

    private void playBreakingEffects(BlockPos pos) {
        // Particles and the crackle sound are sent from the server, where the breaking state is
        // set. The sound methods below also run only when f_46443_ is false.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // 粒子效果
            for (int i = 0; i < 3; i++) {
                // Offsets are centred on the block's middle: each m_188500_ value minus 0.5 is
                // applied on its axis, so 0.75 gives +0.25.
                double offsetX = this.f_19796_.m_188500_() - 0.5;
                double offsetY = this.f_19796_.m_188500_() - 0.5;
                double offsetZ = this.f_19796_.m_188500_() - 0.5;

                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        pos.m_123341_() + 0.5 + offsetX,
                        pos.m_123342_() + 0.5 + offsetY,
                        pos.m_123343_() + 0.5 + offsetZ,
                        0, 0, 0.1, 0, 1.0);
            }

            // 播放破坏音效
            if (breakingProgress % 3 == 0) {
                // Runs only when breakingProgress is a multiple of 3, which means on steps 3, 6
                // and 9 of a break.
                this.m_9236_().m_5594_(null, pos, SoundEvents.f_12446_,
                        SoundSource.HOSTILE, 0.5F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }
        }
    }

    /**
     * Counts the cooldown up to 100 and activates once it reaches 100 while m_6084_ holds and the
     * aura is off. Activation resets the cooldown to 0 and sets the timer to 40; because the
     * active branch runs on the same call, the timer is already 39 afterwards. The aura turns off
     * on its 40th call, and the next activation comes 100 calls after the previous one.
     */
    private void updateFlameAura() {
        if (flameAuraCooldown < FLAME_AURA_INTERVAL) {
            flameAuraCooldown++;
        }

        if (flameAuraCooldown >= FLAME_AURA_INTERVAL && this.m_6084_() && !isFlameAuraActive) {
            activateFlameAura();
            // m_5634_ with 5.0 is called once per activation, right after activateFlameAura.
            this.m_5634_(5.0f);
        }

        if (isFlameAuraActive) {
            flameAuraEffectTimer--;
            if (flameAuraEffectTimer <= 0) {
                deactivateFlameAura();
            }
        }
    }

    /**
     * Effects are applied at once rather than waiting for the next tenth f_19797_, so targets are
     * also hit on the activation call.
     */
    private void activateFlameAura() {
        isFlameAuraActive = true;
        flameAuraEffectTimer = FLAME_AURA_DURATION;
        flameAuraCooldown = 0;

        playFlameAuraActivationSound();

        spawnFlameAuraActivationParticles();

        applyFlameAuraEffects();
    }

    private void deactivateFlameAura() {
        isFlameAuraActive = false;
        playFlameAuraDeactivationSound();
    }

    /**
     * Effects repeat on every tenth f_19797_ value, and any 40 active calls contain four such
     * values. Particles are spawned only where f_46443_ is true.
     */
    private void processFlameAuraEffects() {
        if (this.f_19797_ % 10 == 0) {
            applyFlameAuraEffects();
        }

        if (this.m_9236_().f_46443_) {
            spawnFlameAuraParticles();
            spawnBlackSmokeParticles();
        }
    }

    /**
     * Runs only where f_46443_ is false. It targets each living entity that shouldAffectEntity
     * accepts inside the m_20191_ box grown by FLAME_AURA_RANGE.
     */
    private void applyFlameAuraEffects() {
        if (this.m_9236_().f_46443_) {
            return;
        }

        AABB area = this.m_20191_().m_82400_(FLAME_AURA_RANGE);
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area,
                this::shouldAffectEntity);

        for (LivingEntity entity : nearbyEntities) {
            // 点燃效果
            entity.m_20254_(5); // 5秒火焰

            // 施加虚弱效果
            applyWeakeningEffects(entity);

            // 火焰伤害
            if (entity.m_6469_(entity.m_269291_().m_269387_(), 2.0F)) {
                // The hurt sound plays only when m_6469_ returns true for the 2.0 damage.
                playEntityHurtSound(entity);
            }
        }
    }

    /**
     * Checks run in order: self, Pollution instances, entities where m_6084_ is false, then
     * players accepted and mobs accepted unless they are StoneBreakerEntity. Any other
     * LivingEntity is rejected, and a Pollution instance is excluded even if it is a Player or
     * Mob.
     */
    private boolean shouldAffectEntity(LivingEntity entity) {
        // 不影响自己
        if (entity == this) {
            return false;
        }

        // 不影响污染生物
        if (entity instanceof Pollution) {
            return false;
        }

        // 不影响已死亡的实体
        if (!entity.m_6084_()) {
            return false;
        }

        // 玩家受到影响
        if (entity instanceof Player) {
            return true;
        }

        // 怪物受到影响（除了同类）
        if (entity instanceof Mob) {
            return !(entity instanceof StoneBreakerEntity);
        }

        return false;
    }

    /**
     * Both effects pass false and true as their last two arguments; they are applied again each
     * time applyFlameAuraEffects runs while the aura is on.
     */
    private void applyWeakeningEffects(LivingEntity entity) {
        // 虚弱效果
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_,
                WEAKNESS_DURATION,
                WEAKNESS_AMPLIFIER,
                false,
                true));

        // 减速效果
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_,
                WEAKNESS_DURATION - 20,
                0,
                false,
                true));
    }

    /**
     * Runs only where f_46443_ is true, the opposite of the sound and effect calls made from
     * activateFlameAura.
     */
    private void spawnFlameAuraActivationParticles() {
        if (!this.m_9236_().f_46443_) {
            return;
        }

        double centerX = this.m_20185_();
        double centerY = this.m_20186_() + 1;
        double centerZ = this.m_20189_();

        // 能量爆发效果
        for (int i = 0; i < 3; i++) {
            // Polar placement: the angle is an m_188500_ value times 2π and the radius is
            // FLAME_AURA_RANGE times another. Values 0.25 and 0.5 put the particle 1.6 along +Z
            // from the centre, since cos(π/2) = 0 and sin(π/2) = 1.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            double radius = FLAME_AURA_RANGE * this.f_19796_.m_188500_();
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;
            // (value - 0.5) × 2 shifts the height around centerY, so 0.75 gives +0.5.
            double y = centerY + (this.f_19796_.m_188500_() - 0.5) * 2;

            this.m_9236_().m_7106_(ParticleTypes.f_123744_, x, y, z, 0, 0.1, 0);
        }
    }


    private void spawnFlameAuraParticles() {
        // 核心位置
        double centerX = this.m_20185_();
        double centerY = this.m_20186_() + 0.1; // 贴近地面
        double centerZ = this.m_20189_();

        // 核心风暴粒子效果
        for (int i = 0; i < 3; i++) {
            // 在光环范围内随机分布
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            // Uses the same placement as the activation burst, but centred 0.1 above the entity's
            // Y and given a small random horizontal drift plus a fixed upward velocity of 0.05.
            double radius = FLAME_AURA_RANGE * this.f_19796_.m_188500_();
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;
            double y = centerY + (this.f_19796_.m_188500_() - 0.5) * 2;

            // 风暴粒子速度
            double velX = (this.f_19796_.m_188500_() - 0.5) * 0.1;
            double velY = 0.05;
            double velZ = (this.f_19796_.m_188500_() - 0.5) * 0.1;

            this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                    x, y, z,
                    velX, velY, velZ);
        }
    }


    private void spawnBlackSmokeParticles() {
        // 核心地面位置
        double centerX = this.m_20185_();
        double centerY = this.m_20186_() + 0.1; // 贴近地面
        double centerZ = this.m_20189_();

        // 环境风暴：黑色浓烟上升
        for (int i = 0; i < 5; i++) {
            // 在核心范围内随机分布
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * FLAME_AURA_RANGE * 1.5;
            double offsetY = this.f_19796_.m_188500_() * 3; // 向上延伸
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * FLAME_AURA_RANGE * 1.5;

            double particleX = centerX + offsetX;
            double particleY = centerY + offsetY;
            double particleZ = centerZ + offsetZ;

            // 上升气流
            double velX = 0;
            double velY = 0.05; // 轻微上升
            double velZ = 0;

            this.m_9236_().m_7106_(ParticleTypes.f_123755_,
                    particleX, particleY, particleZ,
                    velX, velY, velZ);
        }

        // 偶尔产生炭灰粒子
        if (this.f_19797_ % 5 == 0) {
            // On every fifth f_19797_ value, three more particles start 0.6 above the entity's Y,
            // each offset horizontally by (value - 0.5) × 0.1.
            for (int i = 0; i < 3; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 0.1;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 0.1;

                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        centerX + offsetX,
                        centerY + 0.5,
                        centerZ + offsetZ,
                        0, 0.1, 0);
            }
        }
    }

    private void playFlameAuraActivationSound() {
        if (!this.m_9236_().f_46443_) {
            // 能量爆发音效
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11705_, SoundSource.HOSTILE, 1.5F,
                    0.7F + this.f_19796_.m_188501_() * 0.4F);
        }
    }

    private void playFlameAuraDeactivationSound() {
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11937_, SoundSource.HOSTILE, 0.8F,
                    0.9F + this.f_19796_.m_188501_() * 0.2F);
        }
    }

    /**
     * Played only where f_46443_ is false, and placed at the hurt entity's position rather than
     * this entity's.
     */
    private void playEntityHurtSound(LivingEntity entity) {
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11704_, SoundSource.HOSTILE, 0.5F,
                    1.0F + this.f_19796_.m_188501_() * 0.3F);
        }
    }

    /**
     * The skill1 animation is triggered on every call, even for damage that is then refused.
     * Damage whose source matches DamageTypes.f_268612_ is refused with false after breaking
     * blocks around the entity.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        triggerAnim("skill1", "skill1");
        // 免疫该类伤害并破坏周围方块
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            AuraDamageUnit.breakBlocksInSphere(this,2, 50, false);
            return false;
        }

        // A hit above 5 with a 30% roll, while the aura is off, raises the cooldown to at least
        // 80, leaving at most 20 calls until activation: 30 becomes 80, and 95 stays 95. This runs
        // before the cap and whatever super returns.
        if (damage > 5.0f && this.f_19796_.m_188501_() < 0.3f && !isFlameAuraActive) {
            flameAuraCooldown = Math.max(FLAME_AURA_INTERVAL - 20, flameAuraCooldown);
        }

        // 单次伤害上限
        if (damage > 20.0f) {
            return super.m_6469_(damageSource, 20.0f);
        }

        return super.m_6469_(damageSource, damage);
    }

    /**
     * Calls the superclass first, then deals f_22281_ damage with the m_269333_ source for this
     * entity, then an AuraDamageUnit.doHurt area hit with 4.0, Vec3.f_82478_, the same attribute
     * value and 3.0.
     */
    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        triggerAnim("skill1", "skill1");

        // 基础攻击
        target.m_6469_(target.m_269291_().m_269333_(this), (float)this.m_21133_(Attributes.f_22281_));

        // 范围伤害
        AuraDamageUnit.doHurt(this, 4.0f, Vec3.f_82478_,
                (float)this.m_21133_(Attributes.f_22281_), 3.0f, true, false, true);

        // 概率造成虚弱效果
        if (this.f_19796_.m_188501_() < 0.25f) { // 25% 几率
            // This effect lasts 60 at amplifier 1, against the aura's 100.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_,
                    60, 1, false, true));
        }

        // 击杀目标后转化目标、回复生命并减少光环冷却
        if (!target.m_6084_()) {
            // Runs only when m_6084_ is false for the target after both hits. flameAuraCooldown
            // drops by 20, floored at 0, so 60 becomes 40 and 15 becomes 0.
            EntityExchange.tryConvertEntity(target);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_,40,2,false,true));
            flameAuraCooldown = Math.max(0, flameAuraCooldown - 20);
        }
    }

    /**
     * Returns false whatever distance is passed.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public boolean isFlameAuraActive() {
        return isFlameAuraActive;
    }

    public double getFlameAuraRange() {
        return FLAME_AURA_RANGE;
    }

    public boolean isBreakingBlock() {
        return isBreakingBlock;
    }

    public BlockPos getBreakingBlockPos() {
        return targetBlockToBreak;
    }

    /**
     * Fraction of MAX_BREAKING_PROGRESS: progress 4 gives 0.4, and it is 0 whenever no break is
     * running, since resetBreaking zeroes the counter.
     */
    public float getBreakingProgress() {
        return (float)breakingProgress / MAX_BREAKING_PROGRESS;
    }

    //动画
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    /**
     * REST and RUN loop and are picked by predicate; SKILL1 and JUMPING play once each time they
     * are set or triggered.
     */
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation JUMPING = RawAnimation.begin().thenPlay("jumping");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 'skill1' and 'jumping' controllers use predicates that return STOP, leaving playback
        // to triggerAnim with the controller name and then the animation name.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
        controllers.add(new AnimationController<>(this, "skill1", 0, this::dohurt)
                .triggerableAnim("skill1", SKILL1));
        controllers.add(new AnimationController<>(this, "jumping", 3, this::rip)
                .triggerableAnim("jumping", JUMPING));
    }

    // 基础动画控制
    private <E extends StoneBreakerEntity> PlayState predicate(AnimationState<E> event) {

        // SKILL1 takes precedence over movement while isBreakingBlock is true; otherwise RUN is
        // set when moving and REST when still.
        if (isBreakingBlock) {
            event.getController().setAnimation(SKILL1);
            return PlayState.CONTINUE;
        }

        if (event.isMoving()) {
            event.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(REST);
        return PlayState.CONTINUE;
    }

    // 攻击动画控制
    private <E extends StoneBreakerEntity & GeoAnimatable> PlayState dohurt(AnimationState<E> event) {
        // 只在触发时播放，完全由 triggerAnim 控制
        return PlayState.STOP;
    }

    private <E extends StoneBreakerEntity & GeoAnimatable> PlayState rip(AnimationState<E> event) {
        // 只在触发时播放，完全由 triggerAnim 控制
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    /**
     * Returns false for every stack.
     */
    @Override
    public boolean m_7243_(ItemStack stack) {
        return false;
    }
}
