/*
 * Declares what a pollution-tracked entity reports: its category, a name and a boxed Boolean link
 * flag.
 */
package syriria.EntityManager.PollutionEntityMessage;

public interface getPollutionEntityMessage {
    PollutionEntityTypes.PollutionEntityType getEntityType();
    String getEntityName();
    Boolean isLink();

}
