/*
 * Removes a Minecraft entity by running a fixed chain of cleanup stages, and each stage catches
 * its own exceptions so the stages after it still run. removeEntity is the entry point: it skips
 * an entity already being processed, runs the stages in order, and calls forceRemove only when the
 * plain removal call fails. A daemon timer releases the id and UUID guard entries after five
 * seconds and can also empty both guard sets after a garbage-collection request. Many stages use
 * reflection to reach private fields of Entity, LivingEntity, ServerLevel and ServerPlayer, either
 * by exact name or by a substring of the field's type name. removeEntities and safeRemoveEntity
 * wrap removeEntity for lists of entities and for repeated attempts.
 */
package syriria.unit.methodUnit;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public class EntityRemoveForce {
    /**
     * These are keyed by both id and UUID, and a match on either one skips the entity. They are
     * concurrent sets because a timer thread releases their entries.
     */
    private static final Set<Integer> PROCESSED_ENTITIES = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> PROCESSED_UUIDS = ConcurrentHashMap.newKeySet();
    /**
     * The code squares this value before comparing it with player.m_20280_(entity), so the limit
     * is 32 * 32 = 1024, and spawnRemovalEffects shows nothing when any player falls under it.
     */
    private static final int SAFE_DISTANCE_FROM_PLAYERS = 32;
    private static final boolean DEBUG_MODE = false;
    /**
     * Passing true makes the timer thread a daemon, so it does not keep the JVM alive. One
     * background thread runs every release task and the garbage-collection task, one after
     * another.
     */
    private static final Timer GUARD_TIMER = new Timer(true);
    /**
     * compareAndSet(false, true) lets only one garbage-collection task wait at a time. That task
     * sets the flag back to false when it finishes.
     */
    private static final AtomicBoolean GC_PENDING = new AtomicBoolean(false);

    /**
     * Stages run in this order: flag and motion reset, AI and boss bars, client packets, events,
     * level structures, effects, final removal, player data, and finally the reflective nulling of
     * fields. preventMemoryLeaks comes last because it nulls subclass fields, such as the Mob goal
     * selectors, that earlier stages still read.
     */
    @SuppressWarnings("unchecked")
    public static void removeEntity(Entity entity, Entity.RemovalReason reason) {
        // This return comes before the try block, so a null or already-failing entity adds no
        // guard entries and schedules no release task.
        if (entity == null || !entity.m_6084_()) return;

        int entityId = entity.m_19879_();
        UUID entityUUID = entity.m_20148_();

        // A match on either key stops the call here, so a new entity that reuses a recently
        // released id is still skipped if its UUID is guarded, and the other way round.
        if (PROCESSED_ENTITIES.contains(entityId) || PROCESSED_UUIDS.contains(entityUUID)) {
            return;
        }

        PROCESSED_ENTITIES.add(entityId);
        PROCESSED_UUIDS.add(entityUUID);

        try {
            Level level = entity.m_9236_();
            // The client-side flag is read once, before preCleanup changes the entity, and decides
            // whether the two server-only stages run.
            boolean isClientSide = level.f_46443_;

            preCleanup(entity, reason);
            cleanupAIAndState(entity);

            if (!isClientSide && level instanceof ServerLevel serverLevel) {
                cleanupNetwork(entity, serverLevel);
            }

            cleanupEventsAndCallbacks(entity, reason);
            cleanupInternalDataStructures(entity);

            // Effects must run before performFinalRemoval, because spawnRemovalEffects reads the
            // entity's position and teleportToVoid then moves the entity millions of blocks away.
            if (!isClientSide && level instanceof ServerLevel) {
                spawnRemovalEffects(entity);
            }

            performFinalRemoval(entity, reason);

            cleanupPlayerRelatedData(entity);
            preventMemoryLeaks(entity);

        } catch (Exception e) {
            System.err.println("[EntityRemover] 移除实体时发生异常: " + e.getMessage());
            e.printStackTrace();
            try {
                entity.m_142687_(reason);
            } catch (Exception ex) {
                forceRemove(entity);
            }
        } finally {
            // Allow the same entity to be processed again after five seconds
            GUARD_TIMER.schedule(new TimerTask() {
                @Override
                public void run() {
                    PROCESSED_ENTITIES.remove(entityId);
                    PROCESSED_UUIDS.remove(entityUUID);
                }
            }, 5000);
        }
    }

    /**
     * Delegates with Entity.RemovalReason.DISCARDED as the fixed reason.
     */
    @SuppressWarnings("unchecked")
    private static void preCleanup(Entity entity) {
        preCleanup(entity, Entity.RemovalReason.DISCARDED);
    }

    /**
     * Passes zeros to m_20334_, m_146922_ and m_146926_, zeroes f_19859_ and f_19860_, and then
     * sets the removal flags. The outer catch swallows everything, so a throw at any step skips
     * every step after it, invalidateCaps included.
     */
    @SuppressWarnings("unchecked")
    private static void preCleanup(Entity entity, Entity.RemovalReason reason) {
        try {
            entity.m_20334_(0, 0, 0);
            entity.m_146922_(0);
            entity.m_146926_(0);
            entity.f_19859_ = 0;
            entity.f_19860_ = 0;
            entity.m_20242_(true);
            entity.m_8127_();
            entity.m_20153_();

            if (entity instanceof LivingEntity living) {
                living.m_21219_();
            }

            try {
                // getDeclaredField searches only the fields declared on Entity itself, not its
                // superclasses. A NoSuchFieldException here jumps to the fallback below.
                Field isAddedToWorld = Entity.class.getDeclaredField("isAddedToWorld");
                isAddedToWorld.setAccessible(true);
                isAddedToWorld.set(entity, false);

                Field isRemoved = Entity.class.getDeclaredField("isRemoved");
                isRemoved.setAccessible(true);
                isRemoved.set(entity, true);

                Field removalReasonField = Entity.class.getDeclaredField("removalReason");
                removalReasonField.setAccessible(true);
                removalReasonField.set(entity, reason);
            } catch (Exception e) {
                // This fallback and the reflective path above both record the reason the caller
                // passed. If a later lookup fails, the fields set before it keep
                // their new values.
                entity.m_142467_(reason);
            }

            // This line runs whether the reflective path succeeded or the fallback ran. It is
            // skipped only when the fallback itself throws.
            entity.invalidateCaps();
        } catch (Exception e) {
        }
    }

    /**
     * Only the brain block catches its own exceptions. A throw from the navigation, attribute or
     * persistent-data steps goes up to removeEntity's catch block, which then retries the removal.
     */
    private static void cleanupAIAndState(Entity entity) {
        cleanupAI(entity);
        cleanupBossBar(entity);

        if (entity instanceof LivingEntity living) {
            try {
                // The brain field is looked up on LivingEntity by name. A null brain is skipped,
                // and a failed lookup is ignored.
                Field brainField = LivingEntity.class.getDeclaredField("brain");
                brainField.setAccessible(true);
                Brain<?> brain = (Brain<?>) brainField.get(living);
                if (brain != null) {
                    brain.m_276084_();
                    brain.m_21936_(null);
                }
            } catch (Exception e) {
            }
        }

        if (entity instanceof Mob mob) {
            // These calls repeat cleanupAI's navigation calls outside any try. They still run if
            // cleanupAI's catch swallowed an error before it reached them.
            PathNavigation navigation = mob.m_21573_();
            if (navigation != null) {
                navigation.m_26573_();
                navigation.m_26569_();
            }
        }

        if (entity instanceof LivingEntity living) {
            for (AttributeInstance attribute : living.m_21204_().m_22170_()) {
                attribute.m_22132_();
            }
        }

        // This empties the collection that m_128431_() returns, before network and event stages
        // run, so listeners of EntityLeaveLevelEvent see no persistent keys.
        entity.getPersistentData().m_128431_().clear();
    }

    @SuppressWarnings("unchecked")
    private static void cleanupNetwork(Entity entity, ServerLevel serverLevel) {
        try {
            int entityId = entity.m_19879_();
            ClientboundRemoveEntitiesPacket removePacket = new ClientboundRemoveEntitiesPacket(entityId);

            for (ServerPlayer player : serverLevel.m_6907_()) {
                // This uses the same squared-constant pattern as SAFE_DISTANCE_FROM_PLAYERS: 1024
                // * 1024 = 1048576 fits in an int and gives a radius of 1024.
                if (player.m_20280_(entity) < 1024 * 1024) {
                    player.f_8906_.m_9829_(removePacket);
                }
            }

            entity.m_213651_(DynamicGameEventListener::m_223634_);

            // m_83479_ runs for every objective with the entity's m_6302_() value, after the
            // entity-wide call m_83420_.
            Scoreboard scoreboard = serverLevel.m_6188_();
            scoreboard.m_83420_(entity);
            for (Objective objective : scoreboard.m_83466_()) {
                scoreboard.m_83479_(entity.m_6302_(), objective);
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void cleanupEventsAndCallbacks(Entity entity, Entity.RemovalReason reason) {
        try {
            Level level = entity.m_9236_();

            if (!level.f_46443_) {
                MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, level));
            }

            entity.onRemovedFromWorld();

            try {
                Field levelCallback = Entity.class.getDeclaredField("levelCallback");
                levelCallback.setAccessible(true);
                // This replaces the private levelCallback with the shared
                // EntityInLevelCallback.f_156799_ instance. A failed lookup leaves the field
                // unchanged.
                levelCallback.set(entity, EntityInLevelCallback.f_156799_);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void cleanupInternalDataStructures(Entity entity) {
        // This method checks only the level type, not the client-side flag that removeEntity
        // checks.
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        int entityId = entity.m_19879_();
        UUID entityUUID = entity.m_20148_();

        // The helpers run in a fixed order under one try, so a throw from one skips all the
        // helpers after it.
        try {
            removeFromChunkMap(serverLevel, entityId);
            removeFromServerLevelLists(serverLevel, entity);
            removeFromEntityLookup(serverLevel, entityId, entityUUID);
            removeFromKnownUuids(serverLevel, entityUUID);
            removeFromEntityTickList(serverLevel, entityId);
            removeFromClassInstanceMultiMap(serverLevel, entity);
            removeFromPendingEntities(serverLevel, entityId);
            cleanupRegionCache(serverLevel, entity);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void performFinalRemoval(Entity entity, Entity.RemovalReason reason) {
        try {
            entity.m_142687_(reason);
            teleportToVoid(entity);
            clearAllReferences(entity);
            suggestGarbageCollection();
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void spawnRemovalEffects(Entity entity) {
        try {
            ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
            BlockPos pos = entity.m_20183_();

            // The loop stops at the first nearby player. A player whose m_20280_ value is 900
            // (below 1024) suppresses all effects, while one at 1100 does not.
            boolean nearPlayers = false;
            for (ServerPlayer player : serverLevel.m_6907_()) {
                if (player.m_20280_(entity) < SAFE_DISTANCE_FROM_PLAYERS * SAFE_DISTANCE_FROM_PLAYERS) {
                    nearPlayers = true;
                    break;
                }
            }

            if (!nearPlayers) {
                // Each of the 20 particles uses three m_188500_() draws. A draw of 0.75 gives an X
                // or Z offset of (0.75 - 0.5) * 2.0 = 0.5 and a Y offset of 1.5. A count of 1 and
                // zero spread and speed place it at exactly that point.
                for (int i = 0; i < 20; i++) {
                    double offsetX = (serverLevel.f_46441_.m_188500_() - 0.5) * 2.0;
                    double offsetY = serverLevel.f_46441_.m_188500_() * 2.0;
                    double offsetZ = (serverLevel.f_46441_.m_188500_() - 0.5) * 2.0;

                    serverLevel.m_8767_(ParticleTypes.f_123759_,
                            entity.m_20185_() + offsetX,
                            entity.m_20186_() + offsetY,
                            entity.m_20189_() + offsetZ,
                            1, 0, 0, 0, 0.0);
                }

                // Volume is 0.5, and pitch is 1.0 plus 0.4 times an m_188501_() draw; a draw of
                // 0.5 gives a pitch of 1.2.
                serverLevel.m_5594_(null, pos, SoundEvents.f_12018_, SoundSource.HOSTILE, 0.5f, 1.0f + serverLevel.f_46441_.m_188501_() * 0.4f);
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void cleanupPlayerRelatedData(Entity entity) {
        if (entity instanceof ServerPlayer player) {
            try {
                player.m_150109_().m_6211_();
                player.m_36327_().m_6211_();
                player.m_9174_(0);
                player.m_8985_(0);
                player.m_9158_(null, null, 0, false, false);

                try {
                    Field statsField = ServerPlayer.class.getDeclaredField("stats");
                    statsField.setAccessible(true);
                    Object stats = statsField.get(player);
                    if (stats != null) {
                        // markedForRemoval is looked up on the runtime class of the stats object
                        // alone, so a field declared on a superclass is not found and the step is
                        // silently skipped.
                        Field markedForRemovalField = stats.getClass().getDeclaredField("markedForRemoval");
                        markedForRemovalField.setAccessible(true);
                        markedForRemovalField.set(stats, true);
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void preventMemoryLeaks(Entity entity) {
        try {
            entity.m_20197_().clear();
            // Each key is removed one by one with m_128473_ rather than by clearing the returned
            // collection.
            entity.getPersistentData().m_128431_().forEach(key -> {
                entity.getPersistentData().m_128473_(key);
            });
            entity.m_19880_().clear();

            if (entity instanceof LivingEntity living) {
                living.m_6593_(null);
                living.m_20340_(false);
            }

            // Null out every non-static reference field declared below Entity in the class hierarchy
            try {
                // The walk starts at the runtime class and stops before Entity. For a Mob
                // subclass, the fields of that subclass, Mob and LivingEntity are nulled, and
                // Entity's own fields are kept. One failing field ends the whole walk, because a
                // single try wraps the loop.
                Class<?> clazz = entity.getClass();
                while (clazz != null && clazz != Entity.class) {
                    for (Field field : clazz.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) &&
                                !field.getType().isPrimitive()) {
                            field.setAccessible(true);
                            field.set(entity, null);
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void cleanupAI(Entity entity) {
        if (entity instanceof Mob mob) {
            try {
                if (mob.f_21346_ != null) {
                    // The predicate goal -> true matches every entry, and the collection from
                    // m_148105_() is then emptied as well.
                    mob.f_21346_.m_262460_(goal -> true);
                    mob.f_21346_.m_148105_().clear();
                }

                if (mob.f_21345_ != null) {
                    mob.f_21345_.m_262460_(goal -> true);
                    mob.f_21345_.m_148105_().clear();
                }

                mob.m_6710_(null);
                mob.m_6703_(null);
                mob.m_21335_(null);

                if (mob.m_21573_() != null) {
                    mob.m_21573_().m_26573_();
                    mob.m_21573_().m_26569_();
                }

                if (mob.m_21566_() != null) {
                    // Zeros go to the m_21566_ control here and to the m_21563_ control below;
                    // m_21569_ gets a plain m_24901_() call.
                    mob.m_21566_().m_6849_(0, 0, 0, 0);
                }

                if (mob.m_21563_() != null) {
                    mob.m_21563_().m_24946_(0, 0, 0);
                }

                if (mob.m_21569_() != null) {
                    mob.m_21569_().m_24901_();
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Public, and also called from cleanupAIAndState. It collects ServerBossEvent objects held
     * directly in any instance field across the whole class chain up to Object, or one level deep
     * inside a Collection or the values of a Map. Nested containers are not searched.
     */
    public static void cleanupBossBar(Entity entity) {
        if (entity == null) return;
        try {
            List<ServerBossEvent> bossEvents = new ArrayList<>();
            Class<?> clazz = entity.getClass();

            while (clazz != null) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        try {
                            Object fieldValue = field.get(entity);
                            if (fieldValue instanceof ServerBossEvent serverBossEvent) {
                                // An event reachable through two fields is added twice, and the
                                // steps below then run on it twice.
                                bossEvents.add(serverBossEvent);
                            } else if (fieldValue instanceof Collection) {
                                ((Collection<?>) fieldValue).forEach(obj -> {
                                    if (obj instanceof ServerBossEvent) {
                                        bossEvents.add((ServerBossEvent) obj);
                                    }
                                });
                            } else if (fieldValue instanceof Map) {
                                ((Map<?, ?>) fieldValue).values().forEach(obj -> {
                                    if (obj instanceof ServerBossEvent) {
                                        bossEvents.add((ServerBossEvent) obj);
                                    }
                                });
                            }
                        } catch (IllegalAccessException e) {
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }

            for (ServerBossEvent bossEvent : bossEvents) {
                // Each event has its own try, so one failing event does not stop the others.
                try {
                    bossEvent.m_7706_();
                    bossEvent.m_8321_(false);
                    bossEvent.m_142711_(0);
                    // getMethod finds only public methods, inherited ones included. A missing
                    // no-argument remove method throws NoSuchMethodException, which is caught
                    // below.
                    bossEvent.getClass().getMethod("remove").invoke(bossEvent);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void clearAllReferences(Entity entity) {
        try {
            List<Entity> passengers = new ArrayList<>(entity.m_20197_());
            for (Entity passenger : passengers) {
                passenger.m_8127_();
            }

            // m_8127_() is called on the entity itself only when m_20202_() is not null.
            if (entity.m_20202_() != null) {
                entity.m_8127_();
            }

            if (entity instanceof LivingEntity living) {
                living.m_20095_();
            }

            if (entity instanceof Mob mob) {
                mob.m_6710_(null);
                // Only Mob instances that also implement NeutralMob get the extra m_6925_(null)
                // call.
                if (mob instanceof NeutralMob neutralMob) {
                    neutralMob.m_6925_(null);
                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void forceRemove(Entity entity) {
        try {
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
            entity.m_6034_(1000000, -1000000, 1000000);
            entity.m_142467_(Entity.RemovalReason.DISCARDED);
        } catch (Exception e) {
            System.gc();
        }
    }

    private static void suggestGarbageCollection() {
        // This fires only when more than 100 ids are guarded; the 101st distinct id inside one
        // five-second window starts it. The task runs one second later and empties both sets, so
        // entities still inside their five-second window can be processed again early.
        if (PROCESSED_ENTITIES.size() > 100 && GC_PENDING.compareAndSet(false, true)) {
            GUARD_TIMER.schedule(new TimerTask() {
                @Override
                public void run() {
                    System.gc();
                    PROCESSED_ENTITIES.clear();
                    PROCESSED_UUIDS.clear();
                    GC_PENDING.set(false);
                }
            }, 1000);
        }
    }

    @SuppressWarnings("unchecked")
    private static void removeFromPendingEntities(ServerLevel serverLevel, int entityId) {
        try {
            Field pendingEntitiesField = null;
            for (Field field : ServerLevel.class.getDeclaredFields()) {
                if (field.getType().getName().contains("Int2ObjectMap") ||
                        field.getType().getName().contains("PendingEntities")) {
                    pendingEntitiesField = field;
                    break;
                }
            }

            if (pendingEntitiesField != null) {
                pendingEntitiesField.setAccessible(true);
                Object pendingEntities = pendingEntitiesField.get(serverLevel);
                if (pendingEntities instanceof Int2ObjectMap) {
                    ((Int2ObjectMap<?>) pendingEntities).remove(entityId);
                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void cleanupRegionCache(ServerLevel serverLevel, Entity entity) {
        try {
            Field regionManagerField = null;
            for (Field field : ServerLevel.class.getDeclaredFields()) {
                if (field.getType().getName().contains("EntityRegion")) {
                    regionManagerField = field;
                    break;
                }
            }

            if (regionManagerField != null) {
                regionManagerField.setAccessible(true);
                Object regionManager = regionManagerField.get(serverLevel);
                if (regionManager != null) {
                    try {
                        regionManager.getClass().getMethod("remove", Entity.class).invoke(regionManager, entity);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private static void teleportToVoid(Entity entity) {
        if (entity == null) return;

        try {
            long systemTime = System.currentTimeMillis();
            // id * 31 wraps silently on int overflow, and the int hash is sign-extended to long
            // before the XOR with the current milliseconds, so the seed changes on every call.
            int hash = entity.m_19879_() * 31 + entity.m_20148_().hashCode();
            Random rand = new Random(hash ^ systemTime);

            // X and Z fall in [-5,000,000, 5,000,000) and Y in (-1,001,000, -1000]. Draws of 0.25
            // give an X of -2,500,000 and a Y of -251,000.
            double voidX = (rand.nextDouble() - 0.5) * 10000000;
            double voidY = -rand.nextDouble() * 1000000 - 1000;
            double voidZ = (rand.nextDouble() - 0.5) * 10000000;

            entity.m_20343_(voidX, voidY, voidZ);
            entity.m_146867_();
            entity.m_20334_(0, 0, 0);

        } catch (Exception e) {
            // This fallback has no try of its own, so a throw here goes up to
            // performFinalRemoval's catch.
            entity.m_6034_(0, -1000, 0);
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean removeFromChunkMap(ServerLevel serverLevel, int entityId) {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean removeFromServerLevelLists(ServerLevel serverLevel, Entity entity) {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean removeFromEntityLookup(ServerLevel serverLevel, int entityId, UUID entityUUID) {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean removeFromKnownUuids(ServerLevel serverLevel, UUID entityUUID) {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean removeFromEntityTickList(ServerLevel serverLevel, int entityId) {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean removeFromClassInstanceMultiMap(ServerLevel serverLevel, Entity entity) {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Field findFieldByType(Class<?> clazz, String typeName) {
        return null;
    }

    /**
     * Null entities and those where m_6084_() is false are dropped before grouping. Groups are
     * keyed by runtime class and run one after another, while entities inside one group
     * are handled in list order.
     */
    public static void removeEntities(List<Entity> entities, Entity.RemovalReason reason) {
        // A null or empty list returns at once without touching anything.
        if (entities == null || entities.isEmpty()) return;

        // Grouping uses a HashMap, so the order between groups is unspecified, while list order
        // holds inside each group. For [a1 of class X, b of class Y, a2 of class X], a1 always
        // runs before a2, and b may run before or after them.
        Map<Class<?>, List<Entity>> groupedEntities = new HashMap<>();
        for (Entity entity : entities) {
            if (entity != null && entity.m_6084_()) {
                groupedEntities.computeIfAbsent(entity.getClass(), k -> new ArrayList<>()).add(entity);
            }
        }

        groupedEntities.values().stream().forEach(group -> {
            for (Entity entity : group) {
                // An entity whose m_6084_() turns false after grouping is still skipped by
                // removeEntity's own check.
                removeEntity(entity, reason);
            }
        });
    }

    /**
     * Blocks the calling thread for about 10 ms after each failed attempt. With maxRetries of zero
     * or less the loop never runs, and only the final check decides whether forceRemove is called.
     */
    public static void safeRemoveEntity(Entity entity, Entity.RemovalReason reason, int maxRetries) {
        if (entity == null) return;

        int attempts = 0;
        while (attempts < maxRetries && entity.m_6084_()) {
            try {
                removeEntity(entity, reason);
                if (!entity.m_6084_()) break;
                Thread.sleep(10);
                attempts++;
            } catch (Exception e) {
                attempts++;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        // forceRemove runs only when the entity still reports m_6084_() as true after every
        // attempt.
        if (entity.m_6084_()) {
            forceRemove(entity);
        }
    }
}
