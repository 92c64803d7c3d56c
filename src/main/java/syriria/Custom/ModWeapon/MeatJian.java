/*
 * Reports a struck target's health data as chat text rather than changing the fight: when the
 * target implements ITrueHealthEntity, m_7579_ formats three values into one message and
 * SendMessage posts it to each player in the target's level.
 */
package syriria.Custom.ModWeapon;

import syriria.Api.ITrueHealthEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class MeatJian  extends SwordItem {
    public MeatJian(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Targets without the interface produce no message at all.
        if (target instanceof ITrueHealthEntity trueHealthEntity) {
            float currentHealth = target.m_21223_();
            boolean trueHealthMode = trueHealthEntity.getTrueHealthMode();
            float trueHealth = trueHealthEntity.getTrueHealth();
            String message = "被攻击者数据：\n当前生命值: " + currentHealth + "\n是否启用真实血量模式: " + trueHealthMode + "\n真实血量: " + trueHealth;
            Level level = target.m_9236_();
            SendMessage(level, message);
        }
        // Returns false on every call, whether or not a message was sent.
        return false;
    }
    public void SendMessage(Level level,String message){
        // Nothing is sent when m_5776_ reports true for the level.
        if (!level.m_5776_()) {
            for (Player player : level.m_6907_()) {
                player.m_213846_(Component.m_237113_(message));
            }
        }
    }

}
