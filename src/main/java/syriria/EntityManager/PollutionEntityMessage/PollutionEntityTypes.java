/*
 * Sorts pollution entities into six categories and maps each category to the one-element array of
 * the category one step below it. Following the mapping always ends at END_ORIGIN, which maps to
 * itself.
 */
package syriria.EntityManager.PollutionEntityMessage;

public class PollutionEntityTypes {
    public enum PollutionEntityType{
        PATHOGEN, // 病原体 //这部分用于计算是否出现火药类的主要农源
        DERIVATIVE_CARRIER, // 其他病原体 //非主要病原体
        VETO, // 否决 // 同时具有多个病原体则判定为否决(客观否决权)
        PRIMARY_CARRIER, // 一级农源 // 唯一病原体的直接农源
        DEEP_ORIGIN, // 深层农源 //农源的农源
        END_ORIGIN, // 终端农源 //最底端的农源
    }

    /**
     * Builds a new array on every call, so a caller may change it without affecting later calls.
     * Example: PATHOGEN goes to PRIMARY_CARRIER, then DEEP_ORIGIN, then END_ORIGIN, and from there
     * stays END_ORIGIN. A loop that stops once the type no longer changes therefore ends after
     * three steps.
     */
    public static PollutionEntityType[] getEntityTypeLower(PollutionEntityType pollutionEntityType){
        return switch (pollutionEntityType){
            case PATHOGEN -> new PollutionEntityType[]{PollutionEntityType.PRIMARY_CARRIER};
            case DERIVATIVE_CARRIER -> new PollutionEntityType[]{PollutionEntityType.END_ORIGIN};
            case VETO -> new PollutionEntityType[]{PollutionEntityType.END_ORIGIN};
            case PRIMARY_CARRIER -> new PollutionEntityType[]{PollutionEntityType.DEEP_ORIGIN};
            case DEEP_ORIGIN -> new PollutionEntityType[]{PollutionEntityType.END_ORIGIN};
            case END_ORIGIN -> new PollutionEntityType[]{PollutionEntityType.END_ORIGIN};
        };
    }

}
