/*
 * Replaces a living entity with a new entity whose type is picked at random from weighted targets.
 * tryEvolveEntity screens the entity through canEvolve and turns its type into a registry name.
 * findEvolutionTarget then matches that name against the keywords of a static rule map, keeps the
 * targets whose conditions pass and lets selectByWeight choose one. executeEvolution creates the
 * new entity, copies position, rotation and health ratio onto it, adds it to the world, raises
 * world progress by one, force-removes the original and notifies the target's handler. The static
 * initializer seeds the rules once, and the public rule methods can change them at any time.
 */
package syriria.Custom.method;

import syriria.CustomMethod.EntityRemoveBypass;
import syriria.Date.ReignProgressData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 实体进化实现类
 * 管理不同类型的实体如何进化为新的实体类型
 */
public class EntityEvolve {

    // 进化规则映射表：原实体关键词 -> 进化目标列表
    private static final Map<String, List<EvolutionTarget>> evolutionRules = new HashMap<>();

    // 进化条件接口
    public interface EvolutionCondition {
        /**
         * 检查是否满足进化条件
         * @param entity 原始实体
         * @param world 世界
         * @return 是否满足条件
         */
        boolean canEvolve(LivingEntity entity, ServerLevel world);
    }

    // 进化结果处理接口
    public interface EvolutionResultHandler {
        /**
         * 处理进化成功后的结果
         * @param originalEntity 原始实体
         * @param newEntity 新的进化实体
         * @param world 世界
         */
        void onEvolutionSuccess(LivingEntity originalEntity, Entity newEntity, ServerLevel world);

        /**
         * 处理进化失败后的结果
         * @param originalEntity 原始实体
         * @param world 世界
         * @param reason 失败原因
         */
        void onEvolutionFailed(LivingEntity originalEntity, ServerLevel world, String reason);
    }

    // 进化目标类
    public static class EvolutionTarget {
        private final String targetEntityId; // 进化目标实体ID
        /**
         * Relative weight: selectByWeight sums it with the other eligible weights, so values need
         * not add up to 1.
         */
        private final double weight; // 进化权重（用于随机选择）
        /**
         * Null means the target is always eligible.
         */
        private final EvolutionCondition condition; // 进化条件
        /**
         * Null means no callback runs on success or failure.
         */
        private final EvolutionResultHandler resultHandler; // 进化结果处理器

        /**
         * Both shorter constructors delegate to the full one, passing null for the missing
         * condition and handler.
         */
        public EvolutionTarget(String targetEntityId, double weight) {
            this(targetEntityId, weight, null, null);
        }

        public EvolutionTarget(String targetEntityId, double weight, EvolutionCondition condition) {
            this(targetEntityId, weight, condition, null);
        }

        public EvolutionTarget(String targetEntityId, double weight,
                              EvolutionCondition condition, EvolutionResultHandler resultHandler) {
            this.targetEntityId = targetEntityId;
            this.weight = weight;
            this.condition = condition;
            this.resultHandler = resultHandler;
        }

        public String getTargetEntityId() {
            return targetEntityId;
        }

        public double getWeight() {
            return weight;
        }

        public EvolutionCondition getCondition() {
            return condition;
        }

        public EvolutionResultHandler getResultHandler() {
            return resultHandler;
        }
    }

    // 初始化默认的进化规则
    static {
        // Runs once when the class loads; after clearEvolutionRules the defaults stay gone, since
        // nothing else calls initializeDefaultRules.
        initializeDefaultRules();
    }

    /**
     * 初始化默认的进化规则
     */
    private static void initializeDefaultRules() {
        // 示例规则1：mini_failure_converter进化
        addEvolutionRule("syriria:mini_failure_converter",
            Arrays.asList(
                new EvolutionTarget("syriria:poisonous_beast", 0.4),
                new EvolutionTarget("syriria:ripprt", 0.3),
                new EvolutionTarget("syriria:raid_beast", 0.3)
            ));

        // 示例规则2：肉类进化
        addEvolutionRule("syriria:meat",
            Arrays.asList(
                new EvolutionTarget("syriria:poisonous_beast", 0.4),
                new EvolutionTarget("syriria:ripprt", 0.3),
                new EvolutionTarget("syriria:raid_beast", 0.3)
            ));

        // 示例规则3：raid_beast进化
        addEvolutionRule("syriria:raid_beast",
            Arrays.asList(
                new EvolutionTarget("syriria:tu_xi_shou", 1.0) // 100%进化为tu_xi_shou
            ));
    }

