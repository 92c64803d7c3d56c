/*
 * Pulls a MeatEntity toward its nearest eligible MeatEntity and merges the two into one larger
 * entity. m_8036_ picks the target, m_8056_ and m_8037_ path toward it, and once within range
 * m_8037_ calls attemptMerge. The merging flag on both entities is shared state: while set,
 * neither passes this goal's candidate filter or starts another merge.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.ModCreature.MeatEntity.MeatEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class MergeGoal extends Goal {
    private final MeatEntity entity;
    private MeatEntity targetEntity;
    private final double speedModifier;
    private final float mergeDistanceSqr;

    public MergeGoal(MeatEntity entity, double speed, float mergeDistance) {
        this.entity = entity;
        this.speedModifier = speed;
        // Stored squared because it is compared directly with m_20280_ results.
        this.mergeDistanceSqr = mergeDistance * mergeDistance;
    }

    @Override
    public boolean m_8036_() {
        // Entities of size 4 or more never start a merge, and the filter below also rejects them
        // as targets.
        if (entity.isMerging() || entity.getSize() >= 4) return false;

        Level level = entity.m_9236_();
        if (level == null) return false;

        List<MeatEntity> list = level.m_6443_(
                MeatEntity.class,
                entity.m_20191_().m_82400_(8.0D),
                e -> e != entity
                        && !e.isMerging()
                        && e.m_6084_()
                        && e.getSize() < 4
        );

        if (list.isEmpty()) return false;

        // Closest candidate by m_20280_ comes first; the list is known non-empty here.
        list.sort(Comparator.comparingDouble(entity::m_20280_));
        targetEntity = list.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !entity.isMerging()
                && targetEntity != null
                && targetEntity.m_6084_()
                && !targetEntity.isMerging()
                && entity.m_20280_(targetEntity) > mergeDistanceSqr;
    }

    @Override
    public void m_8056_() {
        entity.m_21573_().m_5624_(targetEntity, speedModifier);
    }

    @Override
    public void m_8041_() {
        targetEntity = null;
        entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (targetEntity == null || entity.isMerging()) return;

        if (entity.m_20280_(targetEntity) <= mergeDistanceSqr) {
            attemptMerge();
        } else {
            entity.m_21573_().m_5624_(targetEntity, speedModifier);
        }
    }

    private void attemptMerge() {
        if (entity.isMerging() || targetEntity.isMerging()) return;

        // Both flags go up before any size change so neither entity can be claimed by another
        // merge meanwhile.
        entity.setMerging(true);
        targetEntity.setMerging(true);

        try {
            // Sizes add but cap at 5, e.g. 3 + 3 gives 5; 2 + 2 gives 4, which still triggers
            // onSizeReachedFive below.
            int newSize = Math.min(entity.getSize() + targetEntity.getSize(), 5);
            entity.setSize(newSize);

            if (!targetEntity.m_213877_()) {
                targetEntity.m_146870_();
            }

            if (newSize >= 4) {
                entity.onSizeReachedFive();
            }
        } catch (Exception e) {
            System.out.println("Merging failed");
        } finally {
            entity.setMerging(false);
            // Only a target that has not been removed gets its flag cleared.
            if (targetEntity != null && !targetEntity.m_213877_()) {
                targetEntity.setMerging(false);
            }
        }
    }
}
