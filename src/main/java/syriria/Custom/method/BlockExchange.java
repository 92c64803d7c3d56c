/*
 * Rewrites one block in a server level into a replacement block chosen from a static map of full
 * registry-name strings. tryConvertBlock reads the block state at the position, turns its block
 * into a registry key, and on an exact key match hands the work to exchangeBlock. exchangeBlock
 * places the target's default state, moves any block entity data across with its "id" rewritten,
 * and then sends the block update. The add and remove methods change the same map in place.
 */
package syriria.Custom.method;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 方块转换实现类
 * 根据方块ID和规则将原方块转换为特定的怪诞方块
 */
public class BlockExchange {

    // 方块转换规则映射表：原方块ID -> 目标怪诞方块ID
    private static final Map<String, String> blockExchangeRules = new HashMap<>();

    // 初始化默认的方块转换规则
    static {
        // 将原版方块转换为自定义污染方块
        blockExchangeRules.put("minecraft:stone", "syriria:pollution_stone");
        // Several sources may share one target, and keys must be full namespaced IDs because
        // tryConvertBlock compares whole strings.
        blockExchangeRules.put("minecraft:diorite", "syriria:pollution_stone");
        blockExchangeRules.put("minecraft:granite", "syriria:pollution_stone");
        blockExchangeRules.put("minecraft:tuff", "syriria:pollution_stone");
        blockExchangeRules.put("minecraft:andesite", "syriria:pollution_stone");
        blockExchangeRules.put("minecraft:dirt", "syriria:pollution_grass");
        blockExchangeRules.put("minecraft:grass_block", "syriria:pollution_grass");
    }

    /**
     * 尝试将方块转换为怪诞方块
     * @param level 所在世界
     * @param pos 方块位置
     * @return 是否成功转换
     */
    public static boolean tryConvertBlock(ServerLevel level, BlockPos pos) {
        // Nothing is converted without a level or when its f_46443_ flag is set; the position
        // itself is not checked.
        if (level == null || level.f_46443_) {
            return false;
        }

        // 获取当前方块状态和ID
        BlockState currentState = level.m_8055_(pos);
        Block currentBlock = currentState.m_60734_();
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(currentBlock);

        // Blocks with no registry key are left as they are.
        if (blockId == null) {
            return false;
        }

        String blockName = blockId.toString();

        // 检查是否有匹配的转换规则
        for (Map.Entry<String, String> rule : blockExchangeRules.entrySet()) {
            // Whole-string equality, not containment: "minecraft:stone" never matches
            // "minecraft:stone_bricks". Keys are unique, so at most one rule fires, and true is
            // returned once exchangeBlock is called even if that call found no target.
            if (blockName.equals(rule.getKey())) {
                // 执行方块转换
                exchangeBlock(level, pos, currentState, rule.getValue());
                return true;
            }
        }

        return false;
    }

    /**
     * 执行方块转换
     * @param level 所在世界
     * @param pos 方块位置
     * @param originalState 原方块状态
     * @param targetBlockId 目标方块ID
     */
    private static void exchangeBlock(ServerLevel level, BlockPos pos, BlockState originalState, String targetBlockId) {
        // 获取目标方块
        Block targetBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(targetBlockId));
        // A target ID that resolves to null leaves the block and its block entity untouched.
        if (targetBlock == null) {
            return;
        }

        // 获取目标方块的默认状态
        BlockState newState = targetBlock.m_49966_();

        // 处理方块实体数据（如果存在）
        BlockEntity blockEntity = level.m_7702_(pos);
        CompoundTag nbtData = null;

        // The data is saved before the old block entity is removed and before the new state is
        // placed, because afterwards only the new block's entity can be read at this position.
        if (blockEntity != null) {
            // 保存方块实体数据
            nbtData = blockEntity.m_187480_();
            // 移除原方块实体
            level.m_46747_(pos);
        }

        // 设置新方块状态
        level.m_7731_(pos, newState, 3);

        // 恢复方块实体数据（如果有）
        if (nbtData != null) {
            // Read after placement: the saved data is applied only if the new block has a block
            // entity of its own, otherwise it is dropped.
            BlockEntity newEntity = level.m_7702_(pos);
            if (newEntity != null) {
                // 将数据中的id改为目标方块ID
                nbtData.m_128359_("id", targetBlockId);
                newEntity.m_142466_(nbtData);
            }
        }

        // 通知客户端方块已更改
        level.m_7260_(pos, originalState, newState, 3);
    }

    /**
     * 复制方块状态属性（目前不复制任何属性）
     * @param source 源方块状态
     * @param target 目标方块状态
     * @return 未经修改的目标方块状态
     */
    private static BlockState copyProperties(BlockState source, BlockState target) {
        BlockState result = target;

        return result;
    }

    /**
     * 添加自定义方块转换规则
     * @param sourceBlockId 原方块ID
     * @param targetBlockId 目标方块ID
     */
    public static void addBlockConversionRule(String sourceBlockId, String targetBlockId) {
        // A second rule for the same source replaces the first.
        blockExchangeRules.put(sourceBlockId, targetBlockId);
    }

    /**
     * 移除方块转换规则
     * @param sourceBlockId 原方块ID
     */
    public static void removeBlockConversionRule(String sourceBlockId) {
        blockExchangeRules.remove(sourceBlockId);
    }

    /**
     * 获取所有方块转换规则
     * @return 方块转换规则映射表的副本
     */
    public static Map<String, String> getBlockExchangeRules() {
        // Returns a new copy, so editing the result never alters the live rules.
        return new HashMap<>(blockExchangeRules);
    }
}
