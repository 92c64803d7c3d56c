/*
 * Contract for a separately tracked true health value: a mode switch, a getter and setter for the
 * value, a presence check, and a kill callback whose default does nothing.
 */
package syriria.Api;

import net.minecraft.world.entity.Entity;

public interface ITrueHealthEntity {
    /**
     * 获取当前是否使用真实血量模式
     */
    boolean getTrueHealthMode();

    /**
     * 设置真实血量模式
     */
    void setTrueHealthMode(boolean enabled);

    /**
     * 获取真实血量
     */
    float getTrueHealth();

    /**
     * 检查是否拥有真实血量保护
     */
    boolean hasTrueHealth();
    /**
     * 设置真实血量值
     */
    void setTrueHealth(float health);


    /**
     * 当击杀目标时的接口方法。
     * 当该实体通过某种方式（如攻击）成功击败了一个目标实体时，此方法将被触发。
     *
     * @param target 被击杀的目标实体，类型为 `Entity`，表示被击杀的实体对象。
     */
    default void onKillTarget(Entity target) {

    }

}
