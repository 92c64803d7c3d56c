// Example start: loads the mod through the stand-in loader, lists its registries, runs the arguments as commands of an operator player.
package start;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
/**
 * Runs once per process. It loads the mod, prints registry tallies, then hands each program
 * argument to mod.server.m_129892_().m_230957_ as one command from the player built below.
 */
public class Main {
    public static void main(String[] args) {
        // The returned handle carries modId, level and server, and every later step uses this one
        // instance.
        ModLoader mod = ModLoader.load("syriria");
        // Each line prints the registry's total size beside the number of keys under modId, so an
        // entry that failed to register shows up as a lower second number.
        count("entity types", ForgeRegistries.ENTITY_TYPES, mod.modId);
        count("items", ForgeRegistries.ITEMS, mod.modId);
        count("effects", ForgeRegistries.MOB_EFFECTS, mod.modId);
        count("blocks", ForgeRegistries.BLOCKS, mod.modId);
        count("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES, mod.modId);
        count("particles", ForgeRegistries.PARTICLE_TYPES, mod.modId);
        count("sounds", ForgeRegistries.SOUND_EVENTS, mod.modId);
        // Creative tabs are reached through ForgeRegistry.byKey with a registry key, not through a
        // ForgeRegistries field.
        count("creative tabs", ForgeRegistry.byKey(Registries.f_279569_), mod.modId);
        ServerPlayer player = new ServerPlayer(mod.level, "Operator");
        // This matches the level 4 passed to each CommandSourceStack below.
        player.permissionLevel = 4;
        mod.server.m_6846_().placeNewPlayer(player);
        mod.server.tick(); // a running server has ticked before a player types a command
        for (String command : args) {
            // A new source for each command keeps successes and failures to that command alone.
            // player.messages is cleared at the end of each pass for the same reason.
            CommandSourceStack source = new CommandSourceStack(mod.server, mod.level, Vec3.f_82478_, player, 4, "Operator");
            int result = mod.server.m_129892_().m_230957_(source, command);
            // A slash is added only when the argument lacks one, so "kill @e" and "/kill @e" both
            // print as "> /kill @e".
            System.out.println("> " + (command.startsWith("/") ? "" : "/") + command + "  (result " + result + ")");
            for (Component c : source.successes) System.out.println("  " + c.getString());
            for (Component c : source.failures) System.out.println("  failed: " + c.getString());
            for (Component c : player.messages) System.out.println("  message: " + c.getString());
            player.messages.clear();
        }
    }
    private static void count(String label, IForgeRegistry<?> registry, String modId) {
        // The colon stops a longer namespace that merely starts with modId from counting:
        // "syriria:x" matches and "syririax:y" does not.
        long own = registry.getKeys().stream().filter(k -> k.toString().startsWith(modId + ":")).count();
        System.out.println(label + ": " + registry.getValues().size() + " (" + own + " from " + modId + ")");
    }
}
