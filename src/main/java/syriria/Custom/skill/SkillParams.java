package syriria.Custom.skill;

/**
 * Per-use settings of an ISkill call. No caller reads any setting yet, so it holds none.
 */
public class SkillParams {
}
