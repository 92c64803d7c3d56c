/*
 * Pairs a custom removal action, runRemove, with the isRunRemove query.
 */
package syriria.Api;

public interface ICustomRemove {
    void runRemove();

    boolean isRunRemove();

}