    /**
     * 尝试进化指定的实体
     * @param entity 要进化的实体
     * @return 是否成功触发进化
     */
    public static boolean tryEvolveEntity(LivingEntity entity) {
        // 基础条件检查
        if (!canEvolve(entity)) {
            return false;
        }

        // 获取实体ID并进行进化处理
        ResourceLocation entityId = EntityType.m_20613_(entity.m_6095_());
        // Types with no registry key never evolve.
        if (entityId == null) {
            return false;
        }

        String entityName = entityId.toString();

        // 查找匹配的进化规则
        EvolutionResult result = findEvolutionTarget(entity, entityName, (ServerLevel) entity.m_9236_());

        // 处理进化结果
        if (result != null && result.success) {
            // A non-null result always has success set, because findEvolutionTarget builds one
            // only from an element of a non-empty list whose condition was already read.
            executeEvolution(entity, result, (ServerLevel) entity.m_9236_());
            // 播放爆炸效果
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                // The effect is placed at the original entity's coordinates, read after
                // executeEvolution has run.
                serverLevel.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + 0.5,
                        entity.m_20189_(), 15, 0.4, 0.4, 0.4, 0.3);
            }
            return true;
        }

        return false;
    }

    /**
     * 检查实体是否可以进化
     * @param entity 要检查的实体
     * @return 是否可以进化
     */
    private static boolean canEvolve(LivingEntity entity) {
        // 基础条件检查
        if (entity == null) {
            return false;
        }

        // 仅在服务端进化
        if (entity.m_9236_().f_46443_) {
            // Rejects entities whose level has the f_46443_ flag set, before tryEvolveEntity casts
            // that level to ServerLevel.
            return false;
        }

        // 检查实体是否已被移除
        if (entity.m_213877_()) {
            return false;
        }

        // 排除玩家
        if (entity instanceof Player) {
        // Players never evolve, even when a rule keyword would match their type name.
        return false;
    }

        return true;
    }

    /**
     * 查找匹配的进化目标
     * @param entity 原始实体
     * @param entityName 实体名称字符串
     * @param world 世界
     * @return 进化结果（如果找到匹配规则）
     */
    private static EvolutionResult findEvolutionTarget(LivingEntity entity, String entityName, ServerLevel world) {
        // 遍历所有进化规则
        for (Map.Entry<String, List<EvolutionTarget>> rule : evolutionRules.entrySet()) {
            // Rules are visited in HashMap order, which is not fixed, and the first rule with an
            // eligible target wins. Matching is by substring, so "syriria:meat" also matches any
            // longer type name containing it, and a name containing two keywords may go to either
            // rule.
            String keyword = rule.getKey();

            // 检查实体名称是否包含关键词
            if (entityName.contains(keyword)) {
                // 筛选满足条件的进化目标
                List<EvolutionTarget> availableTargets = new ArrayList<>();
                List<Double> weights = new ArrayList<>();

                for (EvolutionTarget target : rule.getValue()) {
                    // Conditions are evaluated on every call; a failing target is dropped together
                    // with its weight, so the remaining weights share a smaller total.
                    if (target.getCondition() == null || target.getCondition().canEvolve(entity, world)) {
                        availableTargets.add(target);
                        weights.add(target.getWeight());
                    }
                }

                // 如果有可用的进化目标
                if (!availableTargets.isEmpty()) {
                    // 根据权重随机选择一个进化目标
                    EvolutionTarget selectedTarget = selectByWeight(availableTargets, weights);
                    // If every target of a matching rule fails its condition, the scan moves on to
                    // the next rule.
                    return new EvolutionResult(selectedTarget, rule.getKey());
                }
            }
        }

        // Null means no keyword matched or no target passed, and tryEvolveEntity then returns
        // false.
        return null;
    }

    /**
     * 根据权重随机选择一个进化目标
     * @param targets 可用的进化目标列表
     * @param weights 对应的权重列表
     * @return 选中的进化目标
     */
    private static EvolutionTarget selectByWeight(List<EvolutionTarget> targets, List<Double> weights) {
        // Worked example with the default weights 0.4, 0.3 and 0.3: the total is 1.0, and a draw
        // of 0.55 passes the first running sum 0.4 and stops at 0.7, so the second target is
        // chosen.
        double totalWeight = weights.stream().mapToDouble(Double::doubleValue).sum();
        double random = Math.random() * totalWeight;

        double currentWeight = 0;
        for (int i = 0; i < targets.size(); i++) {
            currentWeight += weights.get(i);
            // If rounding leaves the draw above the last running sum, the loop ends and the first
            // target is returned instead.
            if (random <= currentWeight) {
                return targets.get(i);
            }
        }

        // 默认返回第一个目标
        return targets.get(0);
    }

    /**
     * 执行进化操作
     * @param original 原始实体
     * @param result 进化结果
     * @param world 世界
     */
    private static void executeEvolution(LivingEntity original, EvolutionResult result, ServerLevel world) {
        EvolutionTarget target = result.target;

        // 创建新的进化实体
        Entity newEntity = createEvolutionEntity(target.getTargetEntityId(), world);
        // When creation fails, the original stays, no progress is added and only the failure
        // handler, if any, runs.
        if (newEntity == null) {
            // 处理创建实体失败的情况
            if (target.getResultHandler() != null) {
                target.getResultHandler().onEvolutionFailed(original, world, "Failed to create evolution entity");
            }
            return;
        }

        // 复制原始实体的位置和基本属性
        copyEntityData(original, newEntity);

        // 在世界中添加新实体
        world.m_7967_(newEntity);

        // 添加进化进度
        ReignProgressData.addToWorldProgress(world, 1);

        // 检查实体是否已经被移除
        if (!original.m_213877_()) {
            // 使用EntityRemoveBypass强制移除原始实体
            EntityRemoveBypass.forceRemoveEntity(original);
        }
        // 处理进化成功
        if (target.getResultHandler() != null) {
        // The success handler runs last, after the new entity has been added and removal of the
        // original has been requested.
        target.getResultHandler().onEvolutionSuccess(original, newEntity, world);
    }
    }

    /**
     * 创建进化实体
     * @param targetId 目标实体ID
     * @param world 世界
     * @return 创建的新实体
     */
    private static Entity createEvolutionEntity(String targetId, ServerLevel world) {
        ResourceLocation targetKey = new ResourceLocation(targetId);
        // containsKey is checked first so an unknown ID yields null here instead of whatever
        // getValue returns for a missing key.
        EntityType<?> targetType = ForgeRegistries.ENTITY_TYPES.containsKey(targetKey) ? ForgeRegistries.ENTITY_TYPES.getValue(targetKey) : null;
        if (targetType == null) {
            return null;
        }
        // May still return null; executeEvolution handles that case.
        return targetType.m_20615_(world);
    }

    /**
     * 复制实体数据到新实体
     * @param original 原始实体
     * @param newEntity 新实体
     */
    private static void copyEntityData(LivingEntity original, Entity newEntity) {
        // 复制位置、头部朝向和身体朝向
        newEntity.m_20359_(original);
        newEntity.m_5616_(original.m_6080_());
        newEntity.m_5618_(original.f_20883_);

        // 如果是生物，按比例复制生命值
        if (newEntity instanceof LivingEntity newLiving) {
            // Worked example: 10 of 20 health gives a ratio of 0.5, so a target with 40 maximum
            // health starts at 20. The division is in float, so a zero maximum gives NaN or
            // Infinity rather than an exception.
            float healthRatio = original.m_21223_() / original.m_21233_();
            float newHealth = newLiving.m_21233_() * healthRatio;
            newLiving.m_21153_(newHealth);
        }
    }

    /**
     * 添加自定义进化规则
     * @param sourceKeyword 源实体关键词
     * @param targets 进化目标列表
     */
    public static void addEvolutionRule(String sourceKeyword, List<EvolutionTarget> targets) {
        // The list is copied, so later edits to the caller's list do not reach the rule; an
        // existing keyword is overwritten.
        evolutionRules.put(sourceKeyword, new ArrayList<>(targets));
    }

    /**
     * 移除进化规则
     * @param sourceKeyword 源实体关键词
     */
    public static void removeEvolutionRule(String sourceKeyword) {
        evolutionRules.remove(sourceKeyword);
    }

    /**
     * 获取所有进化规则
     * @return 进化规则映射表的只读视图
     */
    public static Map<String, List<EvolutionTarget>> getEvolutionRules() {
        // The view reflects later rule changes, and the lists inside it are still the modifiable
        // copies made by addEvolutionRule.
        return Collections.unmodifiableMap(evolutionRules);
    }

    /**
     * 清空所有进化规则
     */
    public static void clearEvolutionRules() {
        // Also drops the default rules.
        evolutionRules.clear();
    }

    // 内部保存进化结果的类
    private static class EvolutionResult {
        final EvolutionTarget target;
        final String sourceKeyword;
        final boolean success;

        EvolutionResult(EvolutionTarget target, String sourceKeyword) {
            this.target = target;
            this.sourceKeyword = sourceKeyword;
            // success is false only when the target is null.
            this.success = target != null;
        }
    }

    /**
     * 播放爆炸动画效果
     * @param level 世界
     * @param pos 爆炸位置
     */
    private void playExplosionAnimation(Level level, Vec3 pos) {
        if (level instanceof ServerLevel serverLevel) {
            // 发送爆炸粒子效果
            serverLevel.m_8767_(ParticleTypes.f_123813_, pos.m_7096_(), pos.m_7098_() + 0.5, pos.m_7094_(),
                    15, 0.4, 0.4, 0.4, 0.3);
        }
    }
}
