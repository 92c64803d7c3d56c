/*
 * Two boolean flags per player: polluted, and whether a choice was made.
 */
package syriria.Date.PollutePlayer;

public interface PollutePlayer {
    boolean isPolluted();
    void setPolluted(boolean polluted);
    boolean hasChosen();
    void setHasChosen(boolean hasChosen);
}
