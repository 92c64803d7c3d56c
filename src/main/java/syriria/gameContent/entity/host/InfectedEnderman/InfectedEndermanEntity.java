/*
 * Defines a hostile mob on WanderingHostileEntity with enderman-based attributes, melee and
 * target-finding goals, and per-instance tick timers that gate its skills. The tick handler moves
 * cooldown, crushCooldown and tpCoolDown up to their caps. When the entity held in m_5448_() is
 * farther than minDistance, the tick handler also teleports next to it and deals area damage. The
 * hurt override and the tick share tpCoolDown, so each time that timer is full one positive hit is
 * refused. doHurtGoal adds a direct hit and area damage on top of the superclass attack, and
 * passes a target that is no longer alive to EntityExchange.tryConvertEntity.
 */
package syriria.gameContent.entity.host.InfectedEnderman;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class InfectedEndermanEntity extends WanderingHostileEntity {
    public InfectedEndermanEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);

        setDieTime(40);
        setDoHurtCooldown(12);
        setDoHurtDistance(2f);
        setDieRandome(0); // 固定死亡动画
        // This is a second FoundTarget at priority 1, next to those from m_8099_, using 64 and 3
        // where m_8099_ uses 60 and 1.
        this.f_21345_.m_25352_(1, new FoundTarget(this, 64, 3, false, true));
    }

    // 设置实体属性
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the enderman attribute set and overrides six values. The teleport strike in
        // m_8119_ reads its damage from f_22281_, so it deals 15 here.
        return EnderMan.m_32541_()
                .m_22268_(Attributes.f_22276_, 55d) //设置血量
                .m_22268_(Attributes.f_22281_, 15f) //设置攻击力
                .m_22268_(Attributes.f_22279_, 0.76d) //设置移速
                .m_22268_(Attributes.f_22277_, 100d) //设置追踪距离
                .m_22268_(Attributes.f_22284_, 5d) //设置护甲
                .m_22268_(Attributes.f_22278_, 3f);//击退抗性

    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass ends the melee goal once its owner f_25540_ has no m_5448_(), on
        // top of the superclass's own continue check.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // 添加条件判断
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // This FoundTarget is added only when m_5448_() is null at the moment goals are
        // registered.
        if (this.m_5448_() == null) {
            this.f_21345_.m_25352_(1, new FoundTarget(this, 60, 1, false, true));
        }
    }

    /**
     * Each instance keeps its own timers.
     */
    private int inCrushTime = 0;
    private int crushCooldown = 60;
    private int tpCoolDown = 100;
    private int cooldown = 20;
    /**
     * The field is static, so one value is shared by every instance. m_8119_ compares it with
     * m_20270_ to the target.
     */
    private static float minDistance = 20f;

    /**
     * Returns at once when there is no target. Each horizontal offset is (r - 0.5) * 4 for a
     * random r from m_188500_, so for r in [0, 1) it lies in [-2, 2); the height is 0.5 above the
     * target. Example: target x 10.3 with r 0.9 gives 10.3 + 1.6 = 11.9, which is block 11.
     */
    public void start() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        // 计算可瞬移的位置
        double x = target.m_20185_() + (this.m_217043_().m_188500_() - 0.5) * 4;
        double y = target.m_20186_() + 0.5;
        double z = target.m_20189_() + (this.m_217043_().m_188500_() - 0.5) * 4;

        // Flooring picks the containing block: -1.5 becomes -2.
        BlockPos targetPos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Passes only when the block under pos passes m_280296_ and both pos and the block above it
     * pass m_60795_, which gives a two-block column over a support.
     */
    private boolean isSafePosition(Level level, BlockPos pos) {
        // 检查脚下是否有方块支撑
        if (!level.m_8055_(pos.m_7495_()).m_280296_()) {
            return false;
        }

        // 检查是否有足够空间
        if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(pos.m_7494_()).m_60795_()) {
            return false;
        }

        // 避免被卡在方块内部
        return true;
    }

    public boolean requiresUpdateEveryTick() {
        return true;
    }

    /**
     * Runs the superclass attack first, then a fixed 10-point hit from a source built by
     * m_269333_(this), then area damage through AuraDamageUnit with a zero offset vector.
     */
    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        target.m_6469_(target.m_269291_().m_269333_(this),10);
        AuraDamageUnit.doHurt(this,3, Vec3.f_82478_,12,3,true,false, true);
        // The conversion and the self-applied effect happen only when these hits leave the target
        // not alive. The effect lasts 200 ticks (10 seconds) at amplifier 2.
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2, true, true));
        }
    }

    /**
     * tpCoolDown decides what happens to each positive hit. At 60 or more, the hit is refused and
     * the timer resets; below 60, the hit goes to the superclass. Example: a hit at tick 0 is
     * refused, a hit at tick 30 lands, and the timer is full again by tick 60, so the next hit is
     * refused.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float hurtDamage) {
        // Zero or negative amounts return false without reaching the superclass.
        if (hurtDamage > 0) {
            if (tpCoolDown >= 60) {
                if (this.m_5448_() != null && tpCoolDown >= 60) {
                    LivingEntity target = this.m_5448_();

                    // 计算目标方向
                    Vec3 knockbackDir = new Vec3(
                            target.m_20185_() + 6 - this.m_20185_(),
                            this.m_20186_(),
                            target.m_20189_() - this.m_20189_()
                    );
                    knockbackDir = knockbackDir.m_82541_();

                    // 闪现距离
                    double dashDistance = 4;
                    Vec3 dashVector = new Vec3(
                            knockbackDir.f_82480_ * dashDistance,
                            knockbackDir.f_82479_ * dashDistance,
                            10
                    );
                }
                // tpCoolDown starts at 100, so the first positive hit is already refused.
                // Resetting it here opens the 60-tick window in which later hits go through.
                tpCoolDown = 0;
                return false;
            } else {
                return super.m_6469_(damageSource, hurtDamage);
            }
        }
        return false;
    }

    /**
     * A source whose m_19385_ is "fall" returns false before the superclass is called. Every other
     * source is delegated unchanged.
     */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        if (source.m_19385_().equals("fall")) {
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // 冷却计时器
        if (this.cooldown < 20) {
            this.cooldown++;
        }

        // 更新站桩状态
        if (inCrushTime > 0) {
            inCrushTime--;
            if (this.m_5448_() != null && this.m_5448_().m_21223_() <= 0) {
            }
        }

        // 碾压技能检测
        if (crushCooldown < 60) {
            crushCooldown++;
        }

        // While a target exists and crushCooldown is at 60 or more, inCrushTime is set to 120 on
        // that tick.
        if (this.m_5448_() != null && crushCooldown >= 60) {
            inCrushTime = 120;
            LivingEntity target = this.m_5448_();
            // 计算朝向目标的方向
            Vec3 toTarget = new Vec3(
                    target.m_20185_() + 6 - this.m_20185_(),
                    this.m_20186_(),
                    target.m_20189_() - this.m_20189_()
            );
            // Normalising to unit length makes the later scaling by dashDistance depend only on
            // direction, not on how far away the target is.
            toTarget = toTarget.m_82541_();

            double dashDistance = 4;
            Vec3 deltaMove = new Vec3(
                    toTarget.f_82480_ * dashDistance,
                    toTarget.f_82479_ * dashDistance,
                    10
            );
        }

        // 瞬移冷却
        if (tpCoolDown < 60) {
            tpCoolDown++;
        }

        // 距离过远时瞬移到目标身边并造成伤害
        if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) > minDistance && cooldown >= 20) {
            // Lands 2 blocks along x and 0.5 above the target, not on the target's own position.
            this.m_6021_(this.m_5448_().m_20185_() + 2, this.m_5448_().m_20186_() + 0.5, this.m_5448_().m_20189_());
            // Damage is read from f_22281_ on every call, so it follows any change to that
            // attribute (15 with createAttributes).
            AuraDamageUnit.doHurt(this, 3, new Vec3(-1, -1, -1),
                    (float)this.m_21133_(Attributes.f_22281_),
                    3, true, false, true);
            cooldown = 0;
        }
    }
}
