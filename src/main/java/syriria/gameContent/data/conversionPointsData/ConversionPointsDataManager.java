/*
 * Keeps a per-world conversion-point total and a phase from 0 to 10 as saved data, written to and
 * read from NBT as two ints. Callers go through get, which fetches or creates the stored instance
 * on the server level and attaches the level. addProgress then reruns translate, which picks the
 * phase from ascending thresholds, broadcasts the phase name to players, and adds or strips a
 * max-health modifier on living parasite entities at phases 9 and 10. setPhase jumps straight to a
 * phase and sets progress to that phase's threshold, while static helpers read the phase, the
 * modifier and a text description.
 */
package syriria.gameContent.data.conversionPointsData;

import syriria.gameContent.entity.baseEntity.IParasites;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Instances read phase and progress from their own fields, but translate and setPhase need a
 * level, which only get attaches.
 */
public class ConversionPointsDataManager extends SavedData {

    private int progress = 0; // 当前进度值
    /**
     * Phase is stored rather than recomputed on each read, so it can lag progress: setProgress and
     * subtractProgress change progress without rerunning translate.
     */
    private int phase = 0; // 当前阶段

    // 各阶段所需进度值
    private static final int PHASE_1_POINTS = 3000; // 破土
    /**
     * Each threshold is the lowest progress of its phase and translate gives each phase the range
     * up to the next threshold, so the values must stay ascending.
     */
    private static final int PHASE_2_POINTS = 9000; // 沦陷
    private static final int PHASE_3_POINTS = 18000; // 亡归
    private static final int PHASE_4_POINTS = 30000; // 躁动
    private static final int PHASE_5_POINTS = 54000; // 恐惧
    private static final int PHASE_6_POINTS = 84000; // 死亡
    private static final int PHASE_7_POINTS = 120000; // 寂静
    private static final int PHASE_8_POINTS = 360000; // 改变
    private static final int PHASE_9_POINTS = 600000; // 重生
    private static final int PHASE_10_POINTS = 1000000; // 无解

    // 阶段名称
    private static final String[] PHASE_NAMES = {
            "察觉",    // 阶段0
            "破土",    // 阶段1
            "沦陷",    // 阶段2
            "亡归",    // 阶段3
            "躁动",    // 阶段4
            "恐惧",    // 阶段5
            "死亡",    // 阶段6
            "寂静",    // 阶段7
            "改变",    // 阶段8
            "重生",    // 阶段9
            "无解"     // 阶段10
    };

    /**
     * Key of this record in the level's data storage and save files.
     */
    public static final String DATA_NAME = "ReignProgress";

    // 血量加成相关常量
    private static final UUID PHASE_HEALTH_BOOST_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    /**
     * The name carries a phase suffix, but lookup and removal use only the UUID, so an entity
     * holds at most one phase boost at a time.
     */
    private static final String PHASE_HEALTH_BOOST_NAME = "syriria:phase_health_boost";

    // 存储世界引用以便在进度变化时检查阶段
    private Level level;

    /**
     * Used by get as the factory when the world has no saved record, giving progress 0, phase 0
     * and no level.
     */
    public ConversionPointsDataManager() {
        // 默认构造函数
    }

    /**
     * 获取世界中的转化点进度
     */
    public static int getProgress(Level level) {
        // Returns before get because get casts the level to ServerLevel.
        if (level.m_5776_()) {
            // 客户端返回默认值
            return 0;
        }
        ConversionPointsDataManager data = get(level);
        return data.progress;
    }

    /**
     * 设置转化点进度
     */
    public void setProgress(int value) {
        // Phase is not re-evaluated here; it catches up on the next addProgress.
        this.progress = value;
        m_77762_();
    }

    /**
     * 增加转化点进度
     */
    public void addProgress(int amount) {
        // A negative amount lowers progress without clamping, and translate can then drop the
        // phase; e.g. 8990 + 20 = 9010 moves phase 1 to phase 2.
        this.progress += amount;
        this.m_77762_();
        // 当进度改变时，触发阶段转换检查
        if (level != null) {
            // Level is null on an instance built by load or the constructor that get has not
            // returned, and then the phase stays as it was.
            translate(this, level);
        }
    }

    public static void addToWorldProgress(Level level,int amount){
        // Client-side calls are ignored, since get needs a server level.
        if (level.f_46443_) return;
        ConversionPointsDataManager data = get(level);
        data.addProgress(amount);
    }

