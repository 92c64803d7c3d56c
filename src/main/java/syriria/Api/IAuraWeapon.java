/*
 * Declares one boolean query, getIsNoDoHurt, which implementing weapons answer.
 */
package syriria.Api;

public  interface IAuraWeapon {

    //无敌
    boolean getIsNoDoHurt();

}
