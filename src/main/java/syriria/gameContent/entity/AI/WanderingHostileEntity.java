/*
 * A hostile ground mob that picks among three goal-driven behaviours. It steps away from blocks
 * that isDangerousBlock flags, it chases its target with repeated path requests and fallback
 * spots, and it wanders to random ground points between cooldowns. The entity holds the shared
 * state: the wander flag, target and cooldown, the failure count and the last target position. The
 * nested goals read and write that state directly, while m_8119_ advances the counters. A non-null
 * target set through m_6710_ wipes the wander state, and a chase that goes 200 close ticks without
 * landing a hit drops the target.
 */
package syriria.gameContent.entity.AI;

import syriria.gameContent.entity.baseEntity.TerrestrialHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WanderingHostileEntity extends TerrestrialHost {
    /**
     * Amount by which the mob's bounding box is inflated before AvoidLavaGoal scans it for flagged
     * blocks.
     */
    private static final double AVOID_LAVA_DISTANCE = 3.0;
    /**
     * recalculatePath looks for an alternative destination once this many path requests in a row
     * have failed.
     */
    private static final int MAX_FAILED_PATH_ATTEMPTS = 5;
    /**
     * Upper bound on SmartAttackGoal calls between forced path requests; other triggers can
     * request sooner.
     */
    private static final int PATH_RECALCULATION_INTERVAL = 20;
    /**
     * jumpCooldown counts up to this value and then stays there.
     */
    private static final int JUMP_COOLDOWN_MAX = 200;
    /**
     * resetWanderCooldown adds a random draw of width MAX minus MIN (here 100) to this minimum.
     */
    private static final int WANDER_COOLDOWN_RANGE_MIN = 100;
    private static final int WANDER_COOLDOWN_RANGE_MAX = 200;
    /**
     * Wander points are chosen at a random distance of up to this many blocks from the mob's
     * position.
     */
    private static final int WANDER_RANGE = 15;
    private static final int MAX_WANDER_ATTEMPTS = 10;

    /**
     * Counts down once per m_8119_ call; shouldWander treats zero or below as expired.
     */
    private int wanderCooldown = 0;
    private BlockPos wanderTarget = null;
    private boolean isWandering = false;
    /**
     * Grows while the target is close and goes unhit; it is reset by a landed hit or by dropping
     * the target.
     */
    private int unattackTicks = 0;

    /**
     * Target position recorded at the last path request; null forces the next
     * shouldRecalculatePath check to return true.
     */
    private BlockPos lastTargetPos = null;
    private int pathRecalculationCooldown = 0;
    private int failedPathAttempts = 0;
    private int jumpCooldown = 0;
    private int inJumpTime = 0;
    private final AABB tempSearchBox = new AABB(0,0,0,0,0,0);
    /**
     * Scratch position written by both isPositionSafe and findGroundPosition. Callers keep only
     * the m_7949_ result, because the next helper call overwrites this field.
     */
    private final BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
    private final List<BlockPos> lavaPositionsCache = new ArrayList<>(8);

    public WanderingHostileEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.initializePathfinding();
    }

    private void initializePathfinding() {
        // Assigns -1.0F through m_21441_ to the water, lava and both fire path types, once at
        // construction.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster.m_33035_ and sets five attribute values on top of it.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 50.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Goals that pick a target go on f_21346_, and movement and looking goals go on f_21345_.
        // AvoidLavaGoal gets 0, the smallest number passed.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));

        this.f_21345_.m_25352_(0, new AvoidLavaGoal(this));
        this.f_21345_.m_25352_(3, new SmartAttackGoal(this));
        this.f_21345_.m_25352_(5, new WanderGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // A landed hit restarts the give-up count in m_8119_.
        this.unattackTicks = 0;
        // When target.m_21224_() holds after the hit, the mob applies MobEffects.f_19605_ to
        // itself with duration 200 and amplifier 1.
        if (target.m_21224_()) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1, true, true));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.updateCooldowns();

        // Count ticks spent near the target without landing a hit, and give up on it after a while
        if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) <= 15.0F || this.unattackTicks > 300) {
            this.unattackTicks++;
        }

        // Because the count can only reach 200 while the target is close, the first branch
        // normally fires: 200 close, unhit ticks clear the target. This call goes through the
        // m_6710_ override with null, so the wander state is left alone.
        if (this.m_5448_() != null &&
                (this.unattackTicks >= 200 && this.m_20270_(this.m_5448_()) <= 15.0F || this.unattackTicks > 500)) {
            this.m_6710_(null);
            this.unattackTicks = 0;
        }
    }

    private void updateCooldowns() {
        if (this.jumpCooldown < JUMP_COOLDOWN_MAX) {
            this.jumpCooldown++;
        }
        if (this.wanderCooldown > 0) {
            this.wanderCooldown--;
        }
        if (this.pathRecalculationCooldown > 0) {
            this.pathRecalculationCooldown--;
        }
    }

    /**
     * Checks the 3x3 horizontal square at pos's height, plus the blocks below and above the centre
     * only. For example, a flagged block at (x+1, y, z+1) rejects pos, but one at (x+1, y-1, z) is
     * never looked at.
     */
    private boolean isPositionSafe(BlockPos pos) {
        Level level = this.m_9236_();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                mutablePos.m_122178_(pos.m_123341_() + dx, pos.m_123342_(), pos.m_123343_() + dz);

                BlockState state = level.m_8055_(mutablePos);
                if (this.isDangerousBlock(state)) {
                    return false;
                }

                if (dx == 0 && dz == 0) {
                    BlockState below = level.m_8055_(mutablePos.m_7495_());
                    BlockState above = level.m_8055_(mutablePos.m_7494_());
                    if (this.isDangerousBlock(below) || this.isDangerousBlock(above)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True for three specific blocks or any block in the BlockTags.f_13076_ tag. The wander, chase
     * and avoid goals all share this check.
     */
    private boolean isDangerousBlock(BlockState state) {
        return state.m_60734_() == Blocks.f_49991_ ||
                state.m_60734_() == Blocks.f_50083_ ||
                state.m_204336_(BlockTags.f_13076_) ||
                state.m_60734_() == Blocks.f_50128_;
    }

    /**
     * Returns the first column position that isValidGroundPosition accepts, searching upward
     * first. For a start y of 64 it tries 64 to 67, then 63 down to 54: 14 positions in all, and
     * null if none pass.
     */
    private BlockPos findGroundPosition(BlockPos startPos) {
        Level level = this.m_9236_();
        int maxSearchDown = 10;
        int maxSearchUp = 3;

        for (int y = startPos.m_123342_(); y <= startPos.m_123342_() + maxSearchUp; y++) {
            mutablePos.m_122178_(startPos.m_123341_(), y, startPos.m_123343_());
            if (this.isValidGroundPosition(mutablePos)) {
                return mutablePos.m_7949_();
            }
        }

        for (int y = startPos.m_123342_() - 1; y >= startPos.m_123342_() - maxSearchDown; y--) {
            mutablePos.m_122178_(startPos.m_123341_(), y, startPos.m_123343_());
            if (this.isValidGroundPosition(mutablePos)) {
                return mutablePos.m_7949_();
            }
        }

        return null;
    }

    private boolean isValidGroundPosition(BlockPos pos) {
        Level level = this.m_9236_();
        // Both checks must pass: m_46859_ on pos itself, and m_60804_ on the block below it.
        return level.m_46859_(pos) &&
                level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_());
    }

    private void playJumpSound() {
        Level level = this.m_9236_();
        if (!level.m_5776_()) {
            level.m_6263_(null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    SoundEvents.f_11893_,
                    SoundSource.HOSTILE,
                    1.5F,
                    0.7F
            );
        }
    }

    public boolean isWandering() {
        return this.isWandering;
    }

    public BlockPos getWanderTarget() {
        return this.wanderTarget;
    }

    public boolean isJumpAttacking() {
        return this.inJumpTime > 0;
    }

    public void setWandering(boolean wandering) {
        this.isWandering = wandering;
    }

    public void setWanderTarget(BlockPos target) {
        this.wanderTarget = target;
    }

    public void resetWanderCooldown() {
        // The cooldown counts down in updateCooldowns; until it expires, WanderGoal may keep
        // running after its path ends.
        this.wanderCooldown = WANDER_COOLDOWN_RANGE_MIN +
                this.f_19796_.m_188503_(WANDER_COOLDOWN_RANGE_MAX - WANDER_COOLDOWN_RANGE_MIN);
    }

    public boolean shouldWander() {
        // Because WanderGoal.m_8041_ nulls the target, every fresh start of that goal picks a new
        // point whatever the cooldown.
        return this.wanderCooldown <= 0 || this.wanderTarget == null;
    }

    @Override
    public void m_6710_(LivingEntity target) {
        super.m_6710_(target);
        // A null target leaves the wander state and path memory as they were; any non-null target
        // abandons wandering and resets the chase bookkeeping.
        if (target != null) {
            this.isWandering = false;
            this.wanderTarget = null;
            this.failedPathAttempts = 0;
            this.lastTargetPos = null;
        }
    }

    /**
     * Drives the chase by sending path requests toward the target, and swaps in a nearby reachable
     * spot after repeated failures.
     */
    static class SmartAttackGoal extends Goal {
        private final WanderingHostileEntity mob;
        private int pathCheckCooldown = 0;

        public SmartAttackGoal(WanderingHostileEntity mob) {
            this.mob = mob;
        }

        @Override
        public boolean m_8036_() {
            return this.mob.m_5448_() != null;
        }

        @Override
        public void m_8056_() {
            this.mob.setWandering(false);
            this.mob.setWanderTarget(null);
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.mob.m_5448_();
            if (target == null) return;

            // The postfix decrement tests the old value, so when no other trigger fires a request
            // happens on the 21st call after a reset. When the counter is already at or below
            // zero, the short-circuit skips shouldRecalculatePath.
            if (pathCheckCooldown-- <= 0 || shouldRecalculatePath(target)) {
                recalculatePath(target);
                pathCheckCooldown = PATH_RECALCULATION_INTERVAL;
            }
        }

        private boolean shouldRecalculatePath(LivingEntity target) {
            if (this.mob.lastTargetPos == null) return true;

            BlockPos currentTargetPos = target.m_20183_();
            double distanceSqr = target.m_20280_(this.mob);

            // Any move of the target's block, a squared distance above 4 (beyond 2 units) or
            // m_26571_ on m_21573_() triggers a request. In practice a request goes out on every
            // call while the mob is more than 2 units away.
            return !this.mob.lastTargetPos.equals(currentTargetPos) ||
                    distanceSqr > 4.0 ||
                    this.mob.m_21573_().m_26571_();
        }

        private void recalculatePath(LivingEntity target) {
            // Stored before the request so the next shouldRecalculatePath compares against this
            // exact position.
            this.mob.lastTargetPos = target.m_20183_();

            if (!this.mob.m_21573_().m_5624_(target, 1.0)) {
                this.mob.failedPathAttempts++;
                // The count is cleared only when an alternative is found or a request succeeds.
                // While no alternative exists, every further failure reruns the search.
                if (this.mob.failedPathAttempts >= MAX_FAILED_PATH_ATTEMPTS) {
                    BlockPos alternativePos = findAlternativePath(target);
                    if (alternativePos != null) {
                        this.mob.m_21573_().m_26519_(
                                alternativePos.m_123341_() + 0.5,
                                alternativePos.m_123342_(),
                                alternativePos.m_123343_() + 0.5,
                                1.0
                        );
                        this.mob.failedPathAttempts = 0;
                    }
                }
            } else {
                this.mob.failedPathAttempts = 0;
            }
        }

        /**
         * Tries square rings of radius 1, 2 and 3 around the target (8, 16 and 24 candidates),
         * grounded with findGroundPosition and passed through isPositionSafe. A candidate is
         * accepted if the mob passes m_142582_ for the target, or if it and the target both pass
         * m_45527_.
         */
        private BlockPos findAlternativePath(LivingEntity target) {
            BlockPos targetPos = target.m_20183_();
            Level level = this.mob.m_9236_();

            for (int radius = 1; radius <= 3; radius++) {
                for (Vec3i offset : getSpiralOffsets(radius)) {
                    if (offset.m_123341_() == 0 && offset.m_123343_() == 0) continue;

                    BlockPos checkPos = targetPos.m_121955_(offset);
                    BlockPos groundPos = this.mob.findGroundPosition(checkPos);

                    if (groundPos != null &&
                            this.mob.isPositionSafe(groundPos) &&
                            (this.mob.m_142582_(target) ||
                                    (level.m_45527_(groundPos) && level.m_45527_(targetPos)))) {
                        return groundPos;
                    }
                }
            }

            // Last resort: 1 to 3 blocks straight above the target, checked only with
            // isPositionSafe and with no ground search.
            for (int dy = 1; dy <= 3; dy++) {
                BlockPos highPos = targetPos.m_6630_(dy);
                if (this.mob.isPositionSafe(highPos)) {
                    return highPos;
                }
            }

            return null;
        }

        /**
         * Builds the border of a square ordered by x and then z, giving (2r+1)² − (2r−1)² = 8r
         * offsets. For radius 1 that is the 8 cells around the centre, from (-1,0,-1) to (1,0,1).
         */
        private List<Vec3i> getSpiralOffsets(int radius) {
            List<Vec3i> offsets = new ArrayList<>();
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    if (Math.abs(x) == radius || Math.abs(z) == radius) {
                        offsets.add(new Vec3i(x, 0, z));
                    }
                }
            }
            return offsets;
        }
    }

    static class WanderGoal extends Goal {
        private final WanderingHostileEntity mob;

        public WanderGoal(WanderingHostileEntity mob) {
            this.mob = mob;
        }

        @Override
        public boolean m_8036_() {
            // Starts only with no target and m_26571_ true on m_21573_(), so it never interrupts
            // another move in progress.
            return this.mob.m_5448_() == null && this.mob.m_21573_().m_26571_();
        }

        @Override
        public void m_8056_() {
            this.mob.setWandering(true);
            if (this.mob.shouldWander()) {
                setNewWanderTarget();
                this.mob.resetWanderCooldown();
            }
        }

        @Override
        public boolean m_8045_() {
            // After the path ends, the goal stays active while the cooldown runs and a target is
            // held. For example, with a 150-tick cooldown and an 80-tick walk, the mob idles about
            // 70 ticks before m_8041_ clears the target.
            return this.mob.m_5448_() == null && this.mob.isWandering() && (this.mob.m_21573_().m_26572_() || !this.mob.shouldWander());
        }

        @Override
        public void m_8041_() {
            this.mob.setWandering(false);
            this.mob.setWanderTarget(null);
        }

        /**
         * Up to 10 random tries. Each starts at the mob's floored height, is grounded with
         * findGroundPosition and must pass isPositionSafe.
         */
        private void setNewWanderTarget() {
            for (int attempts = 0; attempts < MAX_WANDER_ATTEMPTS; attempts++) {
                double angle = this.mob.f_19796_.m_188500_() * 2.0 * Math.PI;
                double distance = this.mob.f_19796_.m_188500_() * WANDER_RANGE;

                // Flooring picks the containing block. For example, -3.7 becomes -4.
                int x = (int)Math.floor(this.mob.m_20185_() + Math.cos(angle) * distance);
                int z = (int)Math.floor(this.mob.m_20189_() + Math.sin(angle) * distance);

                BlockPos groundPos = this.mob.findGroundPosition(new BlockPos(x, (int)Math.floor(this.mob.m_20186_()), z));

                if (groundPos != null && this.mob.isPositionSafe(groundPos)) {
                    this.mob.setWanderTarget(groundPos.m_7949_());
                    this.mob.m_21573_().m_26519_(
                            groundPos.m_123341_() + 0.5,
                            groundPos.m_123342_(),
                            groundPos.m_123343_() + 0.5,
                            1.0
                    );
                    return;
                }
            }

            // Fallback when every try fails: ground under the mob's own position with no safety
            // check. If this also returns null, no target is set, so shouldWander stays true.
            BlockPos currentPos = this.mob.m_20183_();
            BlockPos groundPos = this.mob.findGroundPosition(currentPos);
            if (groundPos != null) {
                this.mob.setWanderTarget(groundPos.m_7949_());
                this.mob.m_21573_().m_26519_(
                        groundPos.m_123341_() + 0.5,
                        groundPos.m_123342_(),
                        groundPos.m_123343_() + 0.5,
                        1.0
                );
            }
        }
    }

    static class AvoidLavaGoal extends Goal {
        private final WanderingHostileEntity mob;
        private final List<BlockPos> dangerousBlocks = new ArrayList<>(8);

        public AvoidLavaGoal(WanderingHostileEntity mob) {
            this.mob = mob;
        }

        @Override
        public boolean m_8036_() {
            // Scans nothing unless m_46749_ holds at the mob's block.
            if (!this.mob.m_9236_().m_46749_(this.mob.m_20183_())) return false;

            // The list is rebuilt on each call, and m_8056_ uses whatever the latest call
            // collected.
            dangerousBlocks.clear();

            AABB searchBox = this.mob.m_20191_().m_82400_(AVOID_LAVA_DISTANCE);

            // The box edges are floored, so on negative coordinates they stay on the containing
            // blocks. For example, a minX of -10.4 becomes -11.
            BlockPos.m_121886_(
                            (int)Math.floor(searchBox.f_82288_), (int)Math.floor(searchBox.f_82289_), (int)Math.floor(searchBox.f_82290_),
                            (int)Math.floor(searchBox.f_82291_), (int)Math.floor(searchBox.f_82292_), (int)Math.floor(searchBox.f_82293_)
                    )
                    .forEach(pos -> {
                        BlockState state = this.mob.m_9236_().m_8055_(pos);
                        if (this.mob.isDangerousBlock(state)) {
                            dangerousBlocks.add(pos.m_7949_());
                        }
                    });

            return !dangerousBlocks.isEmpty();
        }

        @Override
        public void m_8056_() {
            Vec3 currentPos = this.mob.m_20182_();
            Vec3 avoidanceVector = Vec3.f_82478_;

            // Each flagged block pushes away from itself with weight 2.0 / distance, so nearer
            // blocks count more: at distance 1 the weight is 2, at distance 4 it is 0.5. The
            // distance > 0 guard avoids dividing by zero.
            for (BlockPos dangerousPos : dangerousBlocks) {
                Vec3 dangerousVec = Vec3.m_82512_(dangerousPos);
                Vec3 awayFromDanger = currentPos.m_82546_(dangerousVec);
                double distance = awayFromDanger.m_82553_();
                if (distance > 0) {
                    avoidanceVector = avoidanceVector.m_82549_(awayFromDanger.m_82541_()
                            .m_82490_(2.0 / distance));
                }
            }

            // Two equally distant blocks on opposite sides cancel out and give no move. Otherwise
            // the mob heads 4 units along the summed direction at speed 1.5.
            if (avoidanceVector.m_82556_() > 0.01) {
                Vec3 safePos = currentPos.m_82549_(avoidanceVector.m_82541_().m_82490_(4.0));
                this.mob.m_21573_().m_26519_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_, 1.5);
            }
        }

        @Override
        public boolean m_8045_() {
            // The goal ends once m_26572_ on m_21573_() turns false.
            return this.mob.m_21573_().m_26572_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // An entity from source.m_7639_() that is closer than the current target becomes the new
        // target. For example, with the target 10 away and the attacker 4 away, the mob switches.
        // With no current target, this override changes nothing.
        if (this.m_5448_() != null && source.m_7639_() != null &&
                this.m_20270_(source.m_7639_()) < this.m_20270_(this.m_5448_())) {
            // The switch runs before super.m_6469_ and goes through the m_6710_ override, which
            // clears the wander and path state. unattackTicks is kept.
            this.m_6710_((LivingEntity)source.m_7639_());
        }
        return super.m_6469_(source, damage);
    }
}
