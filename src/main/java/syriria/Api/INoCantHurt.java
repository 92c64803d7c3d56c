/*
 * Getter and setter pair for a single invulnerability flag, canHurt.
 */
package syriria.Api;

public interface INoCantHurt {
    //设置无敌
    void setCanHurt(boolean canHurt);
    //是否处于无敌状态
    boolean isCanHurt();
}
