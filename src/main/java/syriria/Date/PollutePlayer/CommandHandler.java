/*
 * Registers the /pollution command tree, which has two branches. "choose <bool>" lets the
 * executing player set their own pollution flag. "set <targets> <bool>" overwrites the flag for
 * the matched players. Both handlers write through the player capability and also mark the choice
 * as made, so PlayerChoiceHandler stops prompting those players at login. Exceptions inside a
 * handler are reported to the command source as an error, and the command returns 0.
 */
package syriria.Date.PollutePlayer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommandHandler {
    
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        dispatcher.register(
            Commands.m_82127_("pollution")
                .then(Commands.m_82127_("choose")
                    .then(Commands.m_82129_("choice", BoolArgumentType.bool())
                        .executes(context -> {
                            // A source that fails m_230897_ gets an error reply and result 0
                            // before onPlayerChoice runs. The clickable links built by
                            // PlayerChoiceHandler execute this branch as the clicking player.
                            if(!context.getSource().m_230897_()){
                                context.getSource().m_81352_(Component.m_237113_("你配吗"));
                                return 0;
                            }
                            return onPlayerChoice(context);
                        })
                    )
                )
                .then(Commands.m_82127_("set")
                    .requires(source -> source.m_6761_(2)) // 需要 OP 权限
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("polluted", BoolArgumentType.bool())
                            .executes(CommandHandler::onSetPollution)
                        )
                    )
                )
        );
    }
    
    /**
     * Stores the choice and sets hasChosen, then tells the player the outcome in green for true or
     * red for false. It returns 1 even when the player has no capability, because ifPresent then
     * does nothing and no message is sent.
     */
    private static int onPlayerChoice(CommandContext<CommandSourceStack> context) {
        try {
            boolean choice = BoolArgumentType.getBool(context, "choice");
            ServerPlayer player = context.getSource().m_81375_();
            
            player.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY).ifPresent(pollutePlayer -> {
                pollutePlayer.setPolluted(choice);
                pollutePlayer.setHasChosen(true);
                
                String message = choice ? "很好" : "不识时务！";
                player.m_213846_(
                    Component.m_237113_(message).m_130940_(choice ? ChatFormatting.GREEN : ChatFormatting.RED)
                );
            });
            
            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("执行命令时发生错误: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Writes the flag and hasChosen for each matched player, so a player set by an operator is
     * never prompted again. The count grows for every target, with or without the capability:
     * three matched players give 3. That number is returned and sent in the summary passed to
     * m_288197_ with true.
     */
    private static int onSetPollution(CommandContext<CommandSourceStack> context) {
        try {
            Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
            boolean polluted = BoolArgumentType.getBool(context, "polluted");
            
            int count = 0;
            for (ServerPlayer player : targets) {
                player.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY).ifPresent(pollutePlayer -> {
                    pollutePlayer.setPolluted(polluted);
                    pollutePlayer.setHasChosen(true);
                });
                count++;
            }
            
            String message = String.format("已设置 %d 名玩家的污染状态为 %s", count, polluted ? "污染" : "未污染");
            context.getSource().m_288197_(() -> Component.m_237113_(message), true);
            return count;
            
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("执行命令时发生错误: " + e.getMessage()));
            return 0;
        }
    }
}
