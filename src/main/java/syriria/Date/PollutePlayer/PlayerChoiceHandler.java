/*
 * Prompts players to choose whether to accept pollution. On login, a server player gets the prompt
 * when the world's reign phase is 2 or higher and their capability shows no choice yet. The prompt
 * is one chat line with two bold clickable links that run "/pollution choose true" or "/pollution
 * choose false" for that player. A level-wide method sends the same prompt to each undecided
 * server player in a level. Nothing here records that a prompt was shown, so it repeats on every
 * login until a choice is stored.
 */
package syriria.Date.PollutePlayer;

import syriria.Date.ReignProgressData;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerChoiceHandler {
    
    // 在玩家登录时检查是否需要做出选择
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances go on, so the phase lookup below reads the server's saved
        // data rather than the client default of 0.
        if (event.getEntity() instanceof ServerPlayer player) {
            // 检查世界进度，如果达到沦陷阶段（阶段2）才显示选择
            if (ReignProgressData.getPhase(player.m_9236_()) >= 2) {
                // 检查玩家是否已经做出选择
                player.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY).ifPresent(pollutePlayer -> {
                    if (!pollutePlayer.hasChosen()) {
                        // 发送选择消息给玩家
                        sendChoiceMessage(player);
                    }
                });
            }
        }
    }
    
    /**
     * Builds the accept and deny links plus the lead-in text and sends them as one message.
     * Clicking a link makes the client run the matching command, which CommandHandler handles. Any
     * exception is printed to standard error and is not passed to the caller.
     */
    public static void sendChoiceMessage(ServerPlayer player) {
        try {
            // 创建可点击的消息 - 接受污染
            MutableComponent acceptText = Component.m_237113_("[接受]")
                .m_130948_(Style.f_131099_
                    .m_131148_(TextColor.m_131266_(0x55FF55))
                    .m_131136_(true)
                    .m_131142_(new ClickEvent(
                        ClickEvent.Action.RUN_COMMAND,
                        "/pollution choose true"
                    ))
                    .m_131144_(new HoverEvent(
                        HoverEvent.Action.f_130831_,
                        Component.m_237113_("创疴永存")
                    ))
                );
            
            // 创建可点击的消息 - 拒绝污染
            MutableComponent denyText = Component.m_237113_("[拒绝]")
                .m_130948_(Style.f_131099_
                    .m_131148_(TextColor.m_131266_(0xFF5555))
                    .m_131136_(true)
                    .m_131142_(new ClickEvent(
                        ClickEvent.Action.RUN_COMMAND,
                        "/pollution choose false"
                    ))
                    .m_131144_(new HoverEvent(
                        HoverEvent.Action.f_130831_,
                        Component.m_237113_("势不为奴")
                    ))
                );
            
            // 组合消息
            MutableComponent message = Component.m_237113_("臣服？还是死亡！: ")
                .m_7220_(acceptText)
                .m_7220_(Component.m_237113_(" | "))
                .m_7220_(denyText);
            
            player.m_213846_(message);
        } catch (Exception e) {
            System.err.println("发送选择消息时发生错误: " + e.getMessage());
        }
    }
    
    // 向所有尚未做出选择的玩家发送选择消息
    public static void sendChoiceMessageToAllEligiblePlayers(Level level) {
        if (level.m_5776_()) return; // 只在服务端执行
        
        // Entries that are not ServerPlayer are skipped, and players whose capability already
        // records a choice are left alone.
        for (Player player : level.m_6907_()) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY).ifPresent(pollutePlayer -> {
                    if (!pollutePlayer.hasChosen()) {
                        sendChoiceMessage(serverPlayer);
                    }
                });
            }
        }
    }
}
