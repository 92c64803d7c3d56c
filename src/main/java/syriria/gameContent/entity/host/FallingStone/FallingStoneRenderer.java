/*
 * Declares an empty class with no fields, methods or supertype.
 */
package syriria.gameContent.entity.host.FallingStone;

public class FallingStoneRenderer {
}
