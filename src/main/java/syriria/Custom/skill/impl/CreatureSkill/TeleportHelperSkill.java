/*
 * Chance-gated random teleport for a mob, drawing from one static Random shared by all callers.
 * tryTeleportAttacker picks a point up to radius away horizontally, clamps y, and makes a single
 * m_20984_ attempt.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import java.util.Random;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class TeleportHelperSkill {
    private static final Random random = new Random();
    
    /**
     * 根据难度调整传送概率
     * 简单：50%
     * 普通：70%
     * 困难：90%
     */
    private static double adjustChanceByDifficulty(double baseChance, Mob mob) {
        Difficulty difficulty = mob.m_9236_().m_46791_();
        
        switch (difficulty) {
            case PEACEFUL: return 0.0;          // 和平难度：0%
            case EASY: return 0.5;              // 简单：50%
            case NORMAL: return 0.7;            // 普通：70%
            case HARD: return 0.9;              // 困难：90%
            // baseChance is returned only from the default branch; the four listed difficulties
            // ignore it.
            default: return baseChance;         // 其他情况使用基础值
        }
    }
    
    /**
     * 尝试传送攻击者到随机位置
     * @param mob 实体
     * @param radius 基础传送半径
     * @param chance 传送概率(0.0-1.0)
     * @return 是否成功传送
     */
    public static boolean tryTeleportAttacker(Mob mob, double radius, double chance) {
        if (mob.m_9236_().f_46443_) {
            return false;
        }
        
        // 随机判断是否触发传送
        if (random.nextDouble() >= chance) {
            return false;
        }
        
        // 生成随机位置
        double x = mob.m_20185_() + (random.nextDouble() - 0.5D) * 2.0D * radius;
        // The vertical offset stays within ±1 whatever radius is.
        double y = mob.m_20186_() + (random.nextDouble() - 0.5D) * 2.0D;
        double z = mob.m_20189_() + (random.nextDouble() - 0.5D) * 2.0D * radius;
        
        // 确保y坐标在合理范围内
        y = Math.max(mob.m_9236_().m_141937_(), 
                    Math.min(y, mob.m_9236_().m_151558_() - 1));
        
        // 尝试传送
        if (mob.m_20984_(x, y, z, true)) {
            // 传送成功，播放效果
            mob.m_9236_().m_7605_(mob, (byte)46); // 播放传送效果粒子
            return true;
        }
        
        return false;
    }
}
