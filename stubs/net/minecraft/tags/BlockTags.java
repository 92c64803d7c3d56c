// Stand-in for Minecraft's BlockTags: the block tags the project names.
package net.minecraft.tags;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
public final class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("block"));
    private static TagKey<Block> t(String id) { return TagKey.m_203882_(BLOCK, new ResourceLocation(id)); }
    public static final TagKey<Block> f_13076_ = t("fire"), f_144284_ = t("needs_diamond_tool"), f_144285_ = t("needs_iron_tool"), f_144286_ = t("needs_stone_tool");
}
