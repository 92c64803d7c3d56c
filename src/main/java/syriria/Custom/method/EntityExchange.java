/*
 * Replaces a living entity with a variant chosen by keyword, or with one mini_failure_converter
 * when no keyword fits and its maximum health is above 20. tryConvertEntity skips null, removed,
 * player and POLLUTIONER-team entities, then tests the registry name against a static keyword map.
 * A match adds one to world progress and calls exchangeEntity, which spawns the target at the same
 * position and head rotation and force-removes the original. If nothing matches, the entity goes
 * to generateMeatBasedOnHealth.
 */
package syriria.Custom.method;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.CustomMethod.EntityRemoveBypass;
import syriria.Date.ReignProgressData;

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

    // 转换规则映射表：输入关键词 -> 输出实体ID
    private static final Map<String, String> exchangeRules = new HashMap<>();

    // 初始化默认的转换规则
    static {
        // Keys are substrings, not full IDs: "pig" also matches "minecraft:piglin", and
        // "minecraft:zombie_villager" contains both "zombie" and "villager", so its target depends
        // on HashMap order.
        exchangeRules.put("husk", "syriria:pollution_husk");
        exchangeRules.put("zombie", "syriria:pollution_zombie");
        exchangeRules.put("creeper", "syriria:pollution_creeper");
        exchangeRules.put("enderman", "syriria:pollution_end_man");
        exchangeRules.put("villager", "syriria:pollution_villager");
        exchangeRules.put("pig", "syriria:pollution_pig");
        exchangeRules.put("sheep", "syriria:pollution_sheep");
        exchangeRules.put("human", "syriria:pollution_zombie"); // 人类转换为污染僵尸
        exchangeRules.put("cow", "syriria:pollution_cow");
    }

    /**
     * 尝试转换实体，如果匹配规则则进行替换
     * @param entity 要转换的实体
     * @return 是否成功转换
     */
    public static boolean tryConvertEntity(LivingEntity entity) {
        // 确保实体有效、未被移除并且不在客户端世界
        if (entity == null || entity.m_9236_().f_46443_ || entity.m_213877_()) {
            return false;
        }

        // 检查是否是玩家
        if (entity instanceof Player) {
            return false;
        }

        // 检查是否是污染者阵营的生物 - 跳过这些生物以避免转换
        if (entity instanceof ITeamEntity teamEntity) {
            // Only entities implementing ITeamEntity can be excluded this way.
            if (teamEntity.getEntityTeam() == Team.POLLUTIONER) {
                return false;
            }
        }

        // 获取实体类型的ID字符串
        ResourceLocation entityId = EntityType.m_20613_(entity.m_6095_());
        if (entityId == null) {
            return false;
        }
        String entityName = entityId.toString();

        // 遍历所有转换规则
        for (Map.Entry<String, String> rule : exchangeRules.entrySet()) {
            String keyword = rule.getKey();
            String targetID = rule.getValue();

            // 检查实体名称是否包含关键词
            if (entityName.contains(keyword)) {
                // 添加进化进度
                ReignProgressData.addToWorldProgress(entity.m_9236_(), 1);
                // 执行转换
                exchangeEntity(entity, targetID, (ServerLevel) entity.m_9236_());
                // Progress is added before exchangeEntity, so it is counted and true is returned
                // even when the target type is missing and nothing is replaced.
                return true;
            }
        }
        // Reached for every unmatched entity; true is returned whether or not meat was spawned.
        generateMeatBasedOnHealth(entity,(ServerLevel) entity.m_9236_());
        // 没有匹配规则
        return true;
    }

    /**
     * 将原实体转换为目标实体
     * @param original 原始实体
     * @param targetID 目标实体ID
     * @param world 世界
     */
    private static void exchangeEntity(LivingEntity original, String targetID, ServerLevel world) {
        // 获取目标实体类型
        ResourceLocation targetKey = new ResourceLocation(targetID);
        EntityType<?> targetType = ForgeRegistries.ENTITY_TYPES.containsKey(targetKey) ? ForgeRegistries.ENTITY_TYPES.getValue(targetKey) : null;
        if (targetType == null) {
            return;
        }

        // 创建新实体
        Entity newEntity = targetType.m_20615_(world);
        if (newEntity == null) {
            return;
        }

        // 复制位置和头部朝向
        newEntity.m_20359_(original);
        // Health and body rotation are not carried over, unlike in EntityEvolve.
        newEntity.m_5616_(original.m_6080_());

        // 在世界中添加新实体
        world.m_7967_(newEntity);

        // 从世界中移除原始实体 - 使用强制移除方法绕过可能的保护机制
        EntityRemoveBypass.forceRemoveEntity(original);
    }

    /**
     * 添加自定义转换规则
     * @param inputKeyword 输入关键词
     * @param outputEntityID 输出实体ID
     */
    public static void addConversionRule(String inputKeyword, String outputEntityID) {
        exchangeRules.put(inputKeyword, outputEntityID);
    }

    /**
     * 移除转换规则
     * @param inputKeyword 输入关键词
     */
    public static void removeConversionRule(String inputKeyword) {
        exchangeRules.remove(inputKeyword);
    }

    /**
     * 根据实体最大生命值生成肉块实体并移除原始实体
     * @param entity 要处理的实体
     * @param world 世界
     */
    private static void generateMeatBasedOnHealth(LivingEntity entity, ServerLevel world) {
        // 获取实体最大生命值并转换为整数
        int health = (int) entity.m_21233_();

        // 当最大生命值大于20时才执行
        if (health > 20) {
            // 添加进化进度
            ReignProgressData.addToWorldProgress(entity.m_9236_(), (int) entity.m_21233_() / 10 + 2);

            // 创建肉块实体
            EntityType<?> meatType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:mini_failure_converter"));

            // Worked example: a maximum of 35.5 truncates to 35, passes the > 20 test and adds 35
            // / 10 + 2 = 5 progress in integer arithmetic, while 20.9 truncates to 20 and does
            // nothing. Progress is added before creation, so it counts even if creation returns
            // null.
            Entity meatEntity = meatType.m_20615_(world);
            if (meatEntity == null) {
                return;
            }

            // 复制位置和头部朝向
            meatEntity.m_20359_(entity);
            meatEntity.m_5616_(entity.m_6080_());

            // 在世界中添加肉块实体
            world.m_7967_(meatEntity);

            // 移除原始实体
            EntityRemoveBypass.forceRemoveEntity(entity);
        }
        // 当生命值小于等于20时，不执行任何操作
    }
}
