/*
 * Registers two operator commands, each taking one integer argument named amount and requiring
 * permission level 2. addProgress adds the amount to the world's ReignProgressData progress and
 * replies to the caller with a fixed message under one of ten speaker prefixes picked at random;
 * setPhase sets the phase directly and confirms it. Both handlers catch any exception, send its
 * message back to the command source as an error and return 0, and return 1 on success.
 */
package syriria.Custom.ModCommands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import syriria.Date.ReignProgressData;

import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

public class ModCommands {
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("addProgress")  //点数
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
                        .executes(context -> {
                            // The player is fetched before progress is added, so if fetching it
                            // throws, the progress is left unchanged and the failure goes to the
                            // error reply.
                            try {
                                ServerLevel level = context.getSource().m_81372_();
                                ServerPlayer player = context.getSource().m_81375_();
                                int amount = IntegerArgumentType.getInteger(context, "amount");
                                // The argument's lower bound of 1 means this call only ever
                                // increases progress.
                                ReignProgressData.addToWorldProgress(level, amount);
                                Random random = new Random();
                                // ints(1, 11) yields values from 1 to 10 inclusive, so exactly one
                                // of the ten branches below runs; a draw of 4, for example, picks
                                // the fourth prefix.
                                int randomNum = random.ints(1, 11).findFirst().getAsInt();
                                if (randomNum == 1) {
                                    player.m_213846_(Component.m_237113_("Mira Vantello:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 2) {
                                    player.m_213846_(Component.m_237113_("Tovren:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 3) {
                                    player.m_213846_(Component.m_237113_("zarnivel:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 4) {
                                    player.m_213846_(Component.m_237113_("VOID_LATTICE:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 5) {
                                    player.m_213846_(Component.m_237113_("Lanternmoss:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 6) {
                                    player.m_213846_(Component.m_237113_("PixelWren:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 7) {
                                    player.m_213846_(Component.m_237113_("Orin Hale:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 8) {
                                    player.m_213846_(Component.m_237113_("Frostward:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                } else if (randomNum == 9) {
                                    player.m_213846_(Component.m_237113_("Quillby:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                }else if(randomNum == 10) {
                                    player.m_213846_(Component.m_237113_("Driftcloud:" + "增加点数" + amount + "喵!杂鱼杂鱼，还嫌难度不够高?٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                }
                                // Returns 1 only after both the progress change and the reply have
                                // completed.
                                return 1;
                            } catch (Exception e) {
                                context.getSource().m_81352_(Component.m_237113_("PixelWren sb " + e.getMessage()));
                                return 0;
                            }
                        })));

        // Unlike addProgress, the bound here allows 0, so the phase can be set back to zero.
        dispatcher.register(Commands.m_82127_("setPhase")  //设计阶段
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                        .executes(context -> {
                            try {
                                ServerLevel level = context.getSource().m_81372_();
                                ServerPlayer player = context.getSource().m_81375_();
                                int amount = IntegerArgumentType.getInteger(context, "amount");
                                // A null level ends the command with 0 and no reply to the caller.
                                if (level == null) {
                                    return 0;
                                }                    ReignProgressData data = ReignProgressData.get(level);
                                // The level is passed along with the new phase, and the
                                // confirmation is sent only after the set completes without
                                // throwing.
                                data.setPhase(level, amount);
                                player.m_213846_(Component.m_237113_("邦邦咔邦！阶段已为你设计为" + amount + "٩(•̤̀ᵕ•̤́๑)ᵒ"));
                                return 1;
                            } catch (Exception e) {
                                context.getSource().m_81352_(Component.m_237113_("呼叫PixelWren " + e.getMessage()));
                                return 0;
                            }
                        })));

    }

}
