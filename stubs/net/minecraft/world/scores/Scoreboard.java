// Stand-in for Minecraft's Scoreboard: objectives and per-name scores.
package net.minecraft.world.scores;
import java.util.*;
import net.minecraft.world.entity.Entity;
public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, Map<Objective, Integer>> scores = new HashMap<>();
    public Objective m_83436_(String name) { return objectives.computeIfAbsent(name, n -> new Objective(this, n)); }
    public Objective m_83477_(String name) { return objectives.get(name); }
    public Collection<Objective> m_83466_() { return objectives.values(); }
    public void m_83402_(Objective o) { objectives.remove(o.m_83320_()); scores.values().forEach(m -> m.remove(o)); }
    public int getScore(String name, Objective o) { return scores.getOrDefault(name, Map.of()).getOrDefault(o, 0); }
    public void setScore(String name, Objective o, int v) { scores.computeIfAbsent(name, n -> new HashMap<>()).put(o, v); }
    public void m_83479_(String name, Objective o) { if (o == null) scores.remove(name); else { Map<Objective, Integer> m = scores.get(name); if (m != null) m.remove(o); } }
    public void m_83420_(Entity e) { m_83479_(e.m_6302_(), null); }
}
