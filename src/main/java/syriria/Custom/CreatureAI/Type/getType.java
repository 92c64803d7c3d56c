/*
 * Lets an implementing class report which PoType constant classifies it.
 */
package syriria.Custom.CreatureAI.Type;

//建议每个污染生物实现getType
public interface getType{
    PoType getPoType();
}
