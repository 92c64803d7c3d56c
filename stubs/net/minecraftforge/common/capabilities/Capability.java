// Stand-in for Forge's Capability: a named handle for one kind of attached data.
package net.minecraftforge.common.capabilities;
import net.minecraftforge.common.util.LazyOptional;
public class Capability<T> {
    private final String name;
    boolean registered;
    Capability(String name) { this.name = name; }
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) { return this == toCheck ? inst.cast() : LazyOptional.empty(); }
    @Override public String toString() { return "Capability[" + name + "]"; }
}
