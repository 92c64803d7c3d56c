/*
 * Reacts to every living-entity death on the Forge event bus. It looks up the registered mob
 * effects syriria:pollution and syriria:hunting. For each one the dying entity still carries, it
 * hands the entity to EntityExchange.tryConvertEntity.
 */
package syriria.unit.methodUnit;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EffectDeathHandler {

    // 定义目标动态药水效果的资源路径
    private static final ResourceLocation POLLUTION = new ResourceLocation("syriria", "pollution");
    private static final ResourceLocation HUNTING = new ResourceLocation("syriria", "hunting");
    private static int count = 1;
    /**
     * 监听生物死亡事件
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // 确保事件中有生物实体
        if (event.getEntity() == null) return;
        LivingEntity entity = event.getEntity();

        // 从注册表获取目标效果
        MobEffect pollution = ForgeRegistries.MOB_EFFECTS.getValue(POLLUTION);
        // Both effects are fetched from the registry again on each death rather than cached.
        MobEffect hunting = ForgeRegistries.MOB_EFFECTS.getValue(HUNTING);

        // 检查生物身上是否有目标效果
        if (entity.m_21023_(pollution)) {
            // 获取该效果的实例
            MobEffectInstance effectInstance = entity.m_21124_(pollution);
            int amplifier = effectInstance != null ? effectInstance.m_19564_() : 0;
            EntityExchange.tryConvertEntity(entity);
        }

        // This is a separate if, not an else-if, so an entity carrying both effects is passed to
        // tryConvertEntity twice.
        if (entity.m_21023_(hunting)) {
            // 获取该效果的实例
            MobEffectInstance effectInstance = entity.m_21124_(hunting);
            int amplifier = effectInstance != null ? effectInstance.m_19564_() : 0;
            EntityExchange.tryConvertEntity(entity);
        }

        LivingEntity victim = event.getEntity();
        DamageSource source = event.getSource();
        Level entityworld = victim.m_9236_();

    }

}
