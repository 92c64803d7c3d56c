/*
 * Adds nothing of its own: a distinct Remains subclass that forwards pProperties, which the
 * Remains constructor ignores.
 */
package syriria.gameContent.block.infectedBlock.remains.host;

import syriria.gameContent.block.infectedBlock.remains.Remains;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HostRemainsMedium extends Remains {

    public HostRemainsMedium(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
