// Stand-in for Minecraft's Scoreboard: objectives and per-name scores.
package net.minecraft.world.scores;
import java.util.*;
import net.minecraft.world.entity.Entity;
public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, Map<Objective, Integer>> scores = new HashMap<>();
    public Collection<Objective> m_83466_() { return objectives.values(); }
    public void m_83479_(String name, Objective o) { if (o == null) scores.remove(name); else { Map<Objective, Integer> m = scores.get(name); if (m != null) m.remove(o); } }
    /**
     * Resets scores for any entity; Minecraft's version clears only non-player entities that are
     * no longer alive.
     */
    public void m_83420_(Entity e) { m_83479_(e.m_6302_(), null); }
}
