/*
 * Enumeration holding a single constant, OLD, beside the KnowType interface.
 */
package syriria.Custom.CreatureAI.Type;

public enum Type {
    OLD
}
