/*
 * Lets implementers report separate reach distances for entities and blocks.
 */
package syriria.Api;

public interface ICustomReach {
    float getEntityReach();   // 实体触及范围
    float getBlockReach();    // 方块触及范围
}
