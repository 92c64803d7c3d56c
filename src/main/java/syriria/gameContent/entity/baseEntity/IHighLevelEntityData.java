/*
 * Implementers report one int through getMinKillCount.
 */
package syriria.gameContent.entity.baseEntity;

public interface IHighLevelEntityData {
    //高阶返璞的最小杀戮值
    int getMinKillCount();
}
