// Stand-in for Minecraft's LootDataManager: loot tables by id, empty where unset.
package net.minecraft.world.level.storage.loot;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public class LootDataManager {
 public final Map<ResourceLocation, LootTable> tables = new HashMap<>();
 public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, LootTable.f_79105_); }
}
