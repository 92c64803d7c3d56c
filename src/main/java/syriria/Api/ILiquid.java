/*
 * Setters for a fake collision box, damage with interval and lifetime, plus a box getter.
 */
package syriria.Api;

public interface ILiquid {


    //设置假碰撞箱
    void setFakeAABB(float[] xyz);
    //设置伤害
    void setDamage(float damage, float interval);
//设置生存时间
    void setLiveTime(int liveTime);
    //得到假碰撞箱
    float[] getLiquidAABB();
}
