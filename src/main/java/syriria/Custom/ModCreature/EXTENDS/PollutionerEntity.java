/*
 * Marks a monster as a team member for the team-aware AI: it starts on the POLLUTIONER team, which
 * setEntityTeam can change and getEntityTeam reports.
 */
package syriria.Custom.ModCreature.EXTENDS;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class PollutionerEntity extends Monster implements ITeamEntity {
    /**
     * Public and mutable, so callers can also assign it directly without going through
     * setEntityTeam.
     */
    public Team EntityTeam = Team.POLLUTIONER;


    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    public PollutionerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
