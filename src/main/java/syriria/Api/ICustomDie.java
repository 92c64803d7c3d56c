/*
 * Pairs a custom death action, runDie, with the isRunDie flag query.
 */
package syriria.Api;

public interface ICustomDie {


    //死亡
    void runDie();

    boolean isRunDie();


}
