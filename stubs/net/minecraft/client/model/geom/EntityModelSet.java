// Stand-in for Minecraft's EntityModelSet: empty (no models are baked).
package net.minecraft.client.model.geom;
public class EntityModelSet {}
