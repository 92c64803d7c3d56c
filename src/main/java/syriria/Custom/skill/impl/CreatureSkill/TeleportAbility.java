/*
 * Cooldown-gated teleport for one mob. The owner must call tick() once per tick to count
 * currentCooldown down, and tryTeleport refuses while it is above 0. Otherwise tryTeleport picks a
 * point toward the target, or at random, and makes up to 10 m_20984_ attempts. Only a success
 * resets the counter to cooldown, so a failed call may be retried at once.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TeleportAbility {
    private final Mob mob;
    private final int cooldown;
    private final float maxDistance;
    /**
     * Starts at 0, so the first tryTeleport is allowed.
     */
    private int currentCooldown;

    public TeleportAbility(Mob mob, int cooldown, float maxDistance) {
        this.mob = mob;
        this.cooldown = cooldown;
        this.maxDistance = maxDistance;
        this.currentCooldown = 0;
    }

    public void tick() {
        if (currentCooldown > 0) {
            currentCooldown--;
        }
    }

    public boolean tryTeleport(LivingEntity target) {
        if (currentCooldown > 0) {
            return false;
        }

        Level world = mob.m_9236_();
        RandomSource random = mob.m_217043_();
        double x = mob.m_20185_();
        double y = mob.m_20186_();
        double z = mob.m_20189_();

        // 如果有目标，尝试传送到目标附近
        if (target != null) {
            // The offset runs toward the target, scaled by maxDistance times one m_188501_ draw.
            // It ignores how far away the target actually is, so a close target can be passed.
            Vec3 direction = new Vec3(
                target.m_20185_() - x,
                target.m_20186_() - y,
                target.m_20189_() - z
            ).m_82541_().m_82490_(maxDistance * random.m_188501_());
            
            x += direction.f_82479_;
            y += direction.f_82480_;
            z += direction.f_82481_;
        } else {
            // 随机传送
            x += (random.m_188500_() - 0.5D) * maxDistance * 2.0D;
            // The vertical spread is half the horizontal: with maxDistance 8, a draw of 0.75 moves
            // x by 4 but y by 2.
            y += (random.m_188500_() - 0.5D) * maxDistance;
            z += (random.m_188500_() - 0.5D) * maxDistance * 2.0D;
        }

        // 确保y坐标在合理范围内
        y = Math.min(world.m_151558_() - 1, Math.max((double) world.m_141937_(), y));

        // 尝试传送
        for (int i = 0; i < 10; i++) {
            // The starting y is clamped to at least the level minimum. Up to 10 attempts
            // are made; each failure drifts the point by up to ±1 per axis, and the drift
            // accumulates.
            if (mob.m_20984_(x, y, z, true)) {
                // 传送成功，设置冷却
                currentCooldown = cooldown;
                
                // 播放传送效果
                world.m_46796_(1032, mob.m_20183_(), 0);
                
                return true;
            }
            
            // 如果传送失败，稍微调整位置再试
            x += (random.m_188500_() - 0.5D) * 2.0D;
            y += (random.m_188500_() - 0.5D) * 2.0D;
            z += (random.m_188500_() - 0.5D) * 2.0D;
        }

        return false;
    }

    public int getCurrentCooldown() {
        return currentCooldown;
    }

    public float getCooldownPercent() {
        // With cooldown 20 and 5 ticks left this gives 0.25.
        return (float) currentCooldown / cooldown;
    }

    public boolean isOnCooldown() {
        return currentCooldown > 0;
    }
}
