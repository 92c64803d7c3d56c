// Stand-in for Minecraft's ServerLevelAccessor: a level that knows its server-side level (typed Level here, as the project pattern-matches it).
package net.minecraft.world.level;
public interface ServerLevelAccessor extends LevelAccessor { Level m_6018_(); }
