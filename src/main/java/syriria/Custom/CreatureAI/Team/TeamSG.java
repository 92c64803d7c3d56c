/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package syriria.Custom.CreatureAI.Team;

public class TeamSG {
}
