package syriria.unit.methodUnit;

import syriria.gameContent.entity.baseEntity.Pollution;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EffectAddUnit {

    /**
     * Gives the effect to every Pollution living entity inside a cube of half-width range around
     * the source. The source itself is included if it is Pollution. With range 4 the cube is 8
     * blocks wide, so its corners lie about 6.9 blocks away.
     */
    public static void buffadd(LivingEntity source,float range,MobEffect mobEffect,int effecttime,int effectlevel){
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        // Create AABB bounding box (centered at source, extends ±range on each axis)
        List<Entity> entities = level.m_45976_(
                Entity.class,
                new AABB(
                        center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                        center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range
                )
        );

        // Apply the effect to Pollution entities in range
        for (Entity entity : entities) {
            // Only Pollution living entities, skipping players in creative or spectator mode
            if (entity instanceof Pollution && !(entity instanceof Player player && (player.m_150110_().f_35937_ || player.m_5833_()))
                    && entity instanceof LivingEntity livingEntity) {
                ((LivingEntity) entity).m_7292_(new MobEffectInstance(mobEffect, effecttime, effectlevel, false, true));
            }
        }
    }

    /**
     * Counterpart of buffadd over the same cube. It targets every other living entity that is not
     * Pollution and never the source. In both methods, players with the f_35937_ ability flag, or
     * for whom m_5833_ holds, are skipped.
     */
    public static void targetbuffadd(LivingEntity source,float range,MobEffect mobEffect,int effecttime,int effectlevel){
        Level level = source.m_9236_();
        Vec3 center = source.m_20182_();

        // Create AABB bounding box (centered at source, extends ±range on each axis)
        List<Entity> entities = level.m_45976_(
                Entity.class,
                new AABB(
                        center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range,
                        center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range
                )
        );

        // Apply the effect to non-Pollution entities in range, except the source
        for (Entity entity : entities) {
            // Skip Pollution, non-LivingEntity, source, and players in creative or spectator mode
            if (!(entity instanceof Pollution) && entity != source
                    && !(entity instanceof Player player && (player.m_150110_().f_35937_ || player.m_5833_()))
                    && entity instanceof LivingEntity livingEntity) {
                ((LivingEntity) entity).m_7292_(new MobEffectInstance(mobEffect, effecttime, effectlevel, false, true));
            }
        }
    }

}
