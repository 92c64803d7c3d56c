// Stand-in for Forge's ForgeConfigSpec: built like the real one; every value reads as its default.
package net.minecraftforge.common;
import java.util.function.Supplier;
public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String... lines) { return this; }
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public <T> ConfigValue<T> define(String name, T def) { return new ConfigValue<>(def); }
        public BooleanValue define(String name, boolean def) { return new BooleanValue(def); }
        public IntValue defineInRange(String name, int def, int min, int max) { return new IntValue(def); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return new DoubleValue(def); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        private T value;
        ConfigValue(T def) { value = def; }
        @Override public T get() { return value; }
        public void set(T value) { this.value = value; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean d) { super(d); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int d) { super(d); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double d) { super(d); } }
}