    /**
     * 减少转化点进度
     */
    public void subtractProgress(int amount) {
        // Clamped at zero, e.g. 100 − 250 leaves 0; translate is not called, so the phase keeps
        // its old value.
        this.progress = Math.max(0,this.progress - amount);
        this.m_77762_();
    }

    /**
     * 保存数据到NBT标签
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Written when the save happens after setDirty; the other methods call setDirty after each
        // change.
        tag.m_128405_("progress", this.progress);
        tag.m_128405_("phase", this.phase);
        return tag;
    }

    /**
     * 从NBT标签加载数据
     */
    public static ConversionPointsDataManager load(CompoundTag tag) {
        ConversionPointsDataManager data = new ConversionPointsDataManager();
        // CompoundTag returns 0 for an absent key, so a record without "phase" loads as phase 0.
        data.progress = tag.m_128451_("progress");
        data.phase = tag.m_128451_("phase");
        return data;
    }

    /**
     * 获取或创建数据管理器
     */
    public static ConversionPointsDataManager get(Level level) {
        if (level.m_5776_()) {
            // 客户端暂无处理
        }

        // A client level fails this cast; getProgress and getPhase return 0 before reaching here.
        ServerLevel serverLevel = (ServerLevel) level;
        // computeIfAbsent hands back the cached instance for this world, so every caller mutates
        // the same object that gets saved.
        ConversionPointsDataManager data = serverLevel.m_8895_().m_164861_(
                ConversionPointsDataManager::load, ConversionPointsDataManager::new, DATA_NAME);

        // 设置世界引用
        data.level = level;
        return data;
    }

    /**
     * 转化点进度转换逻辑
     * 根据当前进度值自动调整阶段，并应用或移除阶段9、10的血量加成
     */
    public void translate(ConversionPointsDataManager data, Level level) {
        // Kept so the removal check after the branch chain knows whether the world just left phase
        // 9 or 10.
        int oldPhase = this.phase;

        // 根据进度值调整阶段
        if(data.progress >= PHASE_10_POINTS && this.phase != 10) {
            // At most one branch runs, and a branch is skipped when phase already matches, so adds
            // inside a phase send no message. One large add jumps straight to its phase, e.g. 0 to
            // 20000 lands on phase 3 and skips phase 2's message and pollution call.
            this.phase = 10;
            // Phase is set before the boost pass because applyPhaseHealthBoost reads the phase
            // back through getPhase to choose the multiplier.
            SendMessage(level,PHASE_NAMES[10]);
            // 应用阶段10血量加成
            applyPhaseHealthBoostToAllEntities(level, 2.0F, 10);
        }
        else if (data.progress >= PHASE_9_POINTS && data.progress < PHASE_10_POINTS && this.phase != 9) {
            this.phase = 9;
            SendMessage(level,PHASE_NAMES[9]);
            // 应用阶段9血量加成
            applyPhaseHealthBoostToAllEntities(level, 1.5F, 9);
        }
        else if (data.progress >= PHASE_8_POINTS && data.progress < PHASE_9_POINTS && this.phase != 8) {
            // Dropping from 9 or 10 to 8 removes the boost; drops to phases 1 to 7 remove it
            // after the branch.
            this.phase = 8;
            SendMessage(level,PHASE_NAMES[8]);
            // 移除血量加成
            removePhaseHealthBoostFromAllEntities(level);
        }
        else if (data.progress >= PHASE_7_POINTS && data.progress < PHASE_8_POINTS && this.phase != 7) {
            this.phase = 7;
            SendMessage(level,PHASE_NAMES[7]);
        }
        else if (data.progress >= PHASE_6_POINTS && data.progress < PHASE_7_POINTS && this.phase != 6) {
            this.phase = 6;
            SendMessage(level,PHASE_NAMES[6]);
        }
        else if (data.progress >= PHASE_5_POINTS && data.progress < PHASE_6_POINTS && this.phase != 5) {
            this.phase = 5;
            SendMessage(level,PHASE_NAMES[5]);
        }
        else if (data.progress >= PHASE_4_POINTS && data.progress < PHASE_5_POINTS && this.phase != 4) {
            this.phase = 4;
            SendMessage(level,PHASE_NAMES[4]);
        }
        else if (data.progress >= PHASE_3_POINTS && data.progress < PHASE_4_POINTS && this.phase != 3) {
            this.phase = 3;
            SendMessage(level,PHASE_NAMES[3]);
        }
        else if (data.progress >= PHASE_2_POINTS && data.progress < PHASE_3_POINTS && this.phase != 2) {
            this.phase = 2;
            SendMessage(level,PHASE_NAMES[2]);
            // Runs only when translate lands on phase 2, not when progress passes through it in
            // one jump.
            sendPollutionChoiceMessageToAllPlayers(level);
        }
        else if (data.progress >= PHASE_1_POINTS && data.progress < PHASE_2_POINTS && this.phase != 1) {
            this.phase = 1;
            SendMessage(level,PHASE_NAMES[1]);
        }
        else if (data.progress < PHASE_1_POINTS && this.phase != 0) {
            // Unlike the other branches, dropping to phase 0 sends no phase name.
            this.phase = 0;
            // 移除血量加成
            removePhaseHealthBoostFromAllEntities(level);
        }

        // Covers drops from 9 or 10 into phases 1 to 7, e.g. phase 10 with progress falling to
        // 50000 becomes phase 5 and loses the boost here.
        if (oldPhase >= 9 && this.phase < 8 && this.phase > 0) {
            removePhaseHealthBoostFromAllEntities(level);
        }

        // Marks the record dirty even when no branch changed the phase.
        this.m_77762_();
    }

