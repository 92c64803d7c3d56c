// Stand-in for Forge's ForgeConfigSpec: built like the real one; every value reads as its default.
package net.minecraftforge.common;
import java.util.*;
import java.util.function.Supplier;
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }
    public Map<String, ConfigValue<?>> getValues() { return Collections.unmodifiableMap(values); }
    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Deque<String> path = new ArrayDeque<>();
        private String comment;
        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { path.addLast(name); return this; }
        public Builder pop() { path.removeLast(); return this; }
        private <V extends ConfigValue<?>> V add(String name, V v) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            v.path = String.join(".", p);
            v.comment = comment;
            comment = null;
            values.put(v.path, v);
            return v;
        }
        public <T> ConfigValue<T> define(String name, T def) { return add(name, new ConfigValue<>(def)); }
        public BooleanValue define(String name, boolean def) { return add(name, new BooleanValue(def)); }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(name, new IntValue(def)); }
        public LongValue defineInRange(String name, long def, long min, long max) { return add(name, new LongValue(def)); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return add(name, new DoubleValue(def)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(new LinkedHashMap<>(values)); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        String path, comment;
        private final T def;
        private T value;
        ConfigValue(T def) { this.def = def; this.value = def; }
        @Override public T get() { return value; }
        public void set(T value) { this.value = value; }
        public T getDefault() { return def; }
        public List<String> getPath() { return List.of(path.split("\\.")); }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean d) { super(d); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int d) { super(d); } }
    public static class LongValue extends ConfigValue<Long> { LongValue(long d) { super(d); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double d) { super(d); } }
}
