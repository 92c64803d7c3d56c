/*
 * Keeps this hostile entity's health falling only in bounded steps. The overridden m_21153_
 * ignores drops below weakDamageLimitPercent of m_21233_(), divides each drop by damageResistance,
 * caps it at m_21233_() / minHitsToKill, and then opens a short window of invulnerable frames.
 * Each tick, m_8119_ compares health before and after the parent tick, pulls back any drop larger
 * than the cap, and then counts the frame timers down. Every applied hit stamps lastHurtTime, and
 * m_5634_ refuses healing for COMBAT_COOLDOWN ticks after it. The tuning values are saved in the
 * entity's tag, and two static helpers remove blocks around any living entity inside a sphere or a
 * forward cone.
 */
package syriria.gameContent.entity.baseEntity;

import syriria.gameContent.entity.AI.WanderingHostileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Satisfies IHighLevelEntityData through getMinKillCount, which reports minHitsToKill.
 */
public class Matured extends WanderingHostileEntity implements IHighLevelEntityData{

    // 减伤机制参数
    protected float adaptationProbability = 0.30f;        // 获得伤害包容的概率 (0-100%)
    protected float adaptationPercent = 0.15f;            // 每次包容增加的减伤比例 (根据伤害单位设置)
    protected float maxAdaptationReduction = 0.80f;       // 精确伤害类型减伤上限
    protected float maxFireAdaptationReduction = 0.9f;    // 火焰伤害类型减伤上限

    // 免疫机制参数
    protected String lastDamageTypeKey = ""; //最后一个伤害key
    protected int adaptationHurtTime = 0; //受伤后所有类型伤害包容免疫时间
    protected float currentDamageReduction = 0.0f; //当前伤害减伤
    protected int minHitsToKill = 20;        // 最小击杀次数，默认20次
    protected float damageResistance = 2.0f;  // 伤害抗性，默认2.0，即减少50%伤害
    protected float weakDamageLimitPercent = 0.005f; // 小伤害硬直限制：最大血量的0.5%
    protected int invulnerableFrames = 0;    // 无敌帧计数器
    protected int invulnerableDuration = 5;  // 无敌帧持续时间（tick数），默认5tick

    // 战斗状态相关
    protected long lastHurtTime = 0; // 上次受伤时间（游戏刻数）
    protected static final long COMBAT_COOLDOWN = 200; // 10秒决战时间（200tick）

    /**
     * Stamping lastHurtTime with the level's m_46467_() value means a newly built entity counts as
     * in combat, and so refuses m_5634_ healing, for its first 200 ticks.
     */
    public Matured(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // 初始化战斗时间为当前时间
        this.lastHurtTime = level.m_46467_();
    }

