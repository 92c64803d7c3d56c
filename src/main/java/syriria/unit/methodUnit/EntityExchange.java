/*
 * Replaces a living entity with a variant chosen by substrings of its registry id, and raises the
 * world progress counter kept by ReignProgressData. tryConvertEntity filters the entity, scans
 * exchangeRules for the first keyword contained in the id, and hands the matching target id to
 * exchangeEntity. If no keyword matches, generateMeatBasedOnHealth may swap the entity for a
 * "syriria:meat" entity instead. Both replacement paths copy m_20359_ and m_5616_ state onto the
 * new entity, add it to the level, then pass the original through m_142687_ and
 * EntityRemover.removeEntity.
 */
package syriria.unit.methodUnit;

import syriria.Date.ReignProgressData;
import syriria.gameContent.entity.baseEntity.Pollution;
import syriria.gameContent.entity.baseEntity.TerrestrialHost;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityExchange {

    /**
     * 变化规则：存储source实体关键字和target实体ID字符串
     */
    private static final Map<String, String> exchangeRules = new HashMap<>();

    // 初始化默认规则
    static {
        // key: source实体关键字（用于匹配实体名称）
        // value: target实体ID字符串（如 "syriria:sim_human"）
        exchangeRules.put("zombie", "syriria:sim_human");
        // Target ids contain their own keywords (for example "syriria:sim_human" contains
        // "human"), so a converted entity matches again unless the guard before the loop rejects
        // it.
        exchangeRules.put("human", "syriria:sim_human");//模拟人类
        exchangeRules.put("villager", "syriria:infection_villager");//感染者
        exchangeRules.put("pig", "syriria:infection_pig");//感染猪
        exchangeRules.put("cow", "syriria:infection_cow");//感染牛
        exchangeRules.put("sheep", "syriria:infection_sheep");//感染羊
        exchangeRules.put("iron_golem", "syriria:infected_iron_golem");//感染钢铁傀儡
        exchangeRules.put("enderman", "syriria:infected_enderman");//感染末影人
        exchangeRules.put("smile", "syriria:meat");
    }

    /**
     * 尝试变化实体
     */
    public static boolean tryConvertEntity(LivingEntity entity) {
        if (entity == null || entity.m_9236_().f_46443_ || entity.m_213877_()) {
            return false;
        }

        if (entity instanceof Player) {
            return false;
        }

        // Only an entity that is both a TerrestrialHost and a Pollution is skipped here; one that
        // is only a Pollution can still match a keyword.
        if (entity instanceof TerrestrialHost teamEntity && entity instanceof Pollution) {
            return false;
        }

        // 获取实体注册ID
        ResourceLocation entityId = EntityType.m_20613_(entity.m_6095_());
        if (entityId == null) return false;

        String entityName = entityId.toString();

        // 检查变化规则
        for (Map.Entry<String, String> rule : exchangeRules.entrySet()) {
            // HashMap order decides ties: "minecraft:zombie_villager" contains both "zombie" and
            // "villager", and whichever entry is reached first wins.
            String keyword = rule.getKey();
            String targetId = rule.getValue();

            // Plain substring test, so "pig" also matches "minecraft:piglin".
            if (entityName.contains(keyword)) {
                // Progress is added before exchangeEntity runs, so it counts even when that method
                // returns early for an unregistered target.
                ReignProgressData.addToWorldProgress(entity.m_9236_(), 1);
                exchangeEntity(entity, targetId, (ServerLevel) entity.m_9236_());
                return true;
            }
        }
        // Reached when no keyword matched; true is returned on this path whether or not the entity
        // was replaced.
        generateMeatBasedOnHealth(entity, (ServerLevel) entity.m_9236_());
        return true;
    }

    /**
     * 变化实体：移除原实体，在同位置生成新实体
     */
    public static void exchangeEntity(LivingEntity original, String targetID, ServerLevel world) {
        // 获取实体类型
        ResourceLocation targetKey = new ResourceLocation(targetID);
        // containsKey guards the lookup; an unregistered id leaves the original untouched.
        EntityType<?> targetType = ForgeRegistries.ENTITY_TYPES.containsKey(targetKey) ? ForgeRegistries.ENTITY_TYPES.getValue(targetKey) : null;
        if (targetType == null) {
            return;
        }

        // 创建新实体
        Entity newEntity = targetType.m_20615_(world);
        if (newEntity == null) {
            return;
        }

        // 复制位置和旋转
        newEntity.m_20359_(original);
        // Unlike EntityEvolve, no health is carried over; only m_20359_ and m_5616_ are copied.
        newEntity.m_5616_(original.m_6080_());

        // 加入新实体并移除原实体
        world.m_7967_(newEntity);
        original.m_142687_(Entity.RemovalReason.KILLED);
        EntityRemover.removeEntity(original, Entity.RemovalReason.DISCARDED);
    }

    /**
     * 添加自定义变化规则
     */
    public static void addConversionRule(String sourceKeyword, String targetEntityId) {
        // put replaces an existing target for the same keyword, including a default one.
        exchangeRules.put(sourceKeyword, targetEntityId);
    }

    /**
     * 移除变化规则
     */
    public static void removeConversionRule(String sourceKeyword) {
        exchangeRules.remove(sourceKeyword);
    }

    /**
     * 最大血量大于20时按血量增加世界进度，并将实体替换为肉块实体
     */
    private static void generateMeatBasedOnHealth(LivingEntity entity, ServerLevel world) {
        // 获取实体最大血量（截断为整数）
        int health = (int) entity.m_21233_();
        // Compared after truncation, so a maximum of 20.9 becomes 20 and is left alone; a maximum
        // of 45.5 passes and later adds 45 / 10 + 2 = 6 progress in integer arithmetic.
        if(health > 20) {
            // Pollution entities are skipped before any progress is added.
            if(entity instanceof Pollution) return;
            // 更新世界进度
            ReignProgressData.addToWorldProgress(entity.m_9236_(), (int) entity.m_21233_() / 10 + 2);

            // 获取肉块实体类型
            EntityType<?> meatEntityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat"));

            // 创建单个肉块实体
            Entity meatEntity = meatEntityType.m_20615_(world);
            if (meatEntity == null) {
                return;
            }

            // 复制位置和头部朝向
            meatEntity.m_20359_(entity);
            meatEntity.m_5616_(entity.m_6080_());

            // 生成肉块实体
            world.m_7967_(meatEntity);

            // 移除原实体
            entity.m_142687_(Entity.RemovalReason.KILLED);
            // Same two-step removal of the original as in exchangeEntity.
            EntityRemover.removeEntity(entity, Entity.RemovalReason.DISCARDED);
        }
    }
}
