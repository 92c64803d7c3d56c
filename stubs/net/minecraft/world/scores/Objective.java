// Stand-in for Minecraft's Objective: a named scoreboard objective.
package net.minecraft.world.scores;
public class Objective {
    private final Scoreboard scoreboard; private final String name;
    public Objective(Scoreboard scoreboard, String name) { this.scoreboard = scoreboard; this.name = name; }
    public Scoreboard m_83313_() { return scoreboard; }
    public String m_83320_() { return name; }
}
