/*
 * Resets numeric values in a living entity's synced data to zero through reflection, leaving its
 * health value alone. getVanillaHealthId finds the health data ID from LivingEntity's accessor
 * fields and caches it, and getItemsByIdMap reads the data container's private itemsById map.
 * clearExternalEntityData walks the static EntityDataAccessor fields of the entity's class chain.
 * clearExternalEntityDataAdvanced instead walks the map's IDs and maps each back to an accessor
 * through findAccessorById. Both stop when the health ID or the map is unavailable. Exceptions are
 * swallowed throughout, so a failure leaves the entity untouched or partly reset.
 */
package syriria.unit.methodUnit;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;

public class EntityCleaner {

    /**
     * 缓存原版生命值的数据ID，避免重复查找
     * 原版实体中生命值的数据访问器是在 LivingEntity 类中定义的。
     * 注意：不同实体类型（如猪、牛）继承自 LivingEntity，它们的生命值数据ID相同。
     */
    private static Integer VANILLA_HEALTH_ID_CACHE = null;

    /**
     * 获取原版生命值的数据ID（安全获取，避免硬编码）
     * 通过反射查找 LivingEntity 类中的 DATA_HEALTH_ID 静态字段。
     */
    private static int getVanillaHealthId() {
        // Only a found ID is cached, so when lookup fails every call repeats the full reflective
        // search.
        if (VANILLA_HEALTH_ID_CACHE != null) {
            return VANILLA_HEALTH_ID_CACHE;
        }
        // -1 stays the result when both lookups fail; the clear methods treat it as a signal to do
        // nothing.
        int healthId = -1;

        try {
            try {
                // 尝试通过反射获取私有静态字段 DATA_HEALTH_ID
                // 字段名在混淆后可能变化，但在开发环境中是 "DATA_HEALTH_ID"
                Field dataHealthIdField = LivingEntity.class.getDeclaredField("DATA_HEALTH_ID");
                // The field is private, so access must be forced before get; a failure here
                // reaches the outer catch with healthId still -1.
                dataHealthIdField.setAccessible(true); // 获取私有字段的访问权限
                @SuppressWarnings("unchecked")
                EntityDataAccessor<Float> dataAccessor = (EntityDataAccessor<Float>) dataHealthIdField.get(null); // 静态字段，对象参数为 null
                healthId = dataAccessor.m_135015_(); // 使用 SRG 名称获取 ID
            } catch (NoSuchFieldException e) {
                // 字段名可能被混淆或更改：遍历 LivingEntity 的静态字段，
                // 取第一个序列化器为浮点数类型的 EntityDataAccessor
                for (Field field : LivingEntity.class.getDeclaredFields()) {
                    // The fallback takes the ID of the first static accessor, in getDeclaredFields
                    // order, whose serializer is the f_135029_ instance; other accessor types are
                    // passed over.
                    if (Modifier.isStatic(field.getModifiers()) && EntityDataAccessor.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        try {
                            EntityDataAccessor<?> potentialAccessor = (EntityDataAccessor<?>) field.get(null);
                            if (potentialAccessor.m_135016_() == EntityDataSerializers.f_135029_) { // EntityDataSerializers.FLOAT
                                healthId = potentialAccessor.m_135015_();
                                break; // 找到候选者
                            }
                        } catch (Exception ex) {
                            // 忽略单个字段访问异常
                        }
                    }
                }
            }

            // Caching happens only here, after a successful lookup by either route.
            if (healthId != -1) {
                VANILLA_HEALTH_ID_CACHE = healthId;
            }
        } catch (Exception e) {
            // 捕获其他可能的异常（如访问权限异常）
        }

        return healthId;
    }

