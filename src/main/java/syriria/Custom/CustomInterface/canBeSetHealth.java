/*
 * Declares a single no-argument boolean query for implementing classes to answer.
 */
package syriria.Custom.CustomInterface;

public interface canBeSetHealth {
    boolean canBeSetHealth();
}