    /**
     * 重写血量设置方法，实现精确的减伤机制
     */
    @Override
    public void m_21153_(float health) {
        // Treats the argument as the requested new health and the gap below m_21223_() as incoming
        // damage. Rises pass untouched, and drops are filtered in the order invulnerability,
        // weak-hit floor, resistance, cap. Example with m_21233_() at 200 and the defaults: a drop
        // of 0.8 is under the floor of 1 and is ignored, while a drop of 30 becomes 15 after
        // dividing by 2 and then 10 after the cap of 200 / 20, leaving 190.
        float currentHealth = this.m_21223_();

        // 如果是治疗（血量增加），直接应用
        if (health > currentHealth) {
            // Rises go through even while isInCombat() is true, because only m_5634_ checks the
            // combat state.
            super.m_21153_(health);
            return;
        }

        // 计算受到的伤害
        float attemptedDamage = currentHealth - health;

        // 检查无敌帧：如果在无敌帧期间，完全免疫伤害
        if (this.invulnerableFrames > 0 && attemptedDamage > 0) {
            // Returns without touching any timer, so hits arriving inside the window neither
            // extend invulnerableFrames nor move lastHurtTime.
            return; // 无敌帧期间不受伤害
        }

        // 检查小伤害硬直限制：小于血量限制的伤害完全无效
        float weakDamageLimit = this.m_21233_() * weakDamageLimitPercent;
        // The floor is strict: with m_21233_() at 200 the limit is 1.0, so 0.99 is ignored while
        // exactly 1.0 goes on and is halved to 0.5.
        if (attemptedDamage < weakDamageLimit && attemptedDamage > 0) {
            return; // 伤害太小，完全免疫
        }

        // 应用减伤机制
        // 1. 基础伤害减免：除以减伤系数
        float resistedDamage = attemptedDamage / this.damageResistance;

        // 2. 伤害上限机制：不允许一次无敌帧期间受到的伤害高于（生命上限 ÷ 击打次数）
        float damageCap = this.m_21233_() / minHitsToKill;
        // The cap applies after resistance, so with the default divisor of 2 only raw drops above
        // twice the cap are clipped.
        float cappedDamage = Math.min(resistedDamage, damageCap);

        // 3. 确保伤害不会变成负数
        float finalDamage = Math.max(cappedDamage, 0);
        // A request equal to current health reaches this point with finalDamage 0, rewrites the
        // same value, and starts no timers.
        float finalHealth = currentHealth - finalDamage;

        // 确保血量不会小于0
        finalHealth = Math.max(finalHealth, 0);

        // 直接使用父类方法，避免递归
        super.m_21153_(finalHealth);

        // 设置无敌帧和受伤时间
        if (finalDamage > 0) {
            // Timers start only when health actually fell. detectAbnormalHealthChange makes the
            // same three assignments, so both paths open the same invulnerable window and combat
            // clock.
            this.adaptationHurtTime = 10;
            this.invulnerableFrames = this.invulnerableDuration;
            this.lastHurtTime = this.m_9236_().m_46467_();
        }

        if (finalDamage > 0) {
            // Empty hook for subclasses that receives the raw drop and the applied one, for
            // example 30 and 10 in the case traced above.
            logDirectHealthReduction(attemptedDamage, finalDamage);
        }
    }

    /**
     * 重写治疗方法，在战斗状态下阻止治疗
     */
    @Override
    public void m_5634_(float healAmount) {
        // 检查是否在战斗状态（10秒决战时间内）
        if (isInCombat()) {
            // 阻止治疗
            return;
        }
        // 如果不在战斗状态，允许正常治疗
        super.m_5634_(healAmount);
    }

    /**
     * 检查是否在战斗状态（10秒决战时间内）
     */
    public boolean isInCombat() {
        // Compares elapsed game time with COMBAT_COOLDOWN, and m_5634_ returns without healing
        // while this is true. Example: lastHurtTime 1000 and current time 1150 give 150 < 200, so
        // the entity stays in combat until time 1200.
        long currentTime = this.m_9236_().m_46467_();
        return (currentTime - this.lastHurtTime) < COMBAT_COOLDOWN;
    }

    /**
     * 获取剩余战斗时间（tick）
     */
    public long getCombatRemainingTime() {
        // Runs on the same clock as isInCombat. In the example above it returns 50, and it floors
        // at 0 once 200 or more ticks have passed, so it is 0 exactly when isInCombat is false.
        long currentTime = this.m_9236_().m_46467_();
        long timeSinceHurt = currentTime - this.lastHurtTime;
        return Math.max(0, COMBAT_COOLDOWN - timeSinceHurt);
    }

    @Override
    public void m_8119_() {
        // 记录tick开始时的血量，用于检测异常变化
        float healthBeforeTick = this.m_21223_();

        // Health is sampled before the parent tick so the detection step can see the whole drop
        // the tick produced.
        super.m_8119_();

        // 检测游戏机制造成的异常血量变化
        detectAbnormalHealthChange(healthBeforeTick);

        // 更新时间计数器
        if (this.adaptationHurtTime > 0) {
            // Counters fall after detection, so a window detection has just opened loses one tick
            // here: with invulnerableDuration 5, the count reads 4 when the next tick begins.
            this.adaptationHurtTime--;
        }

        // 更新无敌帧计数器
        if (this.invulnerableFrames > 0) {
            this.invulnerableFrames--;
        }

        // Records health as it stands after this tick's correction and countdowns.
        this.lastHealth = this.m_21223_();
    }

