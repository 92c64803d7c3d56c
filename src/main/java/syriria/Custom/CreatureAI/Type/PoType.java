package syriria.Custom.CreatureAI.Type;

/**
 * Pollution categories reported through getType.getPoType, one constant per kind.
 */
public enum PoType {
    JI_YUAN_TI,     // 机原体污染实体
    JI_BIAN_TI,     // 机变体污染实体
    JI_FU_TI,       // 机腐体污染实体
    KUANG_JI_TI,    // 狂肌体污染实体
    GOU_ZAO_TI,     // 构造体污染实体
    JI_XIE_TI,      // 机械体污染实体
    GONG_SHENG_TI,  // 共生体污染实体
    JI_SHI_TI,      // 机识体污染实体
    JI_HUMAN        // 机人体污染实体
}
