// Stand-in for Minecraft's MobEffects: the vanilla effects, with plain healing, poison and attribute behaviour, in the Forge effect registry under their ids.
package net.minecraft.world.effect;
import java.util.function.BiPredicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;
public class MobEffects {
 static class Plain extends MobEffect {
  final int kind;
  Plain(MobEffectCategory c, int color, int kind) { super(c, color); this.kind = kind; }
  static int every(int base, int amp) { return Math.max(1, base >> amp); }
  @Override public boolean m_6584_(int d, int a) { return kind == 1 ? d % every(50, a) == 0 : kind == 2 ? d % every(25, a) == 0 : kind == 3 ? d % every(40, a) == 0 : kind == 4; }
  @Override public void m_6742_(LivingEntity e, int a) {
   if (kind == 1 && e.m_21223_() < e.m_21233_()) e.m_5634_(1);
   else if (kind == 2 && e.m_21223_() > 1) e.m_6469_(e.m_269291_().m_269425_(), 1);
   else if (kind == 3) e.m_6469_(e.m_269291_().m_269251_(), 1);
  }
 }
 static MobEffect p(MobEffectCategory c, int color) { return new Plain(c, color, 0); }
 public static final MobEffect f_19596_ = p(MobEffectCategory.BENEFICIAL, 3402751).m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, MULTIPLY_TOTAL);
 public static final MobEffect f_19597_ = p(MobEffectCategory.HARMFUL, 9154528).m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, MULTIPLY_TOTAL);
 /**
  * Registered as haste, but unlike vanilla it carries no attack speed modifier.
  */
 public static final MobEffect f_19598_ = p(MobEffectCategory.BENEFICIAL, 14270531);
 /**
  * Registered as mining_fatigue, but without vanilla's attack speed penalty.
  */
 public static final MobEffect f_19599_ = p(MobEffectCategory.HARMFUL, 4866583);
 public static final MobEffect f_19600_ = p(MobEffectCategory.BENEFICIAL, 16762624).m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3, ADDITION);
 public static final MobEffect f_19604_ = p(MobEffectCategory.HARMFUL, 5578058);
 public static final MobEffect f_19605_ = new Plain(MobEffectCategory.BENEFICIAL, 13458603, 1);
 public static final MobEffect f_19606_ = p(MobEffectCategory.BENEFICIAL, 9520880);
 public static final MobEffect f_19607_ = p(MobEffectCategory.BENEFICIAL, 16750848);
 public static final MobEffect f_19609_ = p(MobEffectCategory.BENEFICIAL, 16185078);
 public static final MobEffect f_19610_ = p(MobEffectCategory.HARMFUL, 2039587);
 public static final MobEffect f_19613_ = p(MobEffectCategory.HARMFUL, 4738376).m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4, ADDITION);
 public static final MobEffect f_19614_ = new Plain(MobEffectCategory.HARMFUL, 8889187, 2);
 public static final MobEffect f_19615_ = new Plain(MobEffectCategory.HARMFUL, 7561558, 3);
 /**
  * Registered as absorption, but unlike vanilla it grants no extra absorption health.
  */
 public static final MobEffect f_19617_ = p(MobEffectCategory.BENEFICIAL, 2445989);
 public static final MobEffect f_19618_ = p(MobEffectCategory.BENEFICIAL, 16262179);
 public static final MobEffect f_19619_ = p(MobEffectCategory.NEUTRAL, 9740385);
 public static final MobEffect f_216964_ = p(MobEffectCategory.HARMFUL, 2696993);
 static {
  Object[] byId = {"speed", f_19596_, "slowness", f_19597_, "haste", f_19598_, "mining_fatigue", f_19599_, "strength", f_19600_, "nausea", f_19604_, "regeneration", f_19605_, "resistance", f_19606_, "fire_resistance", f_19607_, "invisibility", f_19609_, "blindness", f_19610_, "weakness", f_19613_, "poison", f_19614_, "wither", f_19615_, "absorption", f_19617_, "saturation", f_19618_, "glowing", f_19619_, "darkness", f_216964_};
  for (int i = 0; i < byId.length; i += 2) net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register(new net.minecraft.resources.ResourceLocation("minecraft", (String) byId[i]), (MobEffect) byId[i + 1]);
 }
}