    /**
     * 检测游戏机制造成的异常血量变化
     */
    protected void detectAbnormalHealthChange(float healthBeforeTick) {
        // Only the per-tick total is checked against getDamageCap(), and the resistance divisor
        // and weak-hit floor play no part on this path. Example with a cap of 10: health of 190
        // before the tick and 170 after is a drop of 20, so health is set to 180.
        float currentHealth = this.m_21223_();
        float healthChange = healthBeforeTick - currentHealth;

        // 如果本tick内血量减少超过伤害上限
        if (healthChange > 0 && healthChange > this.getDamageCap()) {
            // 游戏机制试图造成过大伤害，修正它
            float maxAllowedDamage = this.getDamageCap();
            // The corrected value is written through the parent setter so it skips the override's
            // filters, which would discard it whenever invulnerableFrames is above zero.
            float correctedHealth = healthBeforeTick - maxAllowedDamage;

            // 确保血量不会小于0
            correctedHealth = Math.max(correctedHealth, 0);

            // 修正血量
            super.m_21153_(correctedHealth);

            // 设置无敌帧和受伤时间
            this.adaptationHurtTime = 10;
            this.invulnerableFrames = this.invulnerableDuration;
            this.lastHurtTime = this.m_9236_().m_46467_();

            // Empty hook for subclasses that receives the tick-start health, the health the tick
            // produced, the corrected health and the size of the drop.
            logAbnormalHealthDetection(healthBeforeTick, currentHealth, correctedHealth, healthChange);
        }
    }

    /**
     * 检查伤害类型是否可以触发适应
     */
    public boolean canAdaptToDamage(DamageSource damageSource, String damageTypeKey) {
        // 岩浆类伤害不适应
        return !isLavaDamage(damageSource) && !damageTypeKey.contains("lava");
    }

    /**
     * 检查是否是岩浆伤害（按火焰类伤害类型判断）
     */
    protected boolean isLavaDamage(@Nullable DamageSource damageSource) {
        // A null source counts as not lava, which leaves canAdaptToDamage to decide from the key
        // text alone.
        if (damageSource == null) return false;

        return isFireDamage(damageSource);
    }

    /**
     * 检查伤害类型是否属于火焰类伤害类型
     */
    private boolean isFireDamage(DamageSource source) {
        // True when m_276093_ matches any one of the six listed DamageTypes entries.
        return source.m_276093_(DamageTypes.f_268631_) ||
                source.m_276093_(DamageTypes.f_268468_) ||
                source.m_276093_(DamageTypes.f_268546_) ||
                source.m_276093_(DamageTypes.f_268434_) ||
                source.m_276093_(DamageTypes.f_268556_) ||
                source.m_276093_(DamageTypes.f_268684_);
    }

    /**
     * 设置最小击杀次数
     */
    protected void setMinHitsToKill(int minHits) {
        // Floored at 1 so a count set here never makes the cap divide by zero or by a negative
        // number.
        this.minHitsToKill = Math.max(1, minHits);
    }

    /**
     * 设置伤害抗性（值越大，减伤越多）
     */
    protected void setDamageResistance(float resistance) {
        // Floored at 1 so dividing by it can only shrink a hit, never enlarge it.
        this.damageResistance = Math.max(1.0f, resistance);
    }

    /**
     * 设置小伤害硬直限制百分比
     * @param percent 血量百分比 (0.001 ~ 0.1, 即0.1% ~ 10%)
     */
    protected void setWeakDamageLimitPercent(float percent) {
        // Clamped to the range 0.001 to 0.1, so with m_21233_() at 200 the weak-hit floor stays
        // between 0.2 and 20.
        this.weakDamageLimitPercent = Math.max(0.001f, Math.min(0.1f, percent));
    }

    /**
     * 设置无敌帧持续时间
     */
    protected void setInvulnerableDuration(int duration) {
        // A value of 0 turns the invulnerable window off, since the setter's check needs a count
        // above zero.
        this.invulnerableDuration = Math.max(0, duration);
    }

