// Stand-in for Minecraft's SpriteSet: picks a sprite of a particle's sprite set.
package net.minecraft.client.particle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;
public interface SpriteSet {
 SpriteSet EMPTY = r -> null;
 TextureAtlasSprite m_213979_(RandomSource random);
}
