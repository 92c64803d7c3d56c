// Stand-in for Minecraft's DefaultAttributes: suppliers by entity type (Forge's creation event fills it).
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.world.entity.EntityType;
public class DefaultAttributes {
 public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
 public static AttributeSupplier m_22297_(EntityType<?> t) { return SUPPLIERS.get(t); }
}
