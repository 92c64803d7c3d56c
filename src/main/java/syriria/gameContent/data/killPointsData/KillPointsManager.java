/*
 * Keeps a single integer count of kill points as saved data in a server level's data storage.
 * get(level) fetches or creates the instance through DimensionDataStorage. It uses load to rebuild
 * the count from the stored tag under the "killpoint" key, and m_7176_ to write it back. Each
 * method that changes the count calls m_77762_ afterwards. The static overloads resolve the
 * instance through get on every call and forward to the matching instance method.
 */
package syriria.gameContent.data.killPointsData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * 击杀点管理系统
 * 用于全局存储和管理击杀点数据
 */
public class KillPointsManager extends SavedData {
    
    // 数据存储键值
    public static final String DATA_NAME = "KillPointsData";
    
    // 击杀点数据
    private int killedpoint = 0;

    public KillPointsManager() {
        super();
    }

    /**
     * Used where a starting count is known; the no-argument constructor leaves the count at 0.
     */
    public KillPointsManager(int initialPoints) {
        this();
        this.killedpoint = initialPoints;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // The key "killpoint" must match the key read in load, or a saved count would not be found
        // again.
        tag.m_128405_("killpoint", killedpoint);
        return tag;
    }

    public static KillPointsManager load(CompoundTag tag) {
        KillPointsManager data = new KillPointsManager();
        data.killedpoint = tag.m_128451_("killpoint");
        return data;
    }

    /**
     * 获取击杀点数
     */
    public int getKillPoints() {
        return killedpoint;
    }

    /**
     * 设置击杀点数
     */
    public void setKillPoints(int points) {
        this.killedpoint = points;
        m_77762_(); // 标记为已修改，确保数据保存
    }

    /**
     * 增加击杀点
     */
    public int addKillPoints(int amount) {
        // No floor or ceiling is applied here, unlike subtractKillPoints.
        this.killedpoint += amount;
        m_77762_();
        return this.killedpoint;
    }

    /**
     * 减少击杀点
     */
    public int subtractKillPoints(int amount) {
        // Floors at zero: with 7 points, subtracting 10 leaves 0 rather than -3.
        this.killedpoint = Math.max(0, this.killedpoint - amount);
        m_77762_();
        return this.killedpoint;
    }

    /**
     * 重置击杀点
     */
    public void resetKillPoints() {
        this.killedpoint = 0;
        m_77762_();
    }

    /**
     * 检查击杀点是否足够
     */
    public boolean hasEnoughPoints(int requiredPoints) {
        return this.killedpoint >= requiredPoints;
    }

    /**
     * 消耗击杀点
     */
    public boolean consumePoints(int amount) {
        // Checks before subtracting so a refused spend leaves the count untouched. With 7 points,
        // consuming 10 returns false and keeps 7; consuming 5 returns true and leaves 2.
        if (hasEnoughPoints(amount)) {
            subtractKillPoints(amount);
            return true;
        }
        return false;
    }
    
    /**
     * 获取击杀点管理器实例
     */
    public static KillPointsManager get(Level level) {
        // The data lives only in the server-side storage, so the call fails fast when m_5776_
        // reports true instead of attempting the cast.
        if (level.m_5776_()) {
            throw new IllegalStateException("KillPointsManager只能在服务器端使用");
        }
        
        ServerLevel serverLevel = (ServerLevel) level;
        DimensionDataStorage storage = serverLevel.m_8895_();
        
        // Passes load to rebuild from a saved tag and the no-argument constructor to make a fresh
        // instance, both under DATA_NAME.
        return storage.m_164861_(
            // 使用静态的load方法
            KillPointsManager::load,
            KillPointsManager::new,
            DATA_NAME
        );
    }
    
    // 便捷静态方法
    
    public static int getKillPoints(Level level) {
        // Each convenience method repeats the storage lookup, so it carries the same restriction
        // on which levels may be passed.
        return get(level).getKillPoints();
    }
    
    public static void setKillPoints(Level level, int points) {
        get(level).setKillPoints(points);
    }
    
    public static int addKillPoints(Level level, int amount) {
        return get(level).addKillPoints(amount);
    }
    
    public static int subtractKillPoints(Level level, int amount) {
        return get(level).subtractKillPoints(amount);
    }
    
    public static void resetKillPoints(Level level) {
        get(level).resetKillPoints();
    }
    
    public static boolean hasEnoughPoints(Level level, int requiredPoints) {
        return get(level).hasEnoughPoints(requiredPoints);
    }
    
    public static boolean consumePoints(Level level, int amount) {
        return get(level).consumePoints(amount);
    }
}
