// Stand-in for Minecraft's Attributes: the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;
/**
 * None of these carries the client-sync flag that Minecraft sets on many of them.
 */
public class Attributes {
 static Attribute r(String n, double d, double lo, double hi) { return new RangedAttribute("attribute.name." + n, d, lo, hi); }
 public static final Attribute f_22276_ = r("generic.max_health", 20, 1, 1024);
 public static final Attribute f_22277_ = r("generic.follow_range", 32, 0, 2048);
 public static final Attribute f_22278_ = r("generic.knockback_resistance", 0, 0, 1);
 public static final Attribute f_22279_ = r("generic.movement_speed", 0.7, 0, 1024);
 public static final Attribute f_22280_ = r("generic.flying_speed", 0.4, 0, 1024);
 public static final Attribute f_22281_ = r("generic.attack_damage", 2, 0, 2048);
 public static final Attribute f_22282_ = r("generic.attack_knockback", 0, 0, 5);
 public static final Attribute f_22283_ = r("generic.attack_speed", 4, 0, 1024);
 public static final Attribute f_22284_ = r("generic.armor", 0, 0, 30);
 public static final Attribute f_22285_ = r("generic.armor_toughness", 0, 0, 20);
 public static final Attribute f_22286_ = r("generic.luck", 0, -1024, 1024);
 public static final Attribute f_22287_ = r("zombie.spawn_reinforcements", 0, 0, 1);
 public static final Attribute f_22288_ = r("horse.jump_strength", 0.7, 0, 2);
}
