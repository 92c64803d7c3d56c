/*
 * Static shortcuts over the pollution capability for any Player. The two readers return false when
 * the player lacks the capability. The setter changes only the polluted flag and leaves hasChosen
 * unchanged.
 */
package syriria.Date.PollutePlayer;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public class PollutionHelper {
    
    // 安全地获取玩家污染状态
    public static boolean isPlayerPolluted(Player player) {
        LazyOptional<PollutePlayer> pollutePlayer = player.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY);
        return pollutePlayer.map(PollutePlayer::isPolluted).orElse(false);
    }
    
    // 设置玩家污染状态
    public static void setPlayerPolluted(Player player, boolean polluted) {
        // Unlike the commands, this does not mark the choice as made, so a player changed here can
        // still receive the choice prompt.
        player.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY).ifPresent(pollutePlayer -> {
            pollutePlayer.setPolluted(polluted);
        });
    }
    
    // 检查玩家是否已做出选择
    public static boolean hasPlayerChosen(Player player) {
        LazyOptional<PollutePlayer> pollutePlayer = player.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY);
        return pollutePlayer.map(PollutePlayer::hasChosen).orElse(false);
    }
}
