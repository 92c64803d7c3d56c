/*
 * A SwordItem base that picks the nearest living entity along a Player holder's sight line and
 * passes it to onUseScepter, a no-op hook for subclasses. Both onEntitySwing and m_7579_ run the
 * search only for a Player and skip the hook when nothing is found. The search builds a 100-block
 * segment from the eye along the scaled look vector. It fetches living entities from an
 * axis-aligned box around that segment and keeps those whose box centre lies within 1 block of the
 * segment. It then returns the one closest to the player.
 */
package syriria.Custom.ModWeapon.TestWeapon.Scepter;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 基础权杖类
 * 提供直线碰撞检测逻辑，子类通过重写onUseScepter方法实现具体功能
 */
public class BaseScepter extends SwordItem {
    // 探测范围
    private static final float DETECTION_RANGE = 100.0f;
    // 探测宽度（直线两侧各延伸1格）
    private static final float DETECTION_WIDTH = 1.0f;

    public BaseScepter(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /**
     * 实体挥动时触发直线碰撞检测
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            LivingEntity target = getTargetInLine(player);
            if (target != null) {
                onUseScepter(stack, player, target);
            }
        }
        // The hook's outcome does not affect the return value, which always comes from the
        // superclass.
        return super.onEntitySwing(stack, entity);
    }

    /**
     * 攻击实体时触发直线碰撞检测
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The line target may differ from the target parameter, which is ignored here. False is
        // returned without calling super.
        if (attacker instanceof Player player) {
            LivingEntity lineTarget = getTargetInLine(player);
            if (lineTarget != null) {
                onUseScepter(stack, player, lineTarget);
            }
        }
        return false;
    }

    /**
     * 获取玩家视线直线范围内的最近目标实体
     */
    private LivingEntity getTargetInLine(Player player) {
        return findNearestTargetInLine(player, DETECTION_RANGE, DETECTION_WIDTH);
    }

    /**
     * 查找直线范围内的最近实体
     * @param player 玩家实体
     * @param range 探测范围
     * @param width 直线宽度
     * @return 最近的LivingEntity，未找到返回null
     */
    private LivingEntity findNearestTargetInLine(Player player, float range, float width) {
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // Example: eye at (0,64,0) looking along +X gives end (100,64,0), and the box built next
        // spans (-1,63,-1) to (101,65,1). A diagonal look widens the box on every axis it moves
        // along, so more candidates are fetched and the segment-distance check does the real
        // filtering.
        Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * range, lookVec.f_82480_ * range, lookVec.f_82481_ * range);

        // 构建包含直线的AABB
        AABB searchBox = createLineBoundingBox(eyePos, endPos, width);

        // 获取范围内所有LivingEntity
        List<LivingEntity> entities = player.m_9236_().m_45976_(LivingEntity.class, searchBox);

        LivingEntity nearestTarget = null;
        double nearestDistance = Double.MAX_VALUE;

        for (LivingEntity entity : entities) {
            // 排除玩家自身和无效实体
            if (entity == player || !entity.m_6084_()) continue;

            // 计算实体中心到直线的距离
            double distanceToLine = distanceToLineSegment(
                    eyePos,
                    endPos,
                    entity.m_20191_().m_82399_()
            );

            // 如果在直线宽度范围内，计算与玩家的距离
            if (distanceToLine <= width) {
                double distance = player.m_20270_(entity);
                // The strict comparison keeps the earliest entity in list order when two are
                // equally far.
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestTarget = entity;
                }
            }
        }

        return nearestTarget;
    }

    /**
     * 构建包含直线的边界框
     */
    private AABB createLineBoundingBox(Vec3 start, Vec3 end, float width) {
        double minX = Math.min(start.f_82479_, end.f_82479_) - width;
        double minY = Math.min(start.f_82480_, end.f_82480_) - width;
        double minZ = Math.min(start.f_82481_, end.f_82481_) - width;

        double maxX = Math.max(start.f_82479_, end.f_82479_) + width;
        double maxY = Math.max(start.f_82480_, end.f_82480_) + width;
        double maxZ = Math.max(start.f_82481_, end.f_82481_) + width;

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * 计算点到线段的距离
     */
    private double distanceToLineSegment(Vec3 lineStart, Vec3 lineEnd, Vec3 point) {
        Vec3 lineVec = lineEnd.m_82546_(lineStart);
        Vec3 pointVec = point.m_82546_(lineStart);
        double lineLength = lineVec.m_82553_();
        // Projects the point onto the segment as a distance from lineStart, then clamps that
        // distance to [0, lineLength], so points before the start or past the end measure to the
        // nearer endpoint. Example: for segment (0,0,0)-(100,0,0), point (50,0.5,0) projects to 50
        // at distance 0.5. Point (-2,0,0) projects to -2, clamped to 0, at distance 2.
        double projectionLength = pointVec.m_82526_(lineVec) / lineLength;

        projectionLength = Math.max(0, Math.min(lineLength, projectionLength));
        Vec3 projection = lineStart.m_82549_(lineVec.m_82541_().m_82490_(projectionLength));

        return point.m_82554_(projection);
    }

    /**
     * 供子类重写的方法
     * @param stack 权杖物品堆
     * @param player 使用权杖的玩家
     * @param target 碰撞到的目标实体
     */
    public void onUseScepter(ItemStack stack, Player player, LivingEntity target) {
        // 默认空实现，由子类重写具体逻辑
    }
}
