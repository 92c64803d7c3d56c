/*
 * Turns a living entity into a weighted-random successor chosen from a static table keyed by
 * registry id substrings. tryEvolveEntity passes the entity through canEvolve, reads its id
 * string, and asks findEvolutionTarget for the first matching rule that has an eligible target.
 * selectByWeight then picks among that rule's eligible targets. executeEvolution builds the new
 * entity, copies state and the health fraction onto it, adds it to the level, calls m_142687_ on
 * the original and fires the target's optional handler. The evolutionRules map is shared by every
 * caller, filled once by the static initializer, and edited in place by the public add, remove and
 * clear methods.
 */
package syriria.unit.methodUnit;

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

public class EntityEvolve {

    // 进化目标配置
    public static class EvolutionTarget {
        /**
         * Full namespaced id; createEvolutionEntity returns null for one not in the Forge entity
         * registry, which ends the attempt as a failure.
         */
        private final String targetEntityId;
        /**
         * Relative, not normalized: 8.0 among the meat weights totalling 19.8 gives about a 40%
         * chance.
         */
        private final double weight;
        /**
         * Null makes the target always eligible; otherwise it is tested each time
         * findEvolutionTarget scans the rule.
         */
        private final EvolutionCondition condition;
        private final EvolutionResultHandler resultHandler;

        public EvolutionTarget(String targetEntityId, double weight) {
            this(targetEntityId, weight, null, null);
        }

        public EvolutionTarget(String targetEntityId, double weight, EvolutionCondition condition) {
            this(targetEntityId, weight, condition, null);
        }

        public EvolutionTarget(String targetEntityId, double weight, EvolutionCondition condition, EvolutionResultHandler resultHandler) {
            this.targetEntityId = targetEntityId;
            this.weight = weight;
            this.condition = condition;
            this.resultHandler = resultHandler;
        }

        public String getTargetEntityId() { return targetEntityId; }
        public double getWeight() { return weight; }
        public EvolutionCondition getCondition() { return condition; }
        public EvolutionResultHandler getResultHandler() { return resultHandler; }
    }

    // 进化条件接口
    public interface EvolutionCondition {
        /**
         * Runs during the scan, before selection, for every target of a matching rule, including
         * targets that are then not picked.
         */
        boolean canEvolve(LivingEntity entity, ServerLevel world);
    }

    // 进化结果处理器接口
    public interface EvolutionResultHandler {
        /**
         * Runs after the new entity is added and m_142687_ has been called on the original.
         */
        void onEvolutionSuccess(LivingEntity original, Entity newEntity, ServerLevel world);
        /**
         * Reached only when no entity could be created; the original is left in place.
         */
        void onEvolutionFailed(LivingEntity original, ServerLevel world, String reason);
    }

    // 进化规则：源实体ID关键字 -> 目标列表
    private static final Map<String, List<EvolutionTarget>> evolutionRules = new HashMap<>();

    static {
        // 初始化默认进化规则
        initializeDefaultRules();
    }

    /**
     * 尝试进化实体
     */
    public static boolean tryEvolveEntity(LivingEntity entity) {
        // Null entities and players are refused, as are entities failing the f_46443_ or
        // m_213877_() checks.
        if (!canEvolve(entity)) return false;


        ResourceLocation entityId = EntityType.m_20613_(entity.m_6095_());
        if (entityId == null) return false;

        // Rule keywords are matched as substrings of this full namespace:path string.
        String entityName = entityId.toString();

        EvolutionResult result = findEvolutionTarget(entity, entityName, (ServerLevel) entity.m_9236_());
        // success is false only for a null target. findEvolutionTarget never builds one, so a
        // non-null result always attempts the evolution.
        if (result != null && result.success) {
            executeEvolution(entity, result, (ServerLevel) entity.m_9236_());
            // False unless m_213877_() holds after executeEvolution, which calls m_142687_ on the
            // original only when a new entity was created.
            if (!entity.m_213877_()) return false;
            if(entity.m_9236_() instanceof ServerLevel serverWorld) {
                // 爆炸粒子效果
                serverWorld.m_8767_(ParticleTypes.f_123813_,
                        entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(),
                        15, 0.4, 0.4, 0.4, 0.3);
            }

            return true;
        }

        return false;
    }

    /**
     * 检查实体是否可以进化
     */
    private static boolean canEvolve(LivingEntity entity) {
        if (entity == null) return false;
        if (entity.m_9236_().f_46443_) return false;
        if (entity.m_213877_()) return false;
        if (entity instanceof Player) return false;
        return true;
    }

