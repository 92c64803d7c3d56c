/*
 * Sword item that deletes living entities outright instead of relying only on damage. m_7579_ runs
 * the SwordItem behaviour first and then, for a Player attacker, discards the single target
 * through EntityRemover. m_7203_ runs an area skill: it gathers every living entity that passes
 * isValidTarget inside a box grown by 10.0 around the user, discards them all and plays one sound.
 * Both paths act only when the level's f_46443_ flag is false.
 */
package syriria.gameContent.item.SwordItem;

import com.google.common.collect.ImmutableMultimap;

import syriria.unit.methodUnit.EntityRemover;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class BodyBreaker extends SwordItem {

    public BodyBreaker(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier,
                      Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
        ImmutableMultimap.builder();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 调用原版攻击逻辑
        boolean result = super.m_7579_(stack, target, attacker);


        if (!attacker.m_9236_().f_46443_) {
            if (attacker instanceof Player player) {
                // Removal happens after super.m_7579_ has run, and that call's result is returned
                // unchanged at the end.
                EntityRemover.removeEntity(target, Entity.RemovalReason.DISCARDED);
            }
        }

        return result;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The stack is looked up even when f_46443_ is true, because the same stack is handed back
        // in the result holder on every call.
        ItemStack itemstack =  pPlayer.m_21120_(pUsedHand);

        // 只在服务器端执行
        if (!pLevel.f_46443_) {
            // 执行技能
            executeSkill(pPlayer, pLevel, itemstack);
            // 挥动手臂
            pPlayer.m_6674_(pUsedHand);
        }

        return InteractionResultHolder.m_19098_(itemstack);
    }

    /**
     * 执行技能效果
     */
    private boolean executeSkill(Player player, Level level, ItemStack stack) {
        // 获取玩家周围10格范围内的实体
        AABB skillArea = player.m_20191_().m_82400_(10.0D);

        // 筛选出范围内的有效目标
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, skillArea,
                entity -> isValidTarget(entity, player));

        // With no targets the method returns false before the sound, so a use that finds nothing
        // makes no sound.
        if (targets.isEmpty()) {
            return false;
        }

        // 移除所有目标
        for (LivingEntity target : targets) {
            // Removal runs over the list returned by m_6443_, after the query has finished.
            EntityRemover.removeEntity(target, Entity.RemovalReason.DISCARDED);
        }

        // 播放音效
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F,
                0.8F + player.m_217043_().m_188501_() * 0.4F);

        return true;
    }

    /**
     * 判断目标是否有效
     */
    private boolean isValidTarget(LivingEntity entity, Player player) {
        // 排除自身
        if (entity == player) {
            return false;
        }

        // 排除已死亡的实体
        if (!entity.m_6084_()) {
            return false;
        }

        // 检查距离
        double distance = player.m_20270_(entity);
        // Only values above 10.0 fail, so a target exactly 10.0 away is still removed. This
        // matches the 10.0 that the box was grown by.
        if (distance > 10.0D) {
            return false;
        }

        return true;
    }
}
