// Stand-in for Minecraft's Blocks: the vanilla blocks the project names, by id in BY_ID and in the Forge block registry.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
public class Blocks {
 public static final Map<String, Block> BY_ID = new LinkedHashMap<>();
 /**
  * Every block here is a plain Block, so none has its Minecraft subclass behaviour.
  */
 static Block reg(String id, Properties p) { Block b = new Block(p); b.id = id; BY_ID.put(id, b); net.minecraftforge.registries.ForgeRegistries.BLOCKS.register(new net.minecraft.resources.ResourceLocation("minecraft", id), b); return b; }
 static Properties fluid() { Properties p = Properties.m_284310_().m_60910_().m_60978_(100); p.liquid = p.replaceable = true; return p; }
 public static final Block f_50016_ = reg("air", air()), f_50069_ = reg("stone", Properties.m_284310_().m_60913_(1.5F, 6)),
  f_50440_ = reg("grass_block", Properties.m_284310_().m_60978_(0.6F).m_60977_()), f_50752_ = reg("bedrock", Properties.m_284310_().m_60913_(-1, 3600000)),
  f_49990_ = reg("water", fluid()), f_49991_ = reg("lava", fluid().m_60977_()), f_50083_ = reg("fire", fire()),
  f_50128_ = reg("cactus", Properties.m_284310_().m_60978_(0.4F).m_60977_()), f_50450_ = reg("magma_block", Properties.m_284310_().m_60978_(0.5F));
 static Properties air() { Properties p = Properties.m_284310_().m_60910_(); p.air = p.replaceable = true; return p; }
 static Properties fire() { Properties p = Properties.m_284310_().m_60910_(); p.replaceable = true; return p; }
}
