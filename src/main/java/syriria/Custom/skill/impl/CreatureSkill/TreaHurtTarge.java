/*
 * Applies a hit to a living entity outside the normal damage path, with early exits for certain
 * players, for shield blocking and for totem use. TrueHurt is the entry point: it saves f_19802_
 * and zeroes it around an m_6469_ call made with the source from m_269341_. When yellow_health is
 * not positive, it also sets the value through EntityUnit.customSetHealth, and non-players whose
 * m_21223_ stays too high move to true-health tracking through ITrueHealthEntity. Separately,
 * handleCustomHealthDamage keeps its own counter in persistent data and hands off to
 * handleEntityDefeat, which spawns particles, drops loot and removes the entity.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import syriria.Api.ITrueHealthEntity;
import syriria.unit.methodUnit.EntityUnit;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class TreaHurtTarge {

	/**
	 * Both keys are read and written only by handleCustomHealthDamage, in the entity's persistent
	 * data.
	 */
	public static final String CUSTOM_HEALTH_KEY = "TrueHurt_CustomHealth";
	public static final String HAS_CUSTOM_HEALTH_KEY = "TrueHurt_HasCustomHealth";

	/**
	 * Each early exit returns false, and so does any run where m_9236_().f_46443_ is false; true
	 * comes back only after the last sound plays.
	 */
	public static boolean TrueHurt(LivingEntity target, float damage) {
		if (target instanceof Player player && (player.m_150110_().f_35937_ || player.m_5833_())) {
			return false;
		}

		// Shield blocking is checked before the totem, so a blocking target only loses shield
		// durability and hears a sound, and never uses up a totem.
		if (isBlockingWithShield(target)) {
			handleShieldBlocking(target, damage);
			return false;
		}

		if (willTriggerTotem(target, damage)) {
			triggerTotemEffect(target);
			return false;
		}

		// The saved f_19802_ value is put back at the end of each branch, so the zero lasts only
		// for the m_6469_ call.
		int invulnerableTime = target.f_19802_;
		float health = target.m_21223_();
		float yellow_health = target.m_6103_();
		// With positive yellow_health the whole damage goes through m_6469_; otherwise m_6469_
		// gets 0 and the drop comes from customSetHealth, using the health read before the hit.
		if (yellow_health > 0) {
			target.f_19802_ = 0;
			DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
			target.m_6469_(voidDamage, damage);
			target.f_19802_ = invulnerableTime;
		} else {
			target.f_19802_ = 0;
			DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
			target.m_6469_(voidDamage, 0f);
			if(target instanceof Player)
					EntityUnit.customSetHealth(target,health - damage);


			else {
				// now is read after the zero-amount hit, so the check compares against that value.
				// Example: now 20, damage 5, customSetHealth(15); if m_21223_ still reads 20, then
				// 20 > 15 and it is nonzero, so the fallback runs.
				float now = target.m_21223_();
				EntityUnit.customSetHealth(target,health - damage);
				// health did not drop as expected: fall back to tracked true health
				if (target.m_21223_() > now - damage && target.m_21223_()!=0f
							) {
					// A target that does not implement ITrueHealthEntity makes this cast throw
					// ClassCastException.
					ITrueHealthEntity trueHealthTarget = (ITrueHealthEntity) target;

					// The first fallback seeds true health from the current m_21223_ reading,
					// which is the value customSetHealth did not lower.
					if (!trueHealthTarget.hasTrueHealth()) {
						trueHealthTarget.setTrueHealthMode(true);
						trueHealthTarget.setTrueHealth(target.m_21223_());
					}

					if (target.m_21223_() > now - damage
							&& target.m_21223_()!=0f) {
						handleTrueHealthDamage(trueHealthTarget, target, damage);
					}
				}
			}

			target.f_19802_ = invulnerableTime;
			if(target instanceof Player)
				target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
						SoundEvents.f_12323_, SoundSource.HOSTILE, 1.0f, 1.0f);
		}


		// The sounds below play only when f_46443_ is true; other code in this class casts the
		// level to ServerLevel only after f_46443_ has been checked false.
		if (!target.m_9236_().f_46443_) {
			return false;
		}

		if (target instanceof Player) {
			target.m_5496_(SoundEvents.f_12323_, 1.0f, 1.0f);
		} else {
			target.m_5496_(SoundEvents.f_11915_, 1.0f, 1.0f);
		}

		return true;
	}


	/**
	 * Only the tracked value changes, and it is not clamped. Example: 3 true health and 5 damage
	 * store -2 and spawn particles. The entity is not removed here.
	 */
	public static void handleTrueHealthDamage(ITrueHealthEntity trueHealthTarget, LivingEntity target, float damage) {
		float currentTrueHealth = trueHealthTarget.getTrueHealth();
		currentTrueHealth -= damage;
		trueHealthTarget.setTrueHealth(currentTrueHealth);

		if (currentTrueHealth <= 0) {
			spawnDefeatParticles(target);
		}
	}

	/**
	 * The first call seeds the counter from m_21223_, and later calls subtract from the stored
	 * value whatever the live value is. Example: seeded 20 with 8 damage stores 12, then calls
	 * m_21153_(min(12, m_21233_())); a result of 0 or less goes to handleEntityDefeat.
	 */
	public static void handleCustomHealthDamage(LivingEntity target, float damage) {
		CompoundTag persistentData = target.getPersistentData();

		if (!persistentData.m_128471_(HAS_CUSTOM_HEALTH_KEY)) {
			persistentData.m_128350_(CUSTOM_HEALTH_KEY, target.m_21223_());
			persistentData.m_128379_(HAS_CUSTOM_HEALTH_KEY, true);
		}

		float customHealth = persistentData.m_128457_(CUSTOM_HEALTH_KEY);
		customHealth -= damage;
		persistentData.m_128350_(CUSTOM_HEALTH_KEY, customHealth);

		if (customHealth <= 0) {
			handleEntityDefeat(target);
		} else {
			target.m_21153_(Math.min(customHealth, target.m_21233_()));
		}
	}

	/**
	 * Particles and loot come first, while the target is still in the level; the calls after them
	 * end with m_142687_(DISCARDED) and onRemovedFromWorld. Nothing happens when f_46443_ is true.
	 */
	public static void handleEntityDefeat(LivingEntity target) {
		if (target.m_9236_().f_46443_) return;

		spawnDefeatParticles(target);
		dropLoot(target);

		target.m_246847_(114514, -999, 114514);
		DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
		target.m_6469_(voidDamage, 1000000000f);
		target.m_21153_(0f);
		target.m_6667_(voidDamage);
		target.m_146870_();
		target.m_142687_(Entity.RemovalReason.DISCARDED);
		target.onRemovedFromWorld();
	}

	/**
	 * Each of the 20 particles gets an x and z within plus or minus m_20205_ of the target,
	 * because a value in [0,1) times twice the width, minus the width, falls in that range. Its y
	 * lies between the base and m_20206_ above it, and each velocity part is a random value times
	 * 0.02.
	 */
	private static void spawnDefeatParticles(LivingEntity target) {
		if (target.m_9236_().f_46443_) return;

		for (int i = 0; i < 20; ++i) {
			double velocityX = target.m_9236_().f_46441_.m_188583_() * 0.02D;
			double velocityY = target.m_9236_().f_46441_.m_188583_() * 0.02D;
			double velocityZ = target.m_9236_().f_46441_.m_188583_() * 0.02D;

			((ServerLevel) target.m_9236_()).m_8767_(ParticleTypes.f_123759_,
					target.m_20185_() + target.m_9236_().f_46441_.m_188501_() * target.m_20205_() * 2.0F - target.m_20205_(),
					target.m_20186_() + target.m_9236_().f_46441_.m_188501_() * target.m_20206_(),
					target.m_20189_() + target.m_9236_().f_46441_.m_188501_() * target.m_20205_() * 2.0F - target.m_20205_(),
					0, velocityX, velocityY, velocityZ, 1.0D);
		}
	}

	/**
	 * Drops happen only when the GameRules.f_46135_ rule is on. The table from m_5743_ is rolled
	 * with the target, its position and a damage source from m_269264_.
	 */
	private static void dropLoot(LivingEntity target) {
		if (target.m_9236_().f_46443_) return;

		if (!target.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) return;

		ServerLevel serverLevel = (ServerLevel) target.m_9236_();

		LootParams.Builder lootBuilder = new LootParams.Builder(serverLevel)
				.m_287286_(LootContextParams.f_81455_, target)
				.m_287286_(LootContextParams.f_81460_, target.m_20182_())
				.m_287286_(LootContextParams.f_81457_, serverLevel.m_269111_().m_269264_());

		ResourceLocation lootTable = target.m_5743_();
		List<ItemStack> drops = serverLevel.m_7654_().m_278653_()
				.m_278676_(lootTable)
				.m_287195_(lootBuilder.m_287235_(LootContextParamSets.f_81415_));

		RandomSource random = target.m_9236_().f_46441_;
		for (ItemStack stack : drops) {
			if (!stack.m_41619_()) {
				// Each offset falls in [0.1, 0.9); for example, a random 0.5 gives 0.5, so the
				// stack spawns half a block from the target on that axis.
				float offsetX = random.m_188501_() * 0.8f + 0.1f;
				float offsetY = random.m_188501_() * 0.8f + 0.1f;
				float offsetZ = random.m_188501_() * 0.8f + 0.1f;

				ItemEntity itemEntity = new ItemEntity(target.m_9236_(),
						target.m_20185_() + offsetX,
						target.m_20186_() + offsetY,
						target.m_20189_() + offsetZ,
						stack);
				itemEntity.m_32060_();
				target.m_9236_().m_7967_(itemEntity);
			}
		}
	}

	/**
	 * A player must hold a ShieldItem in either hand, have m_6117_ true and have a ShieldItem from
	 * m_21211_. Other entities are judged only by m_21254_.
	 */
	private static boolean isBlockingWithShield(LivingEntity entity) {
		ItemStack mainHandItem = entity.m_21120_(InteractionHand.MAIN_HAND);
		ItemStack offHandItem = entity.m_21120_(InteractionHand.OFF_HAND);

		boolean hasShield = mainHandItem.m_41720_() instanceof ShieldItem ||
				offHandItem.m_41720_() instanceof ShieldItem;

		if (entity instanceof Player player) {
			return hasShield && player.m_6117_() &&
					player.m_21211_().m_41720_() instanceof ShieldItem;
		} else {
			return entity.m_21254_();
		}
	}

	/**
	 * Durability cost is the damage truncated, with a floor of 1: 0.4 costs 1 and 7.9 costs 7.
	 * When the stack breaks, the callback passes m_7655_ to m_21190_. The two sound checks exclude
	 * each other, so exactly one sound plays.
	 */
	private static void handleShieldBlocking(LivingEntity target, float damage) {
		ItemStack shieldItem = target.m_21211_();
		if (shieldItem.m_41720_() instanceof ShieldItem) {
			int durabilityCost = (int)damage;
			if (durabilityCost < 1) durabilityCost = 1;
			shieldItem.m_41622_(durabilityCost, target, (entity) -> {
				entity.m_21190_(entity.m_7655_());
			});
		}

		if (!target.m_9236_().f_46443_) {
			target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
					SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0f, 1.0f);
		}

		if (target.m_9236_().f_46443_) {
			target.m_5496_(SoundEvents.f_12346_, 1.0f, 1.0f);
		}
	}

	private static boolean willTriggerTotem(LivingEntity target, float damage) {
		if (!(target instanceof Player player)) return false;

		// A totem is only sought when the hit would leave 0 or less of health and absorption. For
		// example, 6 health, no absorption and 6 damage give 0, which qualifies.
		if (player.m_21223_() + player.m_6103_() - damage > 0) return false;

		return hasTotemOfUndying(player);
	}

	/**
	 * Checks m_21205_, then m_21206_, then slots 0 through m_6643_()-1, and returns on the first
	 * stack of Items.f_42747_.
	 */
	private static boolean hasTotemOfUndying(Player player) {
		if (player.m_21205_().m_41720_() == Items.f_42747_) {
			return true;
		}
		if (player.m_21206_().m_41720_() == Items.f_42747_) {
			return true;
		}

		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (stack.m_41720_() == Items.f_42747_) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Looks in m_21206_ first, then m_21205_, then inventory slots in order, and shrinks the first
	 * match by one. The health set, the m_21219_ call and the three effects (900, 100 and 800
	 * ticks; amplifiers 1, 1 and 0) apply even if no stack matched.
	 */
	private static void triggerTotemEffect(LivingEntity target) {
		if (!(target instanceof Player player)) return;

		ItemStack totemStack = ItemStack.f_41583_;

		if (player.m_21206_().m_41720_() == Items.f_42747_) {
			totemStack = player.m_21206_();
			totemStack.m_41774_(1);
		} else if (player.m_21205_().m_41720_() == Items.f_42747_) {
			totemStack = player.m_21205_();
			totemStack.m_41774_(1);
		} else {
			for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
				ItemStack stack = player.m_150109_().m_8020_(i);
				if (stack.m_41720_() == Items.f_42747_) {
					totemStack = stack;
					totemStack.m_41774_(1);
					break;
				}
			}
		}

		player.m_21153_(1.0F);
		player.m_21219_();
		player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));

		// One side plays a level sound; the other plays m_5496_ and spawns 20 particles scattered
		// by a random value times 0.5 on each axis, with an upward speed of 0.1.
		if (!player.m_9236_().f_46443_) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.0f);
		} else {
			player.m_5496_(SoundEvents.f_12513_, 1.0f, 1.0f);
			for (int i = 0; i < 20; ++i) {
				player.m_9236_().m_7106_(ParticleTypes.f_123767_,
						player.m_20185_() + player.m_9236_().f_46441_.m_188583_() * 0.5,
						player.m_20186_() + player.m_9236_().f_46441_.m_188583_() * 0.5,
						player.m_20189_() + player.m_9236_().f_46441_.m_188583_() * 0.5,
						0, 0.1, 0);
			}
		}
	}

}