    /**
     * 查找进化目标
     */
    private static EvolutionResult findEvolutionTarget(LivingEntity entity, String entityName, ServerLevel world) {
        // 检查每个进化规则
        for (Map.Entry<String, List<EvolutionTarget>> rule : evolutionRules.entrySet()) {
            // HashMap order decides which rule is tried first when an id contains several
            // keywords.
            String keyword = rule.getKey();

            // The default keyword "syriria:meat" is not a substring of "syriria:bloody_meat", so
            // those two rules never compete.
            if (entityName.contains(keyword)) {
                // 找到匹配的规则
                List<EvolutionTarget> availableTargets = new ArrayList<>();
                List<Double> weights = new ArrayList<>();

                // 检查每个目标的条件
                for (EvolutionTarget target : rule.getValue()) {
                    if (target.getCondition() == null ||
                            target.getCondition().canEvolve(entity, world)) {
                        availableTargets.add(target);
                        weights.add(target.getWeight());
                    }
                }

                // 如果有可用目标，权重选择
                if (!availableTargets.isEmpty()) {
                    EvolutionTarget selectedTarget = selectByWeight(availableTargets, weights);
                    return new EvolutionResult(selectedTarget, rule.getKey());
                }
            }
        }

        // Null when no keyword matches or every matching rule had all its targets filtered out by
        // conditions; a rule left empty lets the scan continue to the next one.
        return null;
    }

    /**
     * 按权重选择进化目标
     */
    private static EvolutionTarget selectByWeight(List<EvolutionTarget> targets, List<Double> weights) {
        // Cumulative roulette: weights 1.0, 0.8, 8.0 total 9.8, and a draw of 1.5 passes 1.0 and
        // stops at 1.8, returning the second target.
        double totalWeight = weights.stream().mapToDouble(Double::doubleValue).sum();
        // Math.random() lies in [0, 1), so the draw stays below a positive total; a zero total
        // draws 0, which the <= test matches on the first target.
        double random = Math.random() * totalWeight;

        double currentWeight = 0;
        for (int i = 0; i < targets.size(); i++) {
            currentWeight += weights.get(i);
            if (random <= currentWeight) {
                return targets.get(i);
            }
        }

        // 如果因为浮点精度问题没选中，返回第一个
        return targets.get(0);
    }

    /**
     * 执行进化
     */
    private static void executeEvolution(LivingEntity original, EvolutionResult result, ServerLevel world) {
        EvolutionTarget target = result.target;

        // 创建进化后的实体
        Entity newEntity = createEvolutionEntity(target.getTargetEntityId(), world);

        // On a null entity nothing is copied, added or removed; only the failure callback runs.
        if (newEntity == null) {
            if (target.getResultHandler() != null) {
                target.getResultHandler().onEvolutionFailed(original, world, "Failed to create evolution entity");
            }
            return;
        }

        // 复制状态
        copyEntityData(original, newEntity);

        // 加入世界
        world.m_7967_(newEntity);


        // 移除原实体
        original.m_142687_(Entity.RemovalReason.KILLED);


        // 触发结果处理器
        if (target.getResultHandler() != null) {
            target.getResultHandler().onEvolutionSuccess(original, newEntity, world);
        }
    }

    /**
     * 创建进化实体
     */
    private static Entity createEvolutionEntity(String targetId, ServerLevel world) {
        ResourceLocation targetKey = new ResourceLocation(targetId);
        // containsKey is checked first so an unregistered id gives null rather than relying on
        // what getValue returns for a missing key.
        EntityType<?> targetType = ForgeRegistries.ENTITY_TYPES.containsKey(targetKey) ? ForgeRegistries.ENTITY_TYPES.getValue(targetKey) : null;
        if (targetType == null) return null;

        // A null here is passed on and handled by executeEvolution as a failed creation.
        Entity newEntity = targetType.m_20615_(world);
        return newEntity;
    }

    /**
     * 复制实体数据
     */
    private static void copyEntityData(LivingEntity original, Entity newEntity) {
        // 位置和旋转
        newEntity.m_20359_(original);
        // Only the m_20359_, m_5616_ and m_5618_ values are copied for every target; other state
        // of the original is not carried over.
        newEntity.m_5616_(original.m_6080_());
        newEntity.m_5618_(original.f_20883_);


        // 如果新实体是LivingEntity，复制血量
        if (newEntity instanceof LivingEntity newLiving) {
            // 按比例设置血量
            float healthRatio = original.m_21223_() / original.m_21233_();
            // Keeps the health fraction: 10 of 20 gives 0.5, so a target with maximum 40 is set to
            // 20; targets that are not LivingEntity get no health change.
            float newHealth = newLiving.m_21233_() * healthRatio;
            newLiving.m_21153_(newHealth);
        }
    }

