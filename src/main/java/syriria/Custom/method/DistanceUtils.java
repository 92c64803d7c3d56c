package syriria.Custom.method;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Range is a half-width. The area is a cube of side 2 * range, not a sphere. Example: range 5
 * covers a 10-block cube around the centre.
 */
public class DistanceUtils {

    /**
     * 获取指定位置范围内的所有生物实体
     * @param level 世界
     * @param x 中心X坐标
     * @param y 中心Y坐标
     * @param z 中心Z坐标
     * @param range 范围（方块数）
     * @return 范围内的生物列表
     */
    public static List<LivingEntity> getEntitiesInRange(Level level, double x, double y, double z, double range) {
        // 创建一个以指定位置为中心的立方体边界框
        AABB area = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);
        // 获取该区域内的所有生物实体
        return level.m_45976_(LivingEntity.class, area);
    }

    /**
     * 检查指定位置范围内是否有生物实体
     * @param level 世界
     * @param x 中心X坐标
     * @param y 中心Y坐标
     * @param z 中心Z坐标
     * @param range 范围（方块数）
     * @return 如果范围内有生物实体返回true，否则返回false
     */
    public static boolean hasEntitiesInRange(Level level, double x, double y, double z, double range) {
        // Builds the whole list only to test whether it is empty.
        List<LivingEntity> entities = getEntitiesInRange(level, x, y, z, range);
        return !entities.isEmpty();
    }
}