    /**
     * 通过反射获取 SynchedEntityData 的 itemsById 映射（序列化数据映射）
     * @param entityData 实体的数据同步容器
     * @return 数据ID -> DataItem 的映射，如果获取失败则返回 null
     */
    private static Map<Integer, SynchedEntityData.DataItem<?>> getItemsByIdMap(SynchedEntityData entityData) {
        if (entityData == null) return null;
        try {
            // The private field is looked up by this exact name; if it is absent or unreadable the
            // catch returns null and every caller returns without changes.
            Field itemsByIdField = SynchedEntityData.class.getDeclaredField("itemsById");
            itemsByIdField.setAccessible(true);
            Object mapObj = itemsByIdField.get(entityData);
            // A null or non-map value also yields null rather than a failed cast; the cast below
            // checks only that it is a Map, not its key and value types.
            if (!(mapObj instanceof Map<?, ?>)) return null;

            @SuppressWarnings("unchecked")
            Map<Integer, SynchedEntityData.DataItem<?>> itemsById = (Map<Integer, SynchedEntityData.DataItem<?>>) mapObj;
            return itemsById;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过反射清空实体数据同步容器中的外部数据（整型、浮点型、双精度类型的项重置为 0）。
     * 不影响原版生命值。
     *
     * @param entity 目标实体（例如牛）
     *
     * @see SynchedEntityData
     * @see EntityDataAccessor
     */
    public static void clearExternalEntityData(LivingEntity entity) {
        if (entity == null) return;

        try {
            // 1. 获取实体的数据同步容器
            SynchedEntityData entityData = entity.m_20088_();
            Map<Integer, SynchedEntityData.DataItem<?>> itemsById = getItemsByIdMap(entityData);
            // In this method the map serves only as an emptiness check; the items reset come from
            // the accessor fields, not from the map.
            if (itemsById == null || itemsById.isEmpty()) return;

            boolean hasCleared = false;

            // 2. 获取原版生命值的ID
            int vanillaHealthId = getVanillaHealthId();
            // Without a known health ID no item can be excluded, so nothing is reset.
            if (vanillaHealthId == -1) {
                // 如果无法获取生命值ID，为安全起见，中止操作
                return;
            }

            // 3. 遍历实体类及其父类中定义的所有静态 EntityDataAccessor 字段
            for (Class<?> clazz = entity.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                // The chain runs from the runtime class up to, but not including, Object, so
                // accessors declared by subclasses and by LivingEntity and its superclasses are
                // all visited.
                for (Field field : clazz.getDeclaredFields()) {
                    // The try is per field: an exception on one field skips only that field, and
                    // resets already done stay in place.
                    try {
                        if (Modifier.isStatic(field.getModifiers()) && EntityDataAccessor.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            EntityDataAccessor<?> accessor = (EntityDataAccessor<?>) field.get(null);
                            if (accessor != null) {
                                int dataId = accessor.m_135015_();

                                // 4. 跳过原版生命值的数据项
                                if (dataId != vanillaHealthId) {
                                    // 5. 获取序列化器与当前值，并按类型重置
                                    EntityDataSerializer<?> serializer = accessor.m_135016_();
                                    // The current value is read only to recognise doubles, which
                                    // are matched by the value's runtime type rather than by a
                                    // serializer constant.
                                    Object currentValue = entityData.m_135370_(accessor); // 获取当前值

                                    // Int is tested before float and float before double; items of
                                    // any other type keep their values.
                                    if (serializer == EntityDataSerializers.f_135028_) { // EntityDataSerializers.INT
                                        @SuppressWarnings("unchecked")
                                        EntityDataAccessor<Integer> intAccessor = (EntityDataAccessor<Integer>) accessor;
                                        entityData.m_135381_(intAccessor, 0);
                                        hasCleared = true;
                                    } else if (serializer == EntityDataSerializers.f_135029_) { // EntityDataSerializers.FLOAT
                                        @SuppressWarnings("unchecked")
                                        EntityDataAccessor<Float> floatAccessor = (EntityDataAccessor<Float>) accessor;
                                        entityData.m_135381_(floatAccessor, 0.0f);
                                        hasCleared = true;
                                    } else if (currentValue instanceof Double) {
                                        @SuppressWarnings("unchecked")
                                        EntityDataAccessor<Double> doubleAccessor = (EntityDataAccessor<Double>) accessor;
                                        entityData.m_135381_(doubleAccessor, 0.0d);
                                        hasCleared = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 单个字段处理失败，忽略
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 只清除指定类型的外部数据项（例如，仅清除所有整数类型的数据项）。
     * @param clearInt 是否清除所有整数数据项
     * @param clearFloat 是否清除所有浮点数数据项
     * @param clearDouble 是否清除所有双精度数数据项
     */
    public static void clearExternalEntityDataAdvanced(LivingEntity entity, boolean clearInt, boolean clearFloat, boolean clearDouble) {
        if (entity == null) return;

        try {
            SynchedEntityData entityData = entity.m_20088_();
            Map<Integer, SynchedEntityData.DataItem<?>> itemsById = getItemsByIdMap(entityData);
            if (itemsById == null || itemsById.isEmpty()) return;

            int vanillaHealthId = getVanillaHealthId();
            if (vanillaHealthId == -1) return;

            // 遍历所有数据项ID
            for (Map.Entry<Integer, SynchedEntityData.DataItem<?>> entry : itemsById.entrySet()) {
                // Unlike clearExternalEntityData, this walks the IDs actually present in the
                // entity's data and resolves each back to its accessor.
                int dataId = entry.getKey();

                // 跳过生命值
                if (dataId == vanillaHealthId) {
                    continue;
                }

                // 查找对应的访问器
                EntityDataAccessor<?> accessor = findAccessorById(entity, dataId);
                // An ID that no static accessor in the class chain declares cannot be written here
                // and is left unchanged.
                if (accessor == null) continue;

                try {
                    EntityDataSerializer<?> serializer = accessor.m_135016_();
                    Object currentValue = entityData.m_135370_(accessor);

                    // Each branch also needs its flag: with clearInt false, clearFloat true and
                    // clearDouble false, only items with the f_135029_ serializer are zeroed, and
                    // an int item falls through the other branches unchanged.
                    if (clearInt && serializer == EntityDataSerializers.f_135028_) { // INT
                        @SuppressWarnings("unchecked")
                        EntityDataAccessor<Integer> intAccessor = (EntityDataAccessor<Integer>) accessor;
                        entityData.m_135381_(intAccessor, 0);
                    } else if (clearFloat && serializer == EntityDataSerializers.f_135029_) { // FLOAT
                        @SuppressWarnings("unchecked")
                        EntityDataAccessor<Float> floatAccessor = (EntityDataAccessor<Float>) accessor;
                        entityData.m_135381_(floatAccessor, 0.0f);
                    } else if (clearDouble && currentValue instanceof Double) { // DOUBLE
                        @SuppressWarnings("unchecked")
                        EntityDataAccessor<Double> doubleAccessor = (EntityDataAccessor<Double>) accessor;
                        entityData.m_135381_(doubleAccessor, 0.0d);
                    }
                } catch (Exception e) {
                    // 单个项目重置失败，安全地忽略
                }
            }
        } catch (Exception e) {
            // 整个方法失败，安全地忽略
        }
    }

    /**
     * 反向查找：通过数据ID查找对应的EntityDataAccessor
     * Map只给了ID，因此需要在实体类中找到定义了该ID的字段。
     * @param entity 实体
     * @param targetId 要查找的数据ID
     * @return 对应的 EntityDataAccessor，找不到则返回 null
     */
    private static EntityDataAccessor<?> findAccessorById(LivingEntity entity, int targetId) {
        // 遍历实体类及其父类的所有字段，查找符合条件的静态字段
        for (Class<?> clazz = entity.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            // Classes are searched from the most derived upward, and the first static accessor
            // whose ID equals targetId is returned; each call repeats this full scan.
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    // 检查字段是否是静态的且类型是 EntityDataAccessor
                    if (Modifier.isStatic(field.getModifiers()) && EntityDataAccessor.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        EntityDataAccessor<?> accessor = (EntityDataAccessor<?>) field.get(null); // 静态字段，对象为null
                        if (accessor != null && accessor.m_135015_() == targetId) {
                            // 找到了定义该ID的字段
                            return accessor;
                        }
                    }
                } catch (Exception e) {
                    // 忽略字段访问异常
                }
            }
        }
        // Null tells callers the ID has no accessor; the advanced clear then skips the ID and the
        // info listing prints a placeholder name and a null value.
        return null; // 遍历完所有字段仍未找到
    }

    /**
     * 获取实体所有外部数据项的详细信息（用于调试）
     */
    public static List<String> getExternalDataInfo(LivingEntity entity) {
        List<String> info = new ArrayList<>();
        // A null entity yields an empty list, as does a missing data map below, with no header
        // lines.
        if (entity == null) return info;

        try {
            SynchedEntityData entityData = entity.m_20088_();
            Map<Integer, SynchedEntityData.DataItem<?>> itemsById = getItemsByIdMap(entityData);
            if (itemsById == null) return info;

            // This method does not stop on -1; the listing still runs, and the loop then skips
            // only an item whose ID equals the returned value.
            int vanillaHealthId = getVanillaHealthId();

            info.add("实体: " + entity.m_7755_().getString());
            // The total includes the health item, so a map of 10 items that holds it shows 10 here
            // and reports 9 external items at the end.
            info.add("总数据项数: " + itemsById.size());
            info.add("原版生命值ID: " + vanillaHealthId);

            int externalCount = 0;
            for (Map.Entry<Integer, SynchedEntityData.DataItem<?>> entry : itemsById.entrySet()) {
                int dataId = entry.getKey();
                if (dataId == vanillaHealthId) continue;

                externalCount++;
                EntityDataAccessor<?> accessor = findAccessorById(entity, dataId);
                // The field name comes from a second scan of the class chain that matches by ID.
                String fieldName = (accessor != null) ? findFieldNameByAccessor(entity, accessor) : "未知字段";
                Object value = (accessor != null) ? entityData.m_135370_(accessor) : null;

                info.add(String.format("  ID: %d, 字段: %s, 值: %s, 类型: %s",
                        dataId,
                        fieldName,
                        value,
                        value != null ? value.getClass().getSimpleName() : "null"));
            }

            info.add("外部数据项数: " + externalCount);

        } catch (Exception e) {
            // On an exception the list keeps the lines already added and ends with this error line
            // instead of the external count.
            info.add("获取数据信息时出错: " + e.getMessage());
        }

        return info;
    }

    /**
     * 根据EntityDataAccessor找到对应的字段名（用于调试）
     */
    private static String findFieldNameByAccessor(LivingEntity entity, EntityDataAccessor<?> targetAccessor) {
        for (Class<?> clazz = entity.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    if (Modifier.isStatic(field.getModifiers()) && EntityDataAccessor.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        EntityDataAccessor<?> accessor = (EntityDataAccessor<?>) field.get(null);
                        // Matching is by ID, not by accessor identity, so the name returned is
                        // that of the first field in the chain sharing the ID.
                        if (accessor != null && accessor.m_135015_() == targetAccessor.m_135015_()) {
                            return field.getName();
                        }
                    }
                } catch (Exception e) {
                    // 忽略
                }
            }
        }
        return "未知";
    }

    /**
     * 清除原版生命值数据ID的缓存
     */
    public static void clearCache() {
        // The next getVanillaHealthId call repeats the reflective lookup and caches its result
        // again if one is found.
        VANILLA_HEALTH_ID_CACHE = null;
    }
}
