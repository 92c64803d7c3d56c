/*
 * Attaches WeaponRegister's item register to the mod event bus, so its deferred items are built
 * when Forge fires registry events.
 */
package syriria.Init;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Init {
    public static void WeaponRegister(){
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        WeaponRegister.ITEMS.register(bus);
    }
    public void CreatureRegister(){
        FMLJavaModLoadingContext.get().getModEventBus();
    }
}