    /**
     * 阶段血量加成：阶段9加成50%，阶段10加成100%，低于阶段9不奏效
     * @param entity 目标实体（需要是IParasites）
     * @param level 世界对象
     * @return 是否应用了加成
     */
    public static boolean applyPhaseHealthBoost(LivingEntity entity, Level level) {
        if (level.m_5776_()) {
            return false;
        }

        // 检查当前阶段
        int currentPhase = getPhase(level);

        // 只有阶段9和10才应用血量加成
        if (currentPhase < 9) {
            // Phases 0 to 8 leave the entity untouched and report false.
            return false;
        }

        // 检查实体是否实现了IParasites接口
        if (entity instanceof IParasites) {
            // 根据阶段决定加成比例
            float healthMultiplier = (currentPhase == 9) ? 1.5F : 2.0F;
            // Living entities that are not IParasites never receive the boost.
            applyHealthBoostToEntity(entity, healthMultiplier, currentPhase);
            return true;
        }

        return false;
    }

    /**
     * 对实体应用血量加成
     * @param entity 目标实体
     * @param multiplier 加成倍数（1.5 = 50%加成，2.0 = 100%加成）
     * @param phase 当前阶段
     */
    private static void applyHealthBoostToEntity(LivingEntity entity, float multiplier, int phase) {
        AttributeInstance maxHealthAttr = entity.m_21051_(Attributes.f_22276_);
        // Entities without a max-health attribute are skipped.
        if (maxHealthAttr == null) {
            return;
        }

        // Ratio is taken before the old boost is removed, so health keeps its proportion: 30 of 40
        // (0.75) becomes 45 of 60 under a 1.5 multiplier.
        float healthRatio = entity.m_21223_() / entity.m_21233_();

        // 移除之前的阶段血量加成
        removeHealthBoostFromEntity(entity);

        // MULTIPLY_TOTAL scales the final value by 1 + amount, so 1.5 becomes 0.5 and 2.0 becomes
        // 1.0.
        float boostAmount = multiplier - 1.0F;

        // 创建阶段血量加成
        AttributeModifier phaseBoost = new AttributeModifier(
                PHASE_HEALTH_BOOST_UUID,
                PHASE_HEALTH_BOOST_NAME + "_phase_" + phase,
                boostAmount,
                AttributeModifier.Operation.MULTIPLY_TOTAL);

        // 应用血量加成，并按原比例调整当前血量
        maxHealthAttr.m_22118_(phaseBoost);
        float newHealth = entity.m_21233_() * healthRatio;
        // Capped at the new maximum in case rounding pushes the product above it.
        entity.m_21153_(Math.min(newHealth, entity.m_21233_()));

        if (!entity.m_9236_().m_5776_()) {
            System.out.println("[ConversionPointsDataManager] 对实体 " + entity.m_7755_().getString()
                    + " 应用阶段" + phase + "血量加成: " + (boostAmount * 100.0F) + "%");
        }
    }

