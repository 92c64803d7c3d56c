package syriria.Custom.skill;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * One call performs one use of a skill; per-use settings arrive through SkillParams.
 */
public interface ISkill {
    /**
     * 执行技能逻辑
     * @param source 技能释放者
     * @param target 目标实体（如果有）
     * @param world 所在世界
     * @param params 技能参数
     */
    void execute(LivingEntity source, LivingEntity target, Level world, SkillParams params);
}
