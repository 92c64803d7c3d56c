/*
 * Contract for implementers that run their own attack, with caller-supplied distance, damage and
 * knockback, plus custom reach, damage and interval values; onKillTarget does nothing by default.
 */
package syriria.Api;

import net.minecraft.world.entity.Entity;

public interface ICustomAttack {

    //执行攻击
    boolean CdoHurtTarget(Entity target, float distance, float damage, float KB);
    //自定义距离
    float getCustomAttackDistance();
    //自定义伤害
    float getCustomAttackDamage();
    //自定义攻击间隔
    float getCustomAttackInterval();

    //是否使用自定义攻击
    boolean shouldUseCustomAttack();

    default void onKillTarget(Entity target) {

    }
}
