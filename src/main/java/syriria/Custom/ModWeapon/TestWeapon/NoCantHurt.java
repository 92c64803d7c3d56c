/*
 * A SwordItem whose m_7203_ marks nearby entities as hurtable by calling setCanHurt(true) on each
 * living one that implements INoCantHurt. The scan lives in the static doHurt, which takes any
 * centre entity, range and player flag. m_7203_ calls it with range 10 and players excluded, then
 * returns InteractionResultHolder.m_19096_ wrapping the stack in the given hand.
 */
package syriria.Custom.ModWeapon.TestWeapon;

import syriria.Api.INoCantHurt;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class NoCantHurt extends SwordItem {

    public NoCantHurt(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /**
     * Because hurtplayer is false here, players are never affected. The hand's stack is returned
     * as it is, since nothing on this path changes it.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // 对周围10格内的实体生效，不包括玩家
        NoCantHurt.doHurt(player, false, 10);
        ItemStack itemstack = player.m_21120_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    /**
     * 将指定范围内实现了INoCantHurt的实体设为可伤害
     * @param player 中心实体
     * @param hurtplayer 是否包括玩家
     * @param range 范围
     */
    public static void doHurt(LivingEntity player, boolean hurtplayer, float range) {
        Level level = player.m_9236_();

        // 获取玩家位置和朝向
        Vec3 playerPos = player.m_20182_();
        player.m_20154_();

        // 以玩家为中心的探测盒
        List<Entity> entitiesInAABB = level.m_45976_(Entity.class, new AABB(playerPos.f_82479_ - range, playerPos.f_82480_ - range, playerPos.f_82481_ - range, playerPos.f_82479_ + range, playerPos.f_82480_ + range, playerPos.f_82481_ + range));
        for (Entity entity : entitiesInAABB){
            if (entity == player) continue;
            // A Player is always skipped when hurtplayer is false. With hurtplayer true, a player
            // is still skipped if the f_35937_ flag of m_150110_ or m_5833_ is true.
            if (entity instanceof Player playerentity && (playerentity.m_150110_().f_35937_ || playerentity.m_5833_()|| !hurtplayer)) continue;
            // 设为可伤害
            if (entity instanceof LivingEntity livingEntity) {
                // Living entities that do not implement INoCantHurt, and non-living entities, are
                // left untouched.
                if (livingEntity instanceof INoCantHurt noCantHurt){
                    noCantHurt.setCanHurt(true);
                }
            }
        }
    }
}
