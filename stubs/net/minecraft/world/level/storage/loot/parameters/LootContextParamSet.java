// Stand-in for Minecraft's LootContextParamSet: the parameters a kind of loot needs.
package net.minecraft.world.level.storage.loot.parameters;
import java.util.Set;
public class LootContextParamSet {
 public final Set<LootContextParam<?>> required;
 public LootContextParamSet(Set<LootContextParam<?>> r) { required = r; }
}
