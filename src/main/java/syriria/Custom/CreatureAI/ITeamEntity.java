/*
 * Gives entities a team and treats any two entities with different teams as hostile.
 */
package syriria.Custom.CreatureAI;

import syriria.Custom.CreatureAI.Team.Team;

public interface ITeamEntity {

    Team getEntityTeam();

    void setEntityTeam(Team team);

    default boolean isAlliedWith(ITeamEntity other) {
        // Uses reference equality, so two null teams count as allied.
        return this.getEntityTeam() == other.getEntityTeam();
    }

    default boolean shouldAttack(ITeamEntity other) {
        return !this.isAlliedWith(other);
    }
}
