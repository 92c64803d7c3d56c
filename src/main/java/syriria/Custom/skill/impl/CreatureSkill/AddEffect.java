/*
 * Static helpers that put MobEffectInstances on mobs and living entities, each returning early
 * when the level's f_46443_ flag is set. applyRegenerationByDifficulty and applyCustomRegeneration
 * both read the level difficulty. The first picks a fixed tick length from
 * getRegenerationDuration, and the second scales a length in seconds by getDifficultyMultiplier.
 * giveTargeEffects maps a name to one of three EffectRegister effects. A name that matches no case
 * falls through its switch and adds nothing.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import syriria.Init.EffectRegister;

import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class AddEffect {

     // 简化的回血应用方法
     public static void applyRegenerationByDifficulty(Mob mob,String effectName) {
        if (mob.m_9236_().f_46443_) return;
        switch (effectName) {
            case "REGENERATION":
                // 获取当前世界的难度
                Difficulty difficulty = mob.m_9236_().m_46791_();

                // 根据难度设置不同的回血时长（tick）
                int duration = getRegenerationDuration(difficulty);

                // Amplifier 0 with true, true; applyCustomRegeneration passes false for the
                // ambient flag instead. On HARD this lasts 240 ticks.
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration,0, true, true));
                break;
             case "SPEED":
                 // 获取当前世界的难度
                 Difficulty difficult = mob.m_9236_().m_46791_();

                 // 根据难度设置不同的速度效果时长（tick）
                 int time = getRegenerationDuration(difficult);

                 // SPEED also takes its length from getRegenerationDuration, so it lasts as long
                 // as regeneration on each difficulty, but at amplifier 1.
                 mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, time,1, true, true));
                 break;

        }

    }


    public static void giveTargeEffects(LivingEntity Entity,String effectName,int time,int level) {
        // time is in seconds: time 5 with level 2 adds an effect of 100 ticks at amplifier 2.
        int times=time*20;
        if (Entity.m_9236_().f_46443_) return;
        switch (effectName) {
            case "POLLUTION":
                Entity.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), times, level, false, true));
                break;
            case "ARMOR_CORROSION":
                Entity.m_7292_(new MobEffectInstance(EffectRegister.ARMOR_CORROSION.get(), times, level, false, true));
                break;
            case "CELLULAR_DISINTEGRATION":
                Entity.m_7292_(new MobEffectInstance(EffectRegister.CELLULAR_DISINTEGRATION.get(), times, level, false, true));
                break;
        }

    }

    /**
     * Ticks by difficulty: 100 on EASY and PEACEFUL, 160 on NORMAL, 240 on HARD.
     */
    private static int getRegenerationDuration(Difficulty difficulty) {
        switch (difficulty) {
            case EASY:
                return 100;
            case NORMAL:
                return 160;
            case HARD:
                return 240;
            default:  // PEACEFUL
                return 100;
        }
    }

      /**
     * 应用自定义回血效果
     * @param mob 实体
     * @param baseDuration 基础持续时间（秒）
     * @param amplifier 效果等级（0=Ⅰ级，1=Ⅱ级）
     */
    public static void applyCustomRegeneration(Mob mob, int baseDuration, int amplifier) {
        if (mob.m_9236_().f_46443_) return;

        // 根据难度调整持续时间
        Difficulty difficulty = mob.m_9236_().m_46791_();
        float multiplier = getDifficultyMultiplier(difficulty);
        // baseDuration 10 on HARD gives (int)(10 * 20 * 2.4) = 480 ticks, and 160 on PEACEFUL; the
        // cast truncates any fraction.
        int durationTicks = (int)(baseDuration * 20 * multiplier); // 转换为ticks并应用倍数

        // 添加回血效果
        mob.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
                                          durationTicks,
                                          amplifier,
                                          false,  // 非环境效果
                                          true)); // 显示粒子
    }

    // 根据难度获取倍数
    private static float getDifficultyMultiplier(Difficulty difficulty) {
        switch (difficulty) {
            case PEACEFUL: return 0.8f;  // 0.8倍持续时间
            case EASY: return 1.0f;      // 正常持续时间
            case NORMAL: return 1.6f;    // 1.6倍持续时间
            case HARD: return 2.4f;      // 2.4倍持续时间
            default: return 1.0f;        // 其他情况
        }
    }
}
