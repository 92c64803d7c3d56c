/*
 * Static helpers that act only when m_9236_().f_46443_ is false: they change an entity's health,
 * then record ActualHealth, MaxHealth and LastHealthUpdate in its persistent data.
 * validateAndFixHealth later restores the recorded value on a mismatch. syncHealthToClient only
 * delegates to updateEntityHealthData, so every path writes the same three keys.
 */
package syriria.gameContent.entity.baseEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class HealthSyncManager {

    /**
     * 在服务端记录实体血量数据
     */
    public static void syncHealthToClient(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
        updateEntityHealthData(entity);

    }

    /**
     * 更新实体的血量NBT数据
     */
    public static void updateEntityHealthData(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        CompoundTag persistentData = entity.getPersistentData();
        persistentData.m_128350_("ActualHealth", entity.m_21223_());
        persistentData.m_128350_("MaxHealth", entity.m_21233_());
        persistentData.m_128356_("LastHealthUpdate", entity.m_9236_().m_46467_());
    }

    /**
     * 安全的血量恢复（带同步）
     */
    public static boolean safeHealWithSync(LivingEntity entity, float healAmount) {
        if (entity.m_9236_().f_46443_) {
            return false;
        }

        float currentHealth = entity.m_21223_();
        float maxHealth = entity.m_21233_();
        // Clamps to the missing health: current 18, max 20 and a request of 5 give 2; at full
        // health or with a request of 0 or less the result is at most 0 and nothing is healed or
        // recorded.
        float actualHeal = Math.min(healAmount, maxHealth - currentHealth);

        if (actualHeal <= 0) {
            return false;
        }

        entity.m_5634_(actualHeal);
        syncHealthToClient(entity);

        return true;
    }

    /**
     * 安全的血量减少（带同步）
     */
    public static boolean safeHurtWithSync(LivingEntity entity, float damageAmount) {
        if (entity.m_9236_().f_46443_) {
            return false;
        }

        boolean hurtResult = entity.m_6469_(entity.m_269291_().m_269264_(), damageAmount);

        // The record is refreshed only when m_6469_ returns true.
        if (hurtResult) {
            syncHealthToClient(entity);
        }

        return hurtResult;
    }

    /**
     * 检查并修正血量不一致问题
     */
    public static void validateAndFixHealth(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) {
            return;
        }

        CompoundTag persistentData = entity.getPersistentData();
        // Does nothing until updateEntityHealthData has written ActualHealth at least once.
        if (persistentData.m_128441_("ActualHealth")) {
            float nbtHealth = persistentData.m_128457_("ActualHealth");
            float currentHealth = entity.m_21223_();

            // A gap of 0.5 or less is tolerated: recorded 10.0 against 10.4 is left alone, while
            // 9.0 against 10.0 is reset to 9.0 and the record rewritten.
            if (Math.abs(nbtHealth - currentHealth) > 0.5f) {
                System.out.println("检测到血量不一致: NBT=" + nbtHealth + ", 当前=" + currentHealth);

                entity.m_21153_(nbtHealth);
                syncHealthToClient(entity);
            }
        }
    }
}
