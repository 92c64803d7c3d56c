/*
 * Declares a contract: implementers report their type as a String through GetType.
 */
package syriria.Custom.CreatureAI.Type;

public interface KnowType {
    String GetType();
}
