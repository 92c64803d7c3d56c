package syriria.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class EntitySetHealther {

    /**
     * Keys 1 to 8, filled once in the static block; level 8 reads levels 1 to 7 back out of this
     * map when it runs.
     */
    private static final Map<Integer, HealthMethod> HEALTH_METHODS = new HashMap<>();

    static {
        // Must run before any call, since setHealth and UltimateHealthSet both read the map and
        // find nothing in it otherwise.
        initializeHealthMethods();
    }

    /**
     * Sets the health of any living entity to the specified value using the method of the given level.
     * @param entity The entity whose health to set
     * @param health The health value to set (0-∞)
     * @param level The method level to use, clamped to 1-8
     * @return true if health was successfully set
     */
    public static boolean setHealth(Entity entity, float health, int level) {
        // A null entity also fails this check, so null and non-living entities both return false.
        if (!(entity instanceof LivingEntity)) {
            return false;
        }

        LivingEntity livingEntity = (LivingEntity) entity;
        // Out-of-range levels are clamped rather than rejected: 0 or -5 becomes 1, and 12 becomes
        // 8.
        int effectiveLevel = Math.max(1, Math.min(level, 8));

        HealthMethod method = HEALTH_METHODS.get(effectiveLevel);
        if (method != null) {
            try {
                // Any exception a level throws is swallowed here and reported as false.
                return method.execute(livingEntity, health);
            } catch (Exception e) {
                // Silent failure
            }
        }

        return false;
    }

    /**
     * Sets health automatically trying all available levels until one works
     * @param entity The entity whose health to set
     * @param health The health value to set
     * @return true if successful with any level
     */
    public static boolean setHealthAuto(Entity entity, float health) {
        // Levels run in order and stop at the first true. Level 6 returns true whenever it
        // finishes without throwing, so levels 7 and 8 run only if level 6 throws.
        for (int level = 1; level <= 8; level++) {
            if (setHealth(entity, health, level)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets invulnerability status of an entity
     * @param entity The entity to modify
     * @param invulnerable Whether the entity should be invulnerable
     * @param level The level of force to use
     * @return true if successful
     */
    public static boolean setInvulnerable(Entity entity, boolean invulnerable, int level) {
        if (!(entity instanceof LivingEntity)) {
            return false;
        }

        LivingEntity livingEntity = (LivingEntity) entity;

        try {
            // Unlike setHealth, the level is not clamped: 0, negatives and anything above 3 all
            // take the default branch.
            switch (level) {
                case 1: // Basic invulnerability
                    return setInvulnerableBasic(livingEntity, invulnerable);
                case 2: // Deep field modification
                    return setInvulnerableDeep(livingEntity, invulnerable);
                case 3: // Player abilities
                    return setInvulnerableAttributes(livingEntity, invulnerable);
                default: // Maximum force
                    return setInvulnerableDeep(livingEntity, invulnerable);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets maximum health of an entity
     * @param entity The entity to modify
     * @param maxHealth The maximum health value
     * @param level The level of force to use
     * @return true if successful
     */
    public static boolean setMaxHealth(Entity entity, float maxHealth, int level) {
        if (!(entity instanceof LivingEntity)) {
            return false;
        }

        LivingEntity livingEntity = (LivingEntity) entity;

        try {
            // Level is not clamped; 0, negatives and anything above 3 use the reflection branch.
            switch (level) {
                case 1: // Standard set max health
                    return setMaxHealthBasic(livingEntity, maxHealth);
                case 2: // Attribute-based
                    return setMaxHealthAttributes(livingEntity, maxHealth);
                case 3: // Reflection
                    return setMaxHealthReflection(livingEntity, maxHealth);
                default: // Deep reflection
                    return setMaxHealthReflection(livingEntity, maxHealth);
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static void initializeHealthMethods() {
        // Level 1: Standard health setting
        HEALTH_METHODS.put(1, new StandardHealthSet());

        // Level 2: Enhanced with immediate damage/heal
        HEALTH_METHODS.put(2, new EnhancedHealthSet());

        // Level 3: Field reflection
        HEALTH_METHODS.put(3, new ReflectionHealthSet());

        // Level 4: Attribute manipulation
        HEALTH_METHODS.put(4, new AttributeHealthSet());

        // Level 5: Memory manipulation
        HEALTH_METHODS.put(5, new MemoryHealthSet());

        // Level 6: Ultimate reflection
        HEALTH_METHODS.put(6, new UltimateReflectionSet());

        // Level 7: Nuclear option
        HEALTH_METHODS.put(7, new NuclearHealthSet());

        // Level 8: Ultimate power (combines all previous levels)
        HEALTH_METHODS.put(8, new UltimateHealthSet());
    }

    // Health setting method interface
    private interface HealthMethod {
        boolean execute(LivingEntity entity, float health) throws Exception;
    }

    // Level 1: Standard health setting
    private static class StandardHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) {
            entity.m_21153_(health);
            // Success means the value read back is within 0.1 of the request: asking for 20 passes
            // at 19.95 and fails at 19.8.
            return Math.abs(entity.m_21223_() - health) < 0.1f;
        }
    }

    // Level 2: Enhanced with immediate damage/heal
    private static class EnhancedHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) {
            // Apply damage or heal immediately to override any modifications
            for (int i = 0; i < 3; i++) {
                entity.m_21153_(health);
                entity.m_5634_(health - entity.m_21223_());
            }

            // Reset damage timers
            entity.f_20916_ = 0;
            entity.f_19802_ = 0;

            return Math.abs(entity.m_21223_() - health) < 0.1f;
        }
    }

    // Level 3: Field reflection
    private static class ReflectionHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) throws Exception {
            // Try common health field names
            String[] healthFields = {"health", "field_70173_aa", "f_20919_"};

            // The first name that exists is written and true is returned without reading the value
            // back. Only a missing name moves on to the next; any other exception propagates.
            for (String fieldName : healthFields) {
                try {
                    Field healthField = LivingEntity.class.getDeclaredField(fieldName);
                    healthField.setAccessible(true);
                    healthField.setFloat(entity, health);
                    return true;
                } catch (NoSuchFieldException e) {
                    continue;
                }
            }

            // If specific fields fail, try all float fields as fallback
            Field[] fields = LivingEntity.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == float.class) {
                    field.setAccessible(true);
                    try {
                        field.setFloat(entity, health);
                    } catch (Exception ignored) {}
                }
            }

            return Math.abs(entity.m_21223_() - health) < 0.1f;
        }
    }

    // Level 4: Attribute manipulation
    private static class AttributeHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) throws Exception {
            // Without this attribute nothing is written, so the result depends only on the health
            // the entity already had.
            if (entity.m_21204_().m_22171_(Attributes.f_22276_)) {
                // Set max health attribute
                entity.m_21051_(Attributes.f_22276_).m_22100_(Math.max(health, 1.0));

                // Set current health
                entity.m_21153_(health);

                // Force update all dirty attributes
                entity.m_21204_().m_22170_().forEach(attr -> attr.m_22100_(attr.m_22115_()));
            }

            return Math.abs(entity.m_21223_() - health) < 0.1f;
        }
    }

    // Level 5: Memory manipulation
    private static class MemoryHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) throws Exception {
            // Set all possible health-related fields
            setAllHealthRelatedFields(entity, health);

            // Reset damage states
            setDamageStates(entity);

            // Final verification
            return verifyHealthSet(entity, health);
        }

        private void setAllHealthRelatedFields(LivingEntity entity, float health) throws Exception {
            // Target all instance fields that might be health-related
            Field[] fields = entity.getClass().getDeclaredFields();

            for (Field field : fields) {
                if (field.getType() == float.class) {
                    field.setAccessible(true);
                    String fieldName = field.getName().toLowerCase();

                    // Check if this might be a health-related field
                    if (fieldName.contains("health") || fieldName.contains("life") ||
                            fieldName.contains("hp") || fieldName.contains("hit")) {
                        try {
                            field.setFloat(entity, health);
                        } catch (Exception ignored) {}
                    }
                }
            }

            // Also set every float field of the superclasses
            Class<?> superClass = entity.getClass().getSuperclass();
            // Stops before Object. For a direct LivingEntity subclass, this covers LivingEntity
            // and Entity.
            while (superClass != null && superClass != Object.class) {
                for (Field field : superClass.getDeclaredFields()) {
                    if (field.getType() == float.class) {
                        field.setAccessible(true);
                        try {
                            field.setFloat(entity, health);
                        } catch (Exception ignored) {}
                    }
                }
                superClass = superClass.getSuperclass();
            }
        }

        private void setDamageStates(LivingEntity entity) throws Exception {
            // These fields often interfere with health settings
            String[] damageFields = {"hurtTime", "deathTime", "invulnerableTime"};

            // Names that do not exist on LivingEntity are skipped without error.
            for (String fieldName : damageFields) {
                try {
                    Field field = LivingEntity.class.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    field.setInt(entity, 0);
                } catch (Exception ignored) {}
            }
        }

        private boolean verifyHealthSet(LivingEntity entity, float expectedHealth) {
            // Check a few times, 10 ms apart, whether the health stayed
            for (int i = 0; i < 5; i++) {
                if (Math.abs(entity.m_21223_() - expectedHealth) < 0.1f) {
                    return true;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops checking early, which returns false.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return false;
        }
    }

    // Level 6: Ultimate reflection
    private static class UltimateReflectionSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) throws Exception {
            // Nuclear option: modify every possible field in the entire hierarchy
            nuclearReflectionAttack(entity, health);
            // Returns true whatever the entity's health is afterwards.
            return true; // Always consider success for ultimate
        }

        private void nuclearReflectionAttack(LivingEntity entity, float health) throws Exception {
            Class<?> clazz = entity.getClass();

            // Walks up to and including Object. Every float field is set to the health value, and
            // every int field is set to 0.
            while (clazz != null) {
                Field[] fields = clazz.getDeclaredFields();

                for (Field field : fields) {
                    field.setAccessible(true);

                    try {
                        if (field.getType() == float.class) {
                            field.setFloat(entity, health); // Set ALL float fields to health value
                        } else if (field.getType() == int.class) {
                            field.setInt(entity, 0); // Reset all integer states
                        } else if (field.getType() == boolean.class) {
                            // Clear all death-related boolean states
                            String fieldName = field.getName().toLowerCase();
                            if (fieldName.contains("dead") || fieldName.contains("death")) {
                                field.setBoolean(entity, false);
                            }
                        }
                    } catch (Exception ignored) {}
                }

                clazz = clazz.getSuperclass();
            }
        }
    }

    // Level 7: Nuclear health setting
    private static class NuclearHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) throws Exception {
            // Combine levels 3 to 5
            new ReflectionHealthSet().execute(entity, health);
            new AttributeHealthSet().execute(entity, health);
            new MemoryHealthSet().execute(entity, health);

            // Invoke health-related methods by name
            forceHealthUpdate(entity, health);

            // Corrupt health system
            corruptHealthSystem(entity);

            return true;
        }

        private void forceHealthUpdate(LivingEntity entity, float health) throws Exception {
            // Call every declared health/damage method taking no argument or a single float
            Method[] methods = entity.getClass().getDeclaredMethods();
            for (Method method : methods) {
                String methodName = method.getName().toLowerCase();
                if (methodName.contains("health") || methodName.contains("heal") || methodName.contains("hurt") || methodName.contains("damage")) {
                    method.setAccessible(true);
                    try {
                        if (method.getParameterCount() == 0) {
                            method.invoke(entity);
                        } else if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == float.class) {
                            method.invoke(entity, health);
                        }
                    } catch (Exception ignored) {}
                }
            }
        }

        private void corruptHealthSystem(LivingEntity entity) throws Exception {
            // Corrupt all health-related boolean flags
            Field[] fields = entity.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == boolean.class) {
                    field.setAccessible(true);
                    String fieldName = field.getName().toLowerCase();
                    if (fieldName.contains("dead") || fieldName.contains("death") ||
                            fieldName.contains("invulnerable") || fieldName.contains("god")) {
                        try {
                            field.setBoolean(entity, false);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
    }

    // Level 8: Ultimate health setting
    private static class UltimateHealthSet implements HealthMethod {
        @Override
        public boolean execute(LivingEntity entity, float health) throws Exception {
            // Apply every previous level in turn
            for (int i = 1; i <= 7; i++) {
                HealthMethod method = HEALTH_METHODS.get(i);
                if (method != null) {
                    try {
                        method.execute(entity, health);
                    } catch (Exception ignored) {}
                }
            }

            // Runs after every level, whether or not those levels succeeded.
            createSystemInterference();

            return true;
        }

        private void createSystemInterference() {
            // Start ten threads that do nothing
            Thread[] threads = new Thread[10];
            for (int i = 0; i < threads.length; i++) {
                // Started and never joined; each thread ends as soon as it starts.
                threads[i] = new Thread(() -> {});
                threads[i].start();
            }
        }
    }

    // Invulnerability helpers
    private static boolean setInvulnerableBasic(LivingEntity entity, boolean invulnerable) throws Exception {
        // Looked up on Entity; the first name that exists is set and the rest are not tried.
        String[] invulnFields = {"invulnerable", "field_70178_ae", "f_20923_"};

        for (String fieldName : invulnFields) {
            try {
                Field field = Entity.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.setBoolean(entity, invulnerable);
                return true;
            } catch (NoSuchFieldException e) {
                continue;
            }
        }
        return false;
    }

    private static boolean setInvulnerableDeep(LivingEntity entity, boolean invulnerable) throws Exception {
        // Runtime class and its superclasses. Returns true only when a matching field was set.
        boolean changed = false;
        for (Class<?> clazz = entity.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType() == boolean.class) {
                field.setAccessible(true);
                String fieldName = field.getName().toLowerCase();
                if (fieldName.contains("invulnerable") || fieldName.contains("god") ||
                        fieldName.contains("undying") || fieldName.contains("immortal")) {
                    try {
                        field.setBoolean(entity, invulnerable);
                        changed = true;
                    } catch (Exception ignored) {}
                }
            }
        }
        }
        return changed;
    }

    private static boolean setInvulnerableAttributes(LivingEntity entity, boolean invulnerable) throws Exception {
        // Set player invulnerability abilities
        if (entity instanceof Player) {
            Player player = (Player) entity;
            // Only players have this path; any other entity returns false.
            player.m_150110_().f_35934_ = invulnerable;
            return true;
        }
        return false;
    }

    // Max health helpers
    private static boolean setMaxHealthBasic(LivingEntity entity, float maxHealth) {
        // Returns false without writing anything when the entity lacks this attribute.
        if (entity.m_21204_().m_22171_(Attributes.f_22276_)) {
            entity.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
            return true;
        }
        return false;
    }

    private static boolean setMaxHealthAttributes(LivingEntity entity, float maxHealth) throws Exception {
        setMaxHealthBasic(entity, maxHealth);
        // Force update all syncable attributes
        entity.m_21204_().m_22145_().forEach(attr -> attr.m_22100_(attr.m_22115_()));
        return true;
    }

    private static boolean setMaxHealthReflection(LivingEntity entity, float maxHealth) throws Exception {
        // Only the first float field whose name contains both "max" and "health" is written.
        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.getType() == float.class) {
                field.setAccessible(true);
                String fieldName = field.getName().toLowerCase();
                if (fieldName.contains("max") && fieldName.contains("health")) {
                    try {
                        field.setFloat(entity, maxHealth);
                        return true;
                    } catch (Exception ignored) {}
                }
            }
        }
        return false;
    }

    /**
     * Batch operation to set health for multiple entities
     */
    public static void setHealthAll(Iterable<Entity> entities, float health, int level) {
        // Each entity is handled on its own and the results are discarded. Non-living entities are
        // skipped because setHealth returns false for them.
        for (Entity entity : entities) {
            setHealth(entity, health, level);
        }
    }

    /**
     * Convenience method to make entity invulnerable
     */
    public static boolean makeInvulnerable(Entity entity, int level) {
        return setInvulnerable(entity, true, level);
    }

    /**
     * Convenience method to make entity vulnerable
     */
    public static boolean makeVulnerable(Entity entity, int level) {
        return setInvulnerable(entity, false, level);
    }

    /**
     * Convenience method to kill any entity
     */
    public static boolean killEntity(Entity entity, int level) {
        // At level 4, the max-health attribute is floored at 1 while current health is still set
        // to 0.
        return setHealth(entity, 0.0f, level);
    }

    /**
     * Convenience method to fully heal any entity
     */
    public static boolean fullyHeal(Entity entity, int level) {
        if (!(entity instanceof LivingEntity)) {
            return false;
        }

        LivingEntity livingEntity = (LivingEntity) entity;
        // Read before any level runs, so the target is the value m_21233_ returned at this moment.
        float maxHealth = livingEntity.m_21233_();
        return setHealth(entity, maxHealth, level);
    }
}
