/*
 * Defines a single team, and treats two teams as allied only when they are the same constant.
 */
package syriria.Custom.CreatureAI.Team;

public enum Team {
    POLLUTIONER; // 所有污染实体属于同一团队，敌对其他生物

    // 团队间的友好/敌对关系
    public boolean isAlliedWith(Team other) {
        return this == other;
    }
}
