// Stand-in for Minecraft's RandomSource: a seeded random backed by java.util.Random.
package net.minecraft.util;
import java.util.Random;
public interface RandomSource {
    static RandomSource m_216327_() { return new Simple(new Random()); }
    static RandomSource m_216335_(long seed) { return new Simple(new Random(seed)); }
    static RandomSource create() { return m_216327_(); }
    static RandomSource create(long seed) { return m_216335_(seed); }
    Random random();
    default void m_188584_(long seed) { random().setSeed(seed); }
    default int m_188502_() { return random().nextInt(); }
    default int m_188503_(int n) { return random().nextInt(n); }
    default int m_216339_(int lo, int hi) { return lo + random().nextInt(hi - lo + 1); }
    default int m_216332_(int lo, int hi) { return lo + random().nextInt(hi - lo); }
    default long m_188505_() { return random().nextLong(); }
    default float m_188501_() { return random().nextFloat(); }
    default double m_188500_() { return random().nextDouble(); }
    default boolean m_188499_() { return random().nextBoolean(); }
    default double m_188583_() { return random().nextGaussian(); }
    default double m_216328_(double mean, double spread) { return mean + spread * (m_188500_() - m_188500_()); }
    default int nextInt(int n) { return m_188503_(n); }
    default int nextInt() { return m_188502_(); }
    default float nextFloat() { return m_188501_(); }
    default double nextDouble() { return m_188500_(); }
    default boolean nextBoolean() { return m_188499_(); }
    default double nextGaussian() { return m_188583_(); }
    record Simple(Random random) implements RandomSource {}
}