    /**
     * 添加自定义进化规则
     */
    public static void addEvolutionRule(String sourceKeyword, List<EvolutionTarget> targets) {
        // The list is copied, so later edits to the caller's list do not reach the rule; an
        // existing rule under the same keyword is replaced.
        evolutionRules.put(sourceKeyword, new ArrayList<>(targets));
    }

    /**
     * 移除进化规则
     */
    public static void removeEvolutionRule(String sourceKeyword) {
        evolutionRules.remove(sourceKeyword);
    }

    /**
     * 获取当前所有进化规则
     */
    public static Map<String, List<EvolutionTarget>> getEvolutionRules() {
        // A read-only view of the live map, so later add, remove or clear calls show through it,
        // and the stored target lists are returned as they are.
        return Collections.unmodifiableMap(evolutionRules);
    }

    /**
     * 清空所有进化规则
     */
    public static void clearEvolutionRules() {
        // With no rules, every tryEvolveEntity call returns false until addEvolutionRule is used
        // again.
        evolutionRules.clear();
    }

    /**
     * 初始化默认进化规则
     */
    private static void initializeDefaultRules() {
        //肉块进化
        addEvolutionRule("syriria:meat", Arrays.asList(
                new EvolutionTarget("syriria:tu_xi_shou", 0.2),
                new EvolutionTarget("syriria:poisonous_beast", 0.4),
                new EvolutionTarget("syriria:decayer", 0.4),
                new EvolutionTarget("syriria:ripprt", 0.4),
                new EvolutionTarget("syriria:stone_breaker", 0.4),
                new EvolutionTarget("syriria:mini_failure_converter",8.0),
                new EvolutionTarget("syriria:raid_beast", 2.0),
                new EvolutionTarget("syriria:deep_infected_human", 4.0),
                new EvolutionTarget("syriria:street_maker", 4.0)
        ));


        //模拟人类,感染村民 进化
        addEvolutionRule("syriria:sim_human", Arrays.asList(
                new EvolutionTarget("syriria:decayer", 1.0),
                new EvolutionTarget("syriria:corrupted_vanguard", 0.8),
                new EvolutionTarget("syriria:deep_infected_human", 8.0)
        ));
        // Same targets as sim_human; deep_infected_human gets 8.0 of 9.8, about 82%, and is itself
        // a rule key, so the result can evolve again on a later call.
        addEvolutionRule("syriria:infection_villager", Arrays.asList(
                new EvolutionTarget("syriria:decayer", 1.0),
                new EvolutionTarget("syriria:corrupted_vanguard", 0.8),
                new EvolutionTarget("syriria:deep_infected_human", 8.0)
        ));
        //深渊不明人 强化
        addEvolutionRule("syriria:deep_infected_human", Arrays.asList(
                new EvolutionTarget("syriria:decayer", 1.0),
                new EvolutionTarget("syriria:corrupted_vanguard", 0.8)
        ));



        //数容交换器融合
        addEvolutionRule("syriria:exchange_one", Arrays.asList(
                new EvolutionTarget("syriria:tu_xi_shou", 3),
                new EvolutionTarget("syriria:poisonous_beast", 4),
                new EvolutionTarget("syriria:decayer", 4),
                new EvolutionTarget("syriria:ripprt", 4),
                new EvolutionTarget("syriria:infected_iron_golem", 4),
                new EvolutionTarget("syriria:corrupted_vanguard", 3),
                new EvolutionTarget("syriria:heavy_guard",0.1),
                new EvolutionTarget("syriria:stone_breaker",4),
                new EvolutionTarget("syriria:infected_enderman",4)
        ));


        //(罪孽之塔孵化)
        addEvolutionRule("syriria:bloody_meat", Arrays.asList(
                new EvolutionTarget("syriria:tower_of_calamity", 1)
        ));




    }

    /**
     * 进化结果封装类
     */
    private static class EvolutionResult {
        final EvolutionTarget target;
        final String sourceKeyword;
        final boolean success;

        EvolutionResult(EvolutionTarget target, String sourceKeyword) {
            this.target = target;
            this.sourceKeyword = sourceKeyword;
            this.success = (target != null);
        }
    }

    /**
     * 播放爆炸动画效果
     */
    private void playExplosionAnimation(Level level, Vec3 pos) {
        // Issues the same particle call as tryEvolveEntity at the given vector with y raised by
        // 0.5, and does nothing on a level that is not a ServerLevel.
        if (level instanceof ServerLevel serverWorld) {
            // 爆炸粒子效果
            serverWorld.m_8767_(ParticleTypes.f_123813_,
                    pos.m_7096_(), pos.m_7098_() + 0.5, pos.m_7094_(),
                    15, 0.4, 0.4, 0.4, 0.3);
        }
    }
}
