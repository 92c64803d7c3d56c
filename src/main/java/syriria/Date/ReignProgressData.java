/*
 * Keeps one world-wide reign progress score, and the phase number derived from it, in the server's
 * saved data under DATA_NAME. addToWorldProgress adds points and then calls translate, which
 * checks the score against ten ascending thresholds. When the phase changes, translate stores the
 * new phase and sends its name to the level's players. Entering phase 2, either through the score
 * or through setPhase, also sends the pollution choice prompt to undecided players. setPhase moves
 * the score to the requested phase's threshold, so later additions count on from there.
 */
package syriria.Date;

import syriria.Date.PollutePlayer.CapabilityPollutePlayer;
import syriria.Date.PollutePlayer.PlayerChoiceHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class ReignProgressData extends SavedData{
    /**
     * Raw score; only subtractProgress keeps it from going below 0, while setProgress and
     * addProgress take any value.
     */
    private int progress = 0;
    /**
     * Only translate and setPhase recompute this, so after setProgress or subtractProgress it
     * keeps its old value until translate runs again.
     */
    private int phase = 0;

    // 阶段对应的值
    private static final int PHASE_1_POINTS = 8000;    // 破土
    private static final int PHASE_2_POINTS = 30000;   // 沦陷
    private static final int PHASE_3_POINTS = 50000;   // 亡归
    private static final int PHASE_4_POINTS = 100000;  // 躁动
    private static final int PHASE_5_POINTS = 5000000; // 恐惧
    private static final int PHASE_6_POINTS = 5500000; // 死亡
    private static final int PHASE_7_POINTS = 6000000; // 寂静
    private static final int PHASE_8_POINTS = 6500000; // 改变
    private static final int PHASE_9_POINTS = 7000000; // 重生
    private static final int PHASE_10_POINTS = 10000000; // 无解

    public static final String DATA_NAME = "ReignProgress";

    // 获取进度
    public int getProgress() {
        return progress;
    }

    // 设置进度
    public void setProgress(int value) {
        this.progress = value;
        this.m_77762_();
    }

    // 增加进度
    public void addProgress(int amount) {
        this.progress += amount;
        this.m_77762_();
    }

    /**
     * Returns at once when f_46443_ is set; otherwise it adds the amount and reruns translate.
     * Example: 29,000 plus 2,000 gives 31,000, so the phase moves from 1 to 2, "沦陷" is sent, and
     * undecided players get the choice prompt.
     */
    public static void addToWorldProgress(Level level, int amount){
        if (level.f_46443_) return;

        ReignProgressData data = ReignProgressData.get(level);
        data.addProgress(amount);
        data.translate(data, level);
    }

    // 减少进度
    public void subtractProgress(int amount) {
        // Example: 500 minus 800 yields 0 rather than -300.
        this.progress = Math.max(0, this.progress - amount);
        this.m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("progress", this.progress);
        tag.m_128405_("phase", this.phase);
        return tag;
    }

    public static ReignProgressData load(CompoundTag tag) {
        ReignProgressData data = new ReignProgressData();
        data.progress = tag.m_128451_("progress");
        data.phase = tag.m_128451_("phase");
        return data;
    }

    /**
     * The level is cast to ServerLevel; m_164861_ is given load for existing saved data and the
     * constructor for a fresh instance.
     */
    public static ReignProgressData get(Level level) {
        if(level.m_5776_()){
        }
        ServerLevel serverLevel = (ServerLevel) level;
        return serverLevel.m_8895_().m_164861_(ReignProgressData::load, ReignProgressData::new, DATA_NAME);
    }

    /**
     * Checks the score bands from highest to lowest and takes the band that contains
     * data.progress; a branch only fires when the phase differs, so an unchanged phase sends
     * nothing. Only the final band counts: a jump from 0 to 60,000 sets phase 3 directly and sends
     * no phase 1 or 2 message and no choice prompt. A score below 8,000 resets the phase to 0
     * without a message.
     */
    public void translate(ReignProgressData data, Level level) {
        int oldPhase = this.phase;

        if (data.progress >= PHASE_10_POINTS && this.phase != 10) {
            this.phase = 10;
            this.SendMessage(level, "无解");
        } else if (data.progress >= PHASE_9_POINTS && data.progress < PHASE_10_POINTS && this.phase != 9) {
            this.phase = 9;
            this.SendMessage(level, "重生");
        } else if (data.progress >= PHASE_8_POINTS && data.progress < PHASE_9_POINTS && this.phase != 8) {
            this.phase = 8;
            this.SendMessage(level, "改变");
        } else if (data.progress >= PHASE_7_POINTS && data.progress < PHASE_8_POINTS && this.phase != 7) {
            this.phase = 7;
            this.SendMessage(level, "寂静");
        } else if (data.progress >= PHASE_6_POINTS && data.progress < PHASE_7_POINTS && this.phase != 6) {
            this.phase = 6;
            this.SendMessage(level, "死亡");
        } else if (data.progress >= PHASE_5_POINTS && data.progress < PHASE_6_POINTS && this.phase != 5) {
            this.phase = 5;
            this.SendMessage(level, "恐惧");
        } else if (data.progress >= PHASE_4_POINTS && data.progress < PHASE_5_POINTS && this.phase != 4) {
            this.phase = 4;
            this.SendMessage(level, "躁动");
        } else if (data.progress >= PHASE_3_POINTS && data.progress < PHASE_4_POINTS && this.phase != 3) {
            this.phase = 3;
            this.SendMessage(level, "亡归");
        } else if (data.progress >= PHASE_2_POINTS && data.progress < PHASE_3_POINTS && this.phase != 2) {
            this.phase = 2;
            this.SendMessage(level, "沦陷");
            sendPollutionChoiceMessageToAllPlayers(level);
        } else if (data.progress >= PHASE_1_POINTS && data.progress < PHASE_2_POINTS && this.phase != 1) {
            this.phase = 1;
            this.SendMessage(level, "破土");
        } else if (data.progress < PHASE_1_POINTS && this.phase != 0) {
            this.phase = 0;
        }

        this.m_77762_();
    }

    //向所有玩家发送污染选择消息
    private void sendPollutionChoiceMessageToAllPlayers(Level level) {
        if (level.m_5776_()) return; // 只在服务端执行
        
        for (Player player : level.m_6907_()) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.getCapability(CapabilityPollutePlayer.POLLUTE_PLAYER_CAPABILITY).ifPresent(pollutePlayer -> {
                    if (!pollutePlayer.hasChosen()) {
                        PlayerChoiceHandler.sendChoiceMessage(serverPlayer);
                    }
                });
            }
        }
    }

    /**
     * Sends the text unstyled to every player in the level; on the client side it does nothing.
     */
    public void SendMessage(Level level, String message) {
        if (!level.m_5776_()) { // 确保在服务端执行
            for (Player player : level.m_6907_()) {
                player.m_213846_(Component.m_237113_(message)); // 发送聊天消息
            }
        }
    }

    // 获取当前世界的阶段
    public static int getPhase(Level level) {
        if (level.m_5776_()) {
            return 0; // 客户端返回0
        }

        // Going through get means the first call on a world creates the saved data.
        ReignProgressData data = get(level);
        return data.phase;
    }

    /**
     * Sets the phase directly and overwrites progress with that phase's lower bound: 3 gives
     * 50,000, so getPointsToNextPhase then reports 50,000. A value outside 0 to 10 changes neither
     * field and sends no message, but m_77762_ is still called.
     */
    public void setPhase(Level level, int newPhase) {
        if (level.m_5776_()) return; // 只在服务端执行
        
        int oldPhase = this.phase;
        switch (newPhase) {
            case 0:
                this.phase = newPhase;
                this.progress = 0;
                break;
            case 1:
                this.phase = newPhase;
                this.progress = PHASE_1_POINTS;
                break;
            case 2:
                this.phase = newPhase;
                this.progress = PHASE_2_POINTS;
                break;
            case 3:
                this.phase = newPhase;
                this.progress = PHASE_3_POINTS;
                break;
            case 4:
                this.phase = newPhase;
                this.progress = PHASE_4_POINTS;
                break;
            case 5:
                this.phase = newPhase;
                this.progress = PHASE_5_POINTS;
                break;
            case 6:
                this.phase = newPhase;
                this.progress = PHASE_6_POINTS;
                break;
            case 7:
                this.phase = newPhase;
                this.progress = PHASE_7_POINTS;
                break;
            case 8:
                this.phase = newPhase;
                this.progress = PHASE_8_POINTS;
                break;
            case 9:
                this.phase = newPhase;
                this.progress = PHASE_9_POINTS;
                break;
            case 10:
                this.phase = newPhase;
                this.progress = PHASE_10_POINTS;
                break;
        }

        // 手动设置到阶段2且之前不是阶段2时，向未做选择的玩家发送选择消息
        if (newPhase == 2 && oldPhase != 2) {
            sendPollutionChoiceMessageToAllPlayers(level);
        }

        // Indexed by phase number; entry 0 is never sent here, since the check below starts at 1.
        String[] phaseMessages = {
                "察觉", "破土", "沦陷", "亡归", "躁动",
                "恐惧", "死亡", "寂静", "改变", "重生", "无解"   
        };

        if (newPhase >= 1 && newPhase <= 10) {
            SendMessage(level, phaseMessages[newPhase]);
        }

        this.m_77762_();
    }

    // 获取当前阶段的名称
    public String getPhaseName() {
        // The same names setPhase uses; a phase loaded outside 0 to 10 gives "未知".
        String[] phaseNames = {
                "察觉", "破土", "沦陷", "亡归", "躁动",
                "恐惧", "死亡", "寂静", "改变", "重生", "无解"
        };
        if (phase >= 0 && phase <= 10) {
            return phaseNames[phase];
        }
        return "未知";
    }

    // 获取距离下一阶段还需的分数
    public int getPointsToNextPhase() {
        // Measured from the stored phase, so the result is negative when the score has passed the
        // next bound without translate running: phase 1 with 35,000 points gives -5,000.
        switch (phase) {
            case 0: return PHASE_1_POINTS - progress;
            case 1: return PHASE_2_POINTS - progress;
            case 2: return PHASE_3_POINTS - progress;
            case 3: return PHASE_4_POINTS - progress;
            case 4: return PHASE_5_POINTS - progress;
            case 5: return PHASE_6_POINTS - progress;
            case 6: return PHASE_7_POINTS - progress;
            case 7: return PHASE_8_POINTS - progress;
            case 8: return PHASE_9_POINTS - progress;
            case 9: return PHASE_10_POINTS - progress;
            case 10: return 0; // 已达到最大阶段
            default: return 0;
        }
    }
}
