/*
 * Accumulates, per instance, NowHealth minus MaxHealth over every AddKillHealth call.
 */
package syriria.Custom.method;

public class KillHealthUtils {
    double killHealth = 0;

    /**
     *
     * @param NowHealth 杀死生物时生物的生命值
     * @param MaxHealth 生物的生命上限
     */
    public void AddKillHealth(float NowHealth,float MaxHealth) {
        // Example: 5 and 20 add -15.
        float killhealth = NowHealth-MaxHealth;
        killHealth += killhealth;
    }

    /**
     *
     * @return 返回当前杀人生命值数量
     */
    public double getKillHealth() {
        return killHealth;
    }
}
