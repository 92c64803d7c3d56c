/*
 * Declares an empty public class with no fields or methods.
 */
package syriria.Custom.ModCreature;

public class Vll {

}
