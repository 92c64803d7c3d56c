// Stand-in for Forge's ForgeConfigSpec: built like the real one; every value reads as its default.
package net.minecraftforge.common;
import java.util.function.Supplier;
public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String... lines) { return this; }
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public <T> ConfigValue<T> define(String name, T def) { return new ConfigValue<>(def); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        private T value;
        ConfigValue(T def) { value = def; }
        @Override public T get() { return value; }
    }
}