    /**
     * 设置包容概率
     *
     * @param probability 包容概率 (0.0 ~ 1.0)
     */
    protected void setAdaptationProbability(float probability) {
        // This setter and the three below it clamp into 0 to 1, so 1.5 is stored as 1.0 and -0.2
        // as 0.
        this.adaptationProbability = Math.max(0.0f, Math.min(1.0f, probability));
    }

    /**
     * 设置每次包容增加的减伤比例
     *
     * @param percent 减伤比例 (0.0 ~ 1.0)
     */
    protected void setAdaptationPercent(float percent) {
        this.adaptationPercent = Math.max(0.0f, Math.min(1.0f, percent));
    }

    /**
     * 设置精确伤害类型减伤上限
     *
     * @param maxReduction 减伤上限 (0.0 ~ 1.0)
     */
    protected void setMaxAdaptationReduction(float maxReduction) {
        this.maxAdaptationReduction = Math.max(0.0f, Math.min(1.0f, maxReduction));
    }

    /**
     * 设置火焰伤害类型减伤上限
     *
     * @param maxFireReduction 火焰减伤上限 (0.0 ~ 1.0)
     */
    protected void setMaxFireAdaptationReduction(float maxFireReduction) {
        this.maxFireAdaptationReduction = Math.max(0.0f, Math.min(1.0f, maxFireReduction));
    }

    /**
     * 获取组内最大包容减伤值
     *
     * @return 组内最大包容减伤值
     */
    public float getMaxAdaptationReduction() {
        return this.maxAdaptationReduction;
    }

    /**
     * 获取火焰组内最大包容减伤值
     *
     * @return 火焰组内最大包容减伤值
     */
    public float getMaxFireAdaptationReduction() {
        return this.maxFireAdaptationReduction;
    }

    /**
     * 获取当前伤害类型的减伤值
     *
     * @return 当前伤害类型的减伤值
     */
    public float getCurrentDamageTypeReduction() {
        // Returns the same field as getCurrentDamageReduction.
        return this.currentDamageReduction;
    }

    /**
     * 获取最后一次受到的伤害类型键
     *
     * @return 最后一次受到的伤害类型键
     */
    public String getLastDamageTypeKey() {
        return this.lastDamageTypeKey;
    }

    /**
     * 获取适应免疫时间剩余时间
     *
     * @return 适应免疫时间剩余时间（tick数）
     */
    public int getAdaptationHurtTime() {
        return this.adaptationHurtTime;
    }

    /**
     * 获取当前伤害类型减伤值
     *
     * @return 当前伤害类型减伤值
     */
    public float getCurrentDamageReduction() {
        return this.currentDamageReduction;
    }

    /**
     * 获取伤害上限
     *
     * @return 当前伤害上限
     */
    public float getDamageCap() {
        // Mirrors the cap in m_21153_ and is the limit detectAbnormalHealthChange compares
        // against. It is computed on each call, so a change in m_21233_() moves the cap at once.
        return this.m_21233_() / minHitsToKill;
    }

    /**
     * 获取小伤害硬直限制值
     * @return 硬直限制伤害值
     */
    public float getWeakDamageLimit() {
        // Matches the floor used in m_21153_, for example 200 × 0.005 = 1.0.
        return this.m_21233_() * weakDamageLimitPercent;
    }

    /**
     * 获取最小击杀次数
     */
    public int getMinHitsToKill() {
        return this.minHitsToKill;
    }

    @Override
    public int getMinKillCount() {
        return this.minHitsToKill;
    }

    /**
     * 获取无敌帧剩余时间
     *
     * @return 无敌帧剩余时间（tick数）
     */
    public int getInvulnerableFrames() {
        return this.invulnerableFrames;
    }

    /**
     * 获取无敌帧持续时间设置
     */
    public int getInvulnerableDuration() {
        return this.invulnerableDuration;
    }

    /**
     * 获取上次受伤时间（游戏刻数）
     */
    public long getLastHurtTime() {
        return this.lastHurtTime;
    }

    /**
     * 获取是否在战斗状态
     */
    public boolean isInCombatState() {
        return isInCombat();
    }

    /**
     * 记录基础减伤日志（默认不输出）
     */
    protected void logDirectHealthReduction(float originalDamage,
                                              float finalDamage) {
    }

