// Stand-in for Forge's AddReloadListenerEvent: posted when server data loads; no listeners are run here.
package net.minecraftforge.event;
import net.minecraftforge.eventbus.api.Event;
public class AddReloadListenerEvent extends Event {}
