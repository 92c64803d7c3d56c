// Stand-in for Forge's Event: base of every bus event, with a cancel flag for cancelable ones.
package net.minecraftforge.eventbus.api;
public class Event {
    private boolean canceled;
    public boolean isCancelable() { return false; }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Event is not cancelable: " + getClass().getName());
        canceled = cancel;
    }
}