    /**
     * 记录异常血量变化检测和修正日志（默认不输出）
     */
    protected void logAbnormalHealthDetection(float previousHealth, float attemptedHealth,
                                                float correctedHealth, float healthChange) {
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Parent data is written first, then each tuning value under its own key.
        // adaptationHurtTime, invulnerableFrames, lastDamageTypeKey and currentDamageReduction are
        // not written, so after loading they start from their declared values.
        super.m_7380_(compound);
        compound.m_128350_("AdaptationProbability", this.adaptationProbability);
        compound.m_128350_("AdaptationPercent", this.adaptationPercent);
        compound.m_128350_("MaxAdaptationReduction", this.maxAdaptationReduction);
        compound.m_128350_("MaxFireAdaptationReduction", this.maxFireAdaptationReduction);
        compound.m_128405_("MinHitsToKill", this.minHitsToKill);
        compound.m_128350_("DamageResistance", this.damageResistance);
        compound.m_128350_("WeakDamageLimitPercent", this.weakDamageLimitPercent);
        compound.m_128405_("InvulnerableDuration", this.invulnerableDuration);
        compound.m_128356_("LastHurtTime", this.lastHurtTime);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is read only if present, so a tag that lacks one keeps the value from the field
        // declaration.
        if (compound.m_128441_("AdaptationProbability")) {
            this.adaptationProbability = compound.m_128457_("AdaptationProbability");
        }
        if (compound.m_128441_("AdaptationPercent")) {
            this.adaptationPercent = compound.m_128457_("AdaptationPercent");
        }
        if (compound.m_128441_("MaxAdaptationReduction")) {
            this.maxAdaptationReduction = compound.m_128457_("MaxAdaptationReduction");
        }
        if (compound.m_128441_("MaxFireAdaptationReduction")) {
            this.maxFireAdaptationReduction = compound.m_128457_("MaxFireAdaptationReduction");
        }
        if (compound.m_128441_("MinHitsToKill")) {
            this.minHitsToKill = compound.m_128451_("MinHitsToKill");
        }
        if (compound.m_128441_("DamageResistance")) {
            this.damageResistance = compound.m_128457_("DamageResistance");
        }
        if (compound.m_128441_("WeakDamageLimitPercent")) {
            this.weakDamageLimitPercent = compound.m_128457_("WeakDamageLimitPercent");
        }
        if (compound.m_128441_("InvulnerableDuration")) {
            this.invulnerableDuration = compound.m_128451_("InvulnerableDuration");
        }
        // Without a saved time, the entity is stamped with the current game time, so it starts a
        // fresh 200-tick combat window and cannot heal through m_5634_ until that window passes.
        if (compound.m_128441_("LastHurtTime")) {
            this.lastHurtTime = compound.m_128454_("LastHurtTime");
        } else {
            // 如果是旧存档，初始化为当前时间
            this.lastHurtTime = this.m_9236_().m_46467_();
        }

        // 重新初始化lastHealth
        this.lastHealth = this.m_21223_();
    }

    // 记录上一次tick结束时的血量
    protected float lastHealth = 0;

    /**
     * Removes blocks whose centres lie within range of the entity's position, walking the floored
     * cube around it. A block is removed only when it is not Blocks.f_50752_, is not matched by
     * m_60795_(), passes the fluid condition, and has an m_60800_ hardness from 0 to breakHardness
     * inclusive. Negative hardness is never removed.
     */
    public static void dobreakBlocksInSphere(LivingEntity source, float range, float breakHardness, boolean includeLiquids) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        // Nothing is changed when level.f_46443_ is true.
        if (level.f_46443_) return;

        // The bounds are floored, so the box is the same for negative coordinates: x
        // at -3.7 with range 2 covers -6 through -2. Only blocks of this cube whose centre lies
        // within range are broken.
        int minX = (int) Math.floor(center.f_82479_ - range);
        int minY = (int) Math.floor(center.f_82480_ - range);
        int minZ = (int) Math.floor(center.f_82481_ - range);
        int maxX = (int) Math.floor(center.f_82479_ + range);
        int maxY = (int) Math.floor(center.f_82480_ + range);
        int maxZ = (int) Math.floor(center.f_82481_ + range);

