/*
 * Enum-keyed team contract; each implementer decides sameness through isSameTeam.
 */
package syriria.Custom.CreatureAI;

public interface TeamProvider<T extends Enum<T>> {
    T getEntityTeam();

    boolean isSameTeam(TeamProvider<T> other);
}
