/*
 * Makes a MeatEntity merge with a nearby partner. It picks a same-team MeatEntity below size 4,
 * paths to it, and once within 2 blocks absorbs it by adding the two sizes (capped at 4) and
 * discarding the partner. The isMerging flags, the size cap and the merge cooldown on MeatEntity
 * are shared state that other goals read to skip busy or full entities. An attempt gives up after
 * 200 tick calls or when the partner leaves range.
 */
package syriria.Custom.CreatureAI.Goal;

import syriria.Custom.ModCreature.MeatEntity.MeatEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class RongHeGoal extends Goal {
    private final MeatEntity meatEntity; // 当前的 MeatEntity
    /**
     * Read once at construction, so the goal searches the world the entity was in when the goal
     * was created.
     */
    private final Level level; // 世界对象
    private final double speedModifier; // 移动速度修饰符
    private final double within; // 寻找目标的范围
    private MeatEntity targetEntity; // 想要融合的目标 MeatEntity
    /**
     * Reset to 0 on each start and raised by one per tick call, bounding one attempt to 200 calls.
     */
    private int tryTicks; // 尝试融合的计时器

    public RongHeGoal(MeatEntity meatEntity, double speedModifier, double within) {
        this.meatEntity = meatEntity;
        this.level = meatEntity.m_9236_();
        this.speedModifier = speedModifier;
        this.within = within;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // 检查是否在冷却时间内
        if (this.meatEntity.isMergeOnCooldown()) {
            return false;
        }

        // 检查是否可以融合
        if (this.meatEntity.isMerging || this.meatEntity.getSize() >= 4) {
            // Reached when the entity is already merging or already at the size-4 cap, which never
            // seeks a partner.
            return false;
        }

        // 寻找范围内的目标
        List<MeatEntity> list = this.level.m_6443_(
            MeatEntity.class,
            new AABB(
                this.meatEntity.m_20185_() - within, this.meatEntity.m_20186_() - within, this.meatEntity.m_20189_() - within,
                this.meatEntity.m_20185_() + within, this.meatEntity.m_20186_() + within, this.meatEntity.m_20189_() + within
            ),
            entity -> entity != this.meatEntity && 
                     !entity.isMerging && 
                     entity.getSize() < 4 &&
                     this.meatEntity.getEntityTeam() == entity.getEntityTeam()
        );

        // The candidates come from a cube of half-width within centred on the entity's position.
        // The first match in the returned list is taken, not the nearest.
        if (list.isEmpty()) {
            return false;
        } else {
            this.targetEntity = list.get(0);
            return true;
        }
    }

    /**
     * The continue check keeps going only while both sides are free and the partner lives. The
     * range test is squared, so within 8 means under 64 blocks squared, a sphere that is tighter
     * than the search cube.
     */
    @Override
    public boolean m_8045_() {
        // 检查是否在冷却时间内
        if (this.meatEntity.isMergeOnCooldown()) {
            return false;
        }

        // 检查是否可以继续融合
        return !this.meatEntity.isMerging && 
               this.targetEntity != null && 
               this.targetEntity.m_6084_() && 
               !this.targetEntity.isMerging && 
               this.tryTicks < 200 &&
               this.meatEntity.m_20280_(this.targetEntity) < (this.within * this.within);
    }

    @Override
    public void m_8056_() {
        this.tryTicks = 0;
        // Navigation is started here and issued again on every tick so that the route follows a
        // moving partner.
        this.meatEntity.m_21573_().m_5624_(this.targetEntity, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.targetEntity = null;
        this.meatEntity.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetEntity == null) return;

        // 看向目标
        this.meatEntity.m_21563_().m_24960_(
            this.targetEntity, 
            10.0F, 
            (float) this.meatEntity.m_8132_()
        );

        // 移动向目标
        this.meatEntity.m_21573_().m_5624_(this.targetEntity, this.speedModifier);
        
        this.tryTicks++;

        // 如果距离足够近，执行融合
        if (this.meatEntity.m_20280_(this.targetEntity) < 4.0) {
            // The squared-distance test against 4.0 means the merge fires within 2 blocks of the
            // partner.
            this.performMerge();
        }
    }

    private void performMerge() {
        // The partner may have died or been removed since the last check, so its liveness is
        // confirmed again before any state changes.
        if (this.targetEntity != null && this.targetEntity.m_6084_()) {
            // 设置融合中标志
            this.meatEntity.isMerging = true;
            this.targetEntity.isMerging = true;

            // 计算新尺寸
            int newSize = this.meatEntity.getSize() + this.targetEntity.getSize();
            // Sizes add and then clamp: 3 + 2 becomes 5 and is stored as 4, while 1 + 2 stays 3.
            if (newSize > 4) {
                newSize = 4;
            }

            // 更新当前实体的尺寸
            this.meatEntity.setSize(newSize);

            // 移除目标实体
            this.targetEntity.m_142687_(Entity.RemovalReason.DISCARDED);
            // Only the survivor's flag is cleared, because the partner has already been discarded.
            this.meatEntity.isMerging = false;

            // 设置融合冷却时间
            this.meatEntity.setLastMergeTime(this.meatEntity.f_19797_);

            // 如果达到大尺寸，触发大型融合效果
            if (newSize >= 4) {
                // Fires whenever the merged size reaches the cap of 4, including when a larger sum
                // was clamped down to it.
                this.meatEntity.onSizeReachedFive();
            }

            // 停止当前目标
            this.m_8041_();
        }
    }
}