    /**
     * 从实体移除血量加成
     * @param entity 目标实体
     */
    private static void removeHealthBoostFromEntity(LivingEntity entity) {
        AttributeInstance maxHealthAttr = entity.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr == null) {
            return;
        }
        // Removal goes by UUID alone, so it clears the boost whichever phase added it.
        maxHealthAttr.m_22120_(PHASE_HEALTH_BOOST_UUID);
    }

    /**
     * 为世界中所有符合条件的生物应用阶段血量加成
     * @param level 世界对象
     * @param multiplier 加成倍数
     * @param phase 当前阶段
     */
    private void applyPhaseHealthBoostToAllEntities(Level level, float multiplier, int phase) {
        if (level.m_5776_()) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        // 遍历世界中所有实体
        for (Entity entity : serverLevel.m_8583_()) {
            if (entity instanceof LivingEntity livingEntity) {
                // applyPhaseHealthBoost filters for IParasites and picks the multiplier from the
                // current phase itself.
                applyPhaseHealthBoost(livingEntity, level);
            }
        }

        System.out.println("[ConversionPointsDataManager] 已为世界中所有符合条件的生物应用阶段" + phase + "血量加成");
    }

    /**
     * 从世界中所有实体移除阶段血量加成
     * @param level 世界对象
     */
    private void removePhaseHealthBoostFromAllEntities(Level level) {
        if (level.m_5776_()) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        int removedCount = 0;

        // 遍历世界中所有实体
        for (Entity entity : serverLevel.m_8583_()) {
            if (entity instanceof LivingEntity livingEntity) {
                AttributeInstance maxHealthAttr = livingEntity.m_21051_(Attributes.f_22276_);
                if (maxHealthAttr != null) {
                    // Only entities that actually carried the boost are counted, so the log stays
                    // silent when nothing changed.
                    AttributeModifier phaseBoost = maxHealthAttr.m_22111_(PHASE_HEALTH_BOOST_UUID);
                    if (phaseBoost != null) {
                        maxHealthAttr.m_22120_(PHASE_HEALTH_BOOST_UUID);
                        removedCount++;
                    }
                }
            }
        }

        if (removedCount > 0) {
            System.out.println("[ConversionPointsDataManager] 已从 " + removedCount + " 个生物移除阶段血量加成");
        }
    }

    /**
     * 检查实体是否有阶段血量加成
     * @param entity 目标实体
     * @return 是否有血量加成
     */
    public static boolean hasPhaseHealthBoost(LivingEntity entity) {
        if (entity.m_9236_().m_5776_()) {
            // The client never reports a boost, which also makes getPhaseHealthMultiplier return
            // 1.0 there.
            return false;
        }

        AttributeInstance maxHealthAttr = entity.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr == null) {
            return false;
        }

        return maxHealthAttr.m_22111_(PHASE_HEALTH_BOOST_UUID) != null;
    }

    /**
     * 获取实体的阶段血量加成倍数
     * @param entity 目标实体
     * @return 加成倍数（1.0 表示无加成，1.5 表示50%加成，2.0 表示100%加成）
     */
    public static float getPhaseHealthMultiplier(LivingEntity entity) {
        if (!hasPhaseHealthBoost(entity)) {
            return 1.0F;
        }

        AttributeInstance maxHealthAttr = entity.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr == null) {
            return 1.0F;
        }

        AttributeModifier modifier = maxHealthAttr.m_22111_(PHASE_HEALTH_BOOST_UUID);
        if (modifier == null) {
            return 1.0F;
        }

        // The stored amount is the excess over one, e.g. 0.5 gives back 1.5.
        return 1.0F + (float)modifier.m_22218_();
    }

    /**
     * 向所有在线玩家发送污染选择消息的占位方法
     */
    private void sendPollutionChoiceMessageToAllPlayers(Level level) {
        if (level.m_5776_()) {
            return;
        }
    }

    /**
     * 发送消息给所有玩家
     * @param level 世界对象
     * @param message 消息内容
     */
    public void SendMessage(Level level, String message) {
        if (!level.m_5776_()) {
            for (Player player : level.m_6907_()) {
                // Sent as literal text, not as a translation key.
                player.m_213846_(Component.m_237113_(message));
            }
        }
    }

    /**
     * 获取当前阶段
     * @param level 世界对象
     * @return 当前阶段
     */
    public static int getPhase(Level level) {
        if (level.m_5776_()) {
            // 客户端逻辑：使用默认值
            return 0;
        }

        // Reads from the shared saved instance, so it sees a phase set moments earlier by
        // translate or setPhase.
        ConversionPointsDataManager data = get(level);
        return data.phase;
    }

    /**
     * 手动设置阶段
     * @param level 世界对象
     * @param newPhase 新阶段 (0-10)
     */
    public void setPhase(Level level, int newPhase) {
        if (!level.m_5776_()) {
            // Used only to send the pollution choice message once when entering phase 2.
            int oldPhase = this.phase;

            // 根据阶段设置对应的进度值
            switch (newPhase) {
                case 0:
                    // Progress is set to the phase's exact lower threshold, so
                    // getPointsToNextPhase then returns the full span, e.g. phase 1 gives 9000 −
                    // 3000 = 6000. Values outside 0 to 10 match no case and leave phase and
                    // progress unchanged.
                    this.phase = newPhase;
                    this.progress = 0;
                    break;
                case 1:
                    this.phase = newPhase;
                    this.progress = PHASE_1_POINTS;
                    break;
                case 2:
                    this.phase = newPhase;
                    this.progress = PHASE_2_POINTS;
                    break;
                case 3:
                    this.phase = newPhase;
                    this.progress = PHASE_3_POINTS;
                    break;
                case 4:
                    this.phase = newPhase;
                    this.progress = PHASE_4_POINTS;
                    break;
                case 5:
                    this.phase = newPhase;
                    this.progress = PHASE_5_POINTS;
                    break;
                case 6:
                    this.phase = newPhase;
                    this.progress = PHASE_6_POINTS;
                    break;
                case 7:
                    this.phase = newPhase;
                    this.progress = PHASE_7_POINTS;
                    break;
                case 8:
                    this.phase = newPhase;
                    this.progress = PHASE_8_POINTS;
                    break;
                case 9:
                    this.phase = newPhase;
                    this.progress = PHASE_9_POINTS;
                    break;
                case 10:
                    this.phase = newPhase;
                    this.progress = PHASE_10_POINTS;
                    break;

            }

            // 如果是阶段2，需要内部调用发送消息的方法
            if (newPhase == 2 && oldPhase != 2) {
                sendPollutionChoiceMessageToAllPlayers(level);
            }

            // 显示阶段切换消息
            if (newPhase >= 1 && newPhase <= 10) {
                // Phase 0 is set without any broadcast.
                SendMessage(level, PHASE_NAMES[newPhase]);
            }

            // 应用或移除阶段血量加成
            if (newPhase == 9) {
                applyPhaseHealthBoostToAllEntities(level, 1.5F, 9);
            } else if (newPhase == 10) {
                applyPhaseHealthBoostToAllEntities(level, 2.0F, 10);
            } else if (newPhase < 9) {
                // Phases 0 to 8 and any negative value strip the boost; values above 10 neither
                // add nor remove it.
                removePhaseHealthBoostFromAllEntities(level);
            }

            this.m_77762_();
        }
    }

    /**
     * 获取当前阶段名称
     */
    public String getPhaseName() {
        // Guards against a phase outside the name table, such as one loaded from NBT.
        if (phase >= 0 && phase < PHASE_NAMES.length) {
            return PHASE_NAMES[phase];
        }
        return "未知";
    }

    /**
     * 获取下一阶段所需的转化点值
     */
    public int getPointsToNextPhase() {
        switch (phase) {
            case 0: // 察觉
                // Can be zero or negative when progress is ahead of the stored phase, e.g.
                // setProgress(20000) while in phase 1 gives 9000 − 20000 = −11000.
                return PHASE_1_POINTS - progress;
            case 1: // 破土
                return PHASE_2_POINTS - progress;
            case 2: // 沦陷
                return PHASE_3_POINTS - progress;
            case 3: // 亡归
                return PHASE_4_POINTS - progress;
            case 4: // 躁动
                return PHASE_5_POINTS - progress;
            case 5: // 恐惧
                return PHASE_6_POINTS - progress;
            case 6: // 死亡
                return PHASE_7_POINTS - progress;
            case 7: // 寂静
                return PHASE_8_POINTS - progress;
            case 8: // 改变
                return PHASE_9_POINTS - progress;
            case 9: // 重生
                return PHASE_10_POINTS - progress;
            case 10: // 无解（已达最高阶段）
                // Phase 10 and any unknown phase both report nothing left to gain.
                return 0;
            default:
                return 0;
        }
    }

    /**
     * 获取阶段血量加成描述
     * @param level 世界对象
     * @return 血量加成描述字符串
     */
    public static String getPhaseHealthBoostDescription(Level level) {
        // On the client getPhase returns 0, so the no-boost text is returned there.
        int currentPhase = getPhase(level);
        switch (currentPhase) {
            case 9:
                return "阶段9：特定生物血量上限+50%";
            case 10:
                return "阶段10：特定生物血量上限+100%";
            default:
                return "当前阶段无血量加成";
        }
    }
}
