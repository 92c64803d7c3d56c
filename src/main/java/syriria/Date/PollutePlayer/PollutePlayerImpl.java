/*
 * Holds the two pollution flags for one player and acts as its Forge capability provider.
 * getCapability hands out a cached LazyOptional of this same object for the pollution capability,
 * and an empty one for any other capability. The flags are saved to and loaded from a CompoundTag
 * under the keys isPolluted and hasChosen. Both flags start false for a new player.
 */
package syriria.Date.PollutePlayer;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class PollutePlayerImpl implements PollutePlayer, ICapabilitySerializable<CompoundTag> {
    
    /**
     * Key under which CapabilityPollutePlayer attaches this provider to each player; changing it
     * leaves flags saved under the old key unread.
     */
    public static final ResourceLocation IDENTIFIER = new ResourceLocation("syriria", "pollute_player");
    
    private boolean isPolluted = false;
    private boolean hasChosen = false;
    
    /**
     * Built once per instance, so every getCapability call returns the same optional.
     */
    private final LazyOptional<PollutePlayer> holder = LazyOptional.of(() -> this);
    
    @Override
    public boolean isPolluted() {
        return isPolluted;
    }
    
    @Override
    public void setPolluted(boolean polluted) {
        this.isPolluted = polluted;
    }
    
    @Override
    public boolean hasChosen() {
        return hasChosen;
    }
    
    @Override
    public void setHasChosen(boolean hasChosen) {
        this.hasChosen = hasChosen;
    }
    
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty returns the holder only when cap is the pollution capability; side is ignored.
        return CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY.orEmpty(cap, holder);
    }
    
    @Override
    public CompoundTag serializeNBT() {
        // Writes both flags under the keys that deserializeNBT reads back.
        CompoundTag nbt = new CompoundTag();
        nbt.m_128379_("isPolluted", isPolluted);
        nbt.m_128379_("hasChosen", hasChosen);
        return nbt;
    }
    
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.isPolluted = nbt.m_128471_("isPolluted");
        this.hasChosen = nbt.m_128471_("hasChosen");
    }
}