        // The sphere test uses squared distance to the block centre. With range 2, a block offset
        // by 1.5, 1.5, 0 gives 4.5 > 4 and is skipped, while an offset of 1.5, 0.5, 0 gives 2.5
        // and is kept.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // 跳过球体以外的方块
                    if (center.m_82531_(x + 0.5, y + 0.5, z + 0.5) > range * range) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    // 跳过空气和排除的方块
                    if (state.m_60734_() == Blocks.f_50752_ || state.m_60795_()) {
                        continue;
                    }

                    // 检查是否是流体且设置允许破坏流体
                    FluidState fluidState = state.m_60819_();
                    // A block passes when its fluid state's m_76178_() is true or includeLiquids
                    // is set, so with includeLiquids false only the first condition can admit it.
                    if (fluidState.m_76178_() || includeLiquids) {
                        // 获取方块硬度并检查是否小于指定硬度
                        float hardness = state.m_60800_(level, pos);
                        if (hardness >= 0 && hardness <= breakHardness) {
                            // Each position's state is read as the loop reaches it, so earlier
                            // removals in the same call are already reflected.
                            level.m_46953_(pos, false, source);
                        }
                    }
                }
            }
        }
    }
    /**
     * Applies the same removal rules as dobreakBlocksInSphere, but the shape is a cone around
     * m_20154_() whose full opening is angle degrees. Reach is bounded only by the floored cube,
     * so blocks in the cube's corners farther than range can still be removed.
     */
    public static void tobreakBlocksInFrontCone(LivingEntity source, float range, float breakHardness, boolean includeLiquids, float angle) {
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();
        Vec3 lookVec = source.m_20154_(); // 获取实体的朝向向量

        if (level.f_46443_) return;

        // 计算圆锥体的范围
        double cosAngle = Math.cos(Math.toRadians(angle / 2)); // 计算半角的余弦值

        // 遍历范围内的所有方块
        int minX = (int) Math.floor(center.f_82479_ - range);
        // Same floored box as the sphere version; the cone test below narrows it.
        int minY = (int) Math.floor(center.f_82480_ - range);
        int minZ = (int) Math.floor(center.f_82481_ - range);
        int maxX = (int) Math.floor(center.f_82479_ + range);
        int maxY = (int) Math.floor(center.f_82480_ + range);
        int maxZ = (int) Math.floor(center.f_82481_ + range);

        // Half the angle is compared as a cosine: angle 90 gives cos 45° ≈ 0.707, and a block is
        // kept only when the dot product of the look vector with the normalised direction to its
        // centre exceeds that value.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);

                    // 计算从中心到方块的向量
                    Vec3 toBlock = new Vec3(pos.m_123341_() + 0.5 - center.f_82479_, pos.m_123342_() + 0.5 - center.f_82480_, pos.m_123343_() + 0.5 - center.f_82481_).m_82541_();

                    // 计算方块与朝向向量的夹角
                    double dotProduct = lookVec.m_82526_(toBlock);
                    // The comparison is strict: angle 360 gives a cosine of -1, so every direction
                    // except exactly backwards passes, while angle 0 gives 1 and admits no unit
                    // direction.
                    if (dotProduct <= cosAngle) {
                        continue; // 夹角超出圆锥范围，跳过该方块
                    }

                    // The cone test runs before the state lookup, so positions outside the cone
                    // are never read.
                    BlockState state = level.m_8055_(pos);

                    // 跳过空气和排除的方块
                    if (state.m_60734_() == Blocks.f_50752_ || state.m_60795_()) {
                        continue;
                    }

                    // 检查是否是流体且设置允许破坏流体
                    FluidState fluidState = state.m_60819_();
                    if (fluidState.m_76178_() || includeLiquids) {
                        // 获取方块硬度并检查是否小于指定硬度
                        float hardness = state.m_60800_(level, pos);
                        if (hardness >= 0 && hardness <= breakHardness) {
                            level.m_46953_(pos, false, source); // 破坏方块
                        }
                    }
                }
            }
        }
    }
}
