/*
 * A hostile, GeckoLib-animated mob base that heals itself out of combat and scales three
 * attributes (f_22276_, f_22284_, f_22281_) by the phase ReignProgressData.getPhase reports for
 * its level. m_8119_ drives both behaviours. It heals once no accepted hit has landed for a while.
 * On a countdown it runs checkAndApplyPhaseBoost, which compares the fresh phase with cachedPhase
 * and calls applyPhaseBoost or removePhaseBoost. Those two swap the modifiers prebuilt in
 * PHASE_MODIFIER_CACHE and keep the health fraction. The same check is queued on the server after
 * m_6518_ and m_7378_, and the boost state round-trips through a PhaseBoost tag.
 */
package syriria.gameContent.entity.baseEntity;

import syriria.Date.ReignProgressData;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Pollution extends Monster implements GeoEntity, IParasites {
    private boolean specialCheck = false;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final ResourceLocation VANILLA_MODID_RL = new ResourceLocation("minecraft");
    private static final ResourceLocation MODID_RL = new ResourceLocation("syriria");

    /**
     * Value of f_19797_ at the last hit that m_6469_ reported as landed; it starts at 0, so
     * healing can begin once f_19797_ passes COMBAT_TIMEOUT.
     */
    private int lastHurtTime = 0;
    private static final int COMBAT_TIMEOUT = 100;
    private static final int REGEN_INTERVAL = 20;

    /**
     * -1 means no phase cached yet. It holds the phase of the last check, which
     * checkAndApplyPhaseBoost compares with the phase getCurrentPhase reads afresh.
     */
    private volatile int cachedPhase = -1;
    /**
     * Starts at 0, so the first m_8119_ call runs the phase check at once; after that the check
     * repeats every PHASE_CHECK_INTERVAL (200) calls.
     */
    private int phaseCheckCounter = 0;
    private static final int PHASE_CHECK_INTERVAL = 200;

    /**
     * Each attribute has one fixed UUID shared by every phase, so a phase change replaces the
     * earlier modifier rather than stacking a second one beside it.
     */
    private static final UUID PHASE_HEALTH_BOOST_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID PHASE_ARMOR_BOOST_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f23456789012");
    private static final UUID PHASE_ATTACK_BOOST_UUID = UUID.fromString("c3d4e5f6-7a8b-9012-cdef-345678901234");

    /**
     * Indexed by phase: 0 to 6 give 1.0, 7 gives 2.0, 8 gives 2.5, 9 gives 3.0 and 10 to 14 give
     * 4.0. The length (15) is also the exclusive upper bound that checkAndApplyPhaseBoost and
     * applyPhaseBoost accept.
     */
    private static final float[] PHASE_MULTIPLIERS = new float[15];
    static {
        for (int i = 0; i <= 6; i++) {
            PHASE_MULTIPLIERS[i] = 1.0f;
        }
        PHASE_MULTIPLIERS[7] = 2.0f;
        PHASE_MULTIPLIERS[8] = 2.5f;
        PHASE_MULTIPLIERS[9] = 3.0f;
        for (int i = 10; i < PHASE_MULTIPLIERS.length; i++) {
            PHASE_MULTIPLIERS[i] = 4.0f;
        }
    }

    /**
     * Set by applyPhaseBoost and removePhaseBoost and restored by m_7378_. They only feed the
     * public getters and m_7380_; the attributes themselves change through the modifiers.
     */
    private volatile float currentHealthMultiplier = 1.0f;
    private volatile float currentArmorMultiplier = 1.0f;
    private volatile float currentAttackMultiplier = 1.0f;
    private volatile boolean phaseBoostApplied = false;

    /**
     * Built once for the class and shared by all instances: the row is the phase, and columns 0, 1
     * and 2 hold the health, armor and attack modifiers.
     */
    private static final AttributeModifier[][] PHASE_MODIFIER_CACHE;
    static {
        PHASE_MODIFIER_CACHE = new AttributeModifier[PHASE_MULTIPLIERS.length][3];
        for (int phase = 0; phase < PHASE_MULTIPLIERS.length; phase++) {
            float multiplier = PHASE_MULTIPLIERS[phase];
            if (multiplier > 1.0f) {
                // MULTIPLY_TOTAL scales the attribute by 1 + amount, so the stored amount is the
                // multiplier minus one; phase 8 stores 1.5, which scales by 2.5.
                float bonus = multiplier - 1.0f;
                String modifierName = "syriria:phase_boost_phase_" + phase;

                PHASE_MODIFIER_CACHE[phase][0] = new AttributeModifier(
                    PHASE_HEALTH_BOOST_UUID,
                    modifierName + "_health",
                    bonus,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
                );

                PHASE_MODIFIER_CACHE[phase][1] = new AttributeModifier(
                    PHASE_ARMOR_BOOST_UUID,
                    modifierName + "_armor",
                    bonus,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
                );

                PHASE_MODIFIER_CACHE[phase][2] = new AttributeModifier(
                    PHASE_ATTACK_BOOST_UUID,
                    modifierName + "_attack",
                    bonus,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
                );
            } else {
                // Phases whose multiplier is 1.0 get null entries, which applyPhaseBoost treats as
                // nothing to apply.
                PHASE_MODIFIER_CACHE[phase][0] = null;
                PHASE_MODIFIER_CACHE[phase][1] = null;
                PHASE_MODIFIER_CACHE[phase][2] = null;
            }
        }
    }

    public Pollution(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Runs the superclass step first, then the out-of-combat healing and the phase countdown; the
     * phase check itself does nothing on client-side levels.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_6084_()) {
            int timeSinceHurt = this.f_19797_ - lastHurtTime;
            // Both conditions must hold: more than 100 since lastHurtTime, and f_19797_ divisible
            // by 20. Example: a hit at 1000 gives the first heal at 1120, adding 1% of m_21233_
            // (0.3 for 30) every 20 after that, capped at m_21233_.
            if (timeSinceHurt > COMBAT_TIMEOUT && this.f_19797_ % REGEN_INTERVAL == 0) {
                float health = this.m_21223_();
                float maxHealth = this.m_21233_();
                if (health < maxHealth) {
                    this.m_21153_(Math.min(health + (maxHealth * 0.01f), maxHealth));
                }
            }
        }

        if (--this.phaseCheckCounter <= 0) {
            this.phaseCheckCounter = PHASE_CHECK_INTERVAL;
            this.checkAndApplyPhaseBoost();
        }
    }

    /**
     * Decides from the freshly read phase and cachedPhase whether to add, swap or drop the boost,
     * and updates cachedPhase on every pass that gets past the early returns.
     */
    private void checkAndApplyPhaseBoost() {
        if (this.m_9236_().m_5776_()) {
            return;
        }

        int currentPhase = getCurrentPhase();

        // Returns early only when the phase is unchanged and a boost is in place; an unboosted
        // entity in a low phase still passes through but changes nothing except cachedPhase.
        if (currentPhase == this.cachedPhase && this.phaseBoostApplied) {
            return;
        }

        int oldPhase = this.cachedPhase;
        this.cachedPhase = currentPhase;
        // Only phases 7 to 14 boost; 15 and up, or the 0 returned on error, count as no boost.
        // Example: cached 9 with a boost and a new phase 3 removes the boost, while cached 8 and a
        // new phase 9 reapplies with phase 9's modifiers.
        boolean shouldHaveBoost = currentPhase >= 7 && currentPhase < PHASE_MULTIPLIERS.length;

        if (!shouldHaveBoost && this.phaseBoostApplied) {
            removePhaseBoost();
        } else if (shouldHaveBoost && (!this.phaseBoostApplied || currentPhase != oldPhase)) {
            applyPhaseBoost(currentPhase);
        }
    }

    /**
     * Any exception from ReignProgressData.getPhase is swallowed and read as phase 0, which
     * removes an existing boost at that check.
     */
    private int getCurrentPhase() {
        try {
            return ReignProgressData.getPhase(this.m_9236_());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Repeats the range check, so a direct call outside phases 7 to 14 does nothing.
     */
    private void applyPhaseBoost(int phase) {
        if (phase < 7 || phase >= PHASE_MULTIPLIERS.length) {
            return;
        }

        AttributeModifier[] modifiers = PHASE_MODIFIER_CACHE[phase];
        if (modifiers == null || modifiers[0] == null) {
            return;
        }

        // The health fraction is taken before the modifiers change m_21233_, so it can be restored
        // afterwards.
        float healthRatio = this.m_21223_() / this.m_21233_();

        // For each attribute the shared UUID is removed before the phase's modifier is added, so
        // moving between boosted phases replaces the modifier rather than adding a second.
        AttributeInstance maxHealthAttr = this.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr != null) {
            maxHealthAttr.m_22120_(PHASE_HEALTH_BOOST_UUID);
            maxHealthAttr.m_22118_(modifiers[0]);
        }

        AttributeInstance armorAttr = this.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) {
            armorAttr.m_22120_(PHASE_ARMOR_BOOST_UUID);
            armorAttr.m_22118_(modifiers[1]);
        }

        AttributeInstance attackAttr = this.m_21051_(Attributes.f_22281_);
        if (attackAttr != null) {
            attackAttr.m_22120_(PHASE_ATTACK_BOOST_UUID);
            attackAttr.m_22118_(modifiers[2]);
        }

        float multiplier = PHASE_MULTIPLIERS[phase];
        this.currentHealthMultiplier = multiplier;
        this.currentArmorMultiplier = multiplier;
        this.currentAttackMultiplier = multiplier;
        this.phaseBoostApplied = true;

        // Keeps the same fraction of the new maximum: 15 of 30 (0.5) moving to phase 9 with a
        // maximum of 90 becomes 45.
        float newHealth = this.m_21233_() * healthRatio;
        this.m_21153_(Math.min(newHealth, this.m_21233_()));
    }

    /**
     * Mirror of applyPhaseBoost: it drops all three modifiers by UUID, resets the multipliers to
     * 1.0 and keeps the health fraction. With a base maximum of 20, full health of 40 at phase 7
     * becomes 20.
     */
    private void removePhaseBoost() {
        if (!this.phaseBoostApplied) {
            return;
        }

        float healthRatio = this.m_21223_() / this.m_21233_();

        AttributeInstance maxHealthAttr = this.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr != null) {
            maxHealthAttr.m_22120_(PHASE_HEALTH_BOOST_UUID);
        }

        AttributeInstance armorAttr = this.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) {
            armorAttr.m_22120_(PHASE_ARMOR_BOOST_UUID);
        }

        AttributeInstance attackAttr = this.m_21051_(Attributes.f_22281_);
        if (attackAttr != null) {
            attackAttr.m_22120_(PHASE_ATTACK_BOOST_UUID);
        }

        this.phaseBoostApplied = false;
        this.currentHealthMultiplier = 1.0f;
        this.currentArmorMultiplier = 1.0f;
        this.currentAttackMultiplier = 1.0f;

        float newHealth = this.m_21233_() * healthRatio;
        this.m_21153_(Math.min(newHealth, this.m_21233_()));
    }

    /**
     * The check goes through the server's m_201446_ rather than running inline. The task tests
     * m_6084_ again, since the entity may be gone by the time it runs.
     */
    @Override
    public SpawnGroupData m_6518_(
        ServerLevelAccessor level,
        DifficultyInstance difficulty,
        MobSpawnType spawnType,
        @Nullable SpawnGroupData spawnData,
        @Nullable CompoundTag dataTag) {

        SpawnGroupData data =
            super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);

        if (level.m_6018_() instanceof ServerLevel serverLevel) {
            serverLevel.m_7654_().m_201446_(() -> {
                if (this.m_6084_()) {
                    this.checkAndApplyPhaseBoost();
                }
            });
        }

        return data;
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

        // The flags are read only when a PhaseBoost compound is present; a tag without it keeps
        // the defaults, including cachedPhase -1.
        if (compound.m_128425_("PhaseBoost", 10)) {
            CompoundTag boostTag = compound.m_128469_("PhaseBoost");
            this.phaseBoostApplied = boostTag.m_128471_("Applied");
            this.currentHealthMultiplier = boostTag.m_128457_("HealthMultiplier");
            this.currentArmorMultiplier = boostTag.m_128457_("ArmorMultiplier");
            this.currentAttackMultiplier = boostTag.m_128457_("AttackMultiplier");
            // Restoring LastPhase lets the next check see whether the phase changed meanwhile.
            this.cachedPhase = boostTag.m_128451_("LastPhase");
        }

        // Queues a check after loading, skipped on the client and for entities that are not
        // m_6084_. With cachedPhase and the flag restored, an unchanged phase returns early.
        if (!this.m_9236_().m_5776_() && this.m_6084_() && this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_7654_().m_201446_(() -> {
                if (this.m_6084_()) {
                    this.checkAndApplyPhaseBoost();
                }
            });
        }
    }

    /**
     * Writes the flag, the three multipliers and cachedPhase under PhaseBoost, in the layout
     * m_7378_ reads back.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

        CompoundTag boostTag = new CompoundTag();
        boostTag.m_128379_("Applied", this.phaseBoostApplied);
        boostTag.m_128350_("HealthMultiplier", this.currentHealthMultiplier);
        boostTag.m_128350_("ArmorMultiplier", this.currentArmorMultiplier);
        boostTag.m_128350_("AttackMultiplier", this.currentAttackMultiplier);
        boostTag.m_128405_("LastPhase", this.cachedPhase);

        compound.m_128365_("PhaseBoost", boostTag);
    }

    /**
     * Only damage the superclass accepts resets the healing delay.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        if (result) {
            this.lastHurtTime = this.f_19797_;
        }
        return result;
    }

    @Override
    public boolean m_7301_(MobEffectInstance effectInstance) {
        // Only effects registered under the minecraft or syriria namespace are accepted.
        // Unregistered effects are refused.
        ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effectInstance.m_19544_());
        if (effectId != null) {
            return effectId.m_135827_().equals("minecraft") ||
                   effectId.m_135827_().equals("syriria");
        }
        return false;
    }

    /**
     * Plain in-memory flag; m_7380_ does not write it.
     */
    public void setSpecialCheck(boolean value) {
        this.specialCheck = value;
    }

    public boolean getSpecialCheck() {
        return this.specialCheck;
    }

    /**
     * These report the multipliers last applied or loaded, which are 1.0 when no boost is active.
     */
    public float getPhaseHealthMultiplier() {
        return this.currentHealthMultiplier;
    }

    public float getPhaseArmorMultiplier() {
        return this.currentArmorMultiplier;
    }

    public float getPhaseAttackMultiplier() {
        return this.currentAttackMultiplier;
    }

    public boolean hasPhaseBoost() {
        return this.phaseBoostApplied;
    }

    private static final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    /**
     * Loops run while moving and rest otherwise; the controller blends changes over 10 ticks.
     */
    private <E extends Pollution> PlayState predicate(AnimationState<E> state) {
        state.getController().setAnimation(
            state.isMoving() ? RUN : REST
        );
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void spawn(ServerLevelAccessor level,
                     DifficultyInstance difficulty,
                     MobSpawnType spawnType,
                     @Nullable SpawnGroupData spawnData,
                     @Nullable CompoundTag dataTag) {
    }
}
