// Stand-in for Minecraft's RandomSource: a seeded random backed by java.util.Random.
package net.minecraft.util;
import java.util.Random;
public interface RandomSource {
    static RandomSource m_216327_() { return new Simple(new Random()); }
    Random random();
    default int m_188503_(int n) { return random().nextInt(n); }
    default float m_188501_() { return random().nextFloat(); }
    default double m_188500_() { return random().nextDouble(); }
    default boolean m_188499_() { return random().nextBoolean(); }
    default double m_188583_() { return random().nextGaussian(); }
    default double m_216328_(double mean, double spread) { return mean + spread * (m_188500_() - m_188500_()); }
    record Simple(Random random) implements RandomSource {}
}
