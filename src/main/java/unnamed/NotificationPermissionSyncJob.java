/*
 * While the enabled flag is true, collects the eight setting states into a snapshot and turns the
 * flag off if either the channel check or the permission check fails. Otherwise it persists, shows
 * and records the snapshot, but only when it differs from the last recorded one. create copies
 * every captured field into a new instance with the given continuation, and invoke builds that
 * instance and runs its body once. The body has no suspension points, so it finishes within a
 * single invokeSuspend call.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 协程任务：同步通知权限开关状态。
 *
 * 执行逻辑：
 *   1. 若用户开关仍开启，则读取并组合设置状态；
 *   2. 检查系统通知通道和通知权限，若失败则自动关闭开关；
 *   3. 检查权限变化，若有改动则写入持久化、更新通知通道、记录状态；
 *   4. 全过程在 协程 作用域中执行。
 */
public final class NotificationPermissionSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // 运行上下文
    public final Context context;
    // 通知权限同步开关状态
    public final MutableState enabledState;
    // 各分类设置状态
    public final MutableState firstSetting;
    public final MutableState secondSetting;
    public final MutableState thirdSetting;
    public final MutableState fourthSetting;
    public final MutableState fifthSetting;
    public final MutableState sixthSetting;
    public final MutableState seventhSetting;
    public final MutableState eighthSetting;
    public final MutableState extraSetting;
    // 通知系统与通道管理器
    public final NotificationManager notificationManager;
    /**
     * Passed to the channel check together with the notification manager.
     */
    public final NotificationChannel channelChecker;
    // 上次同步的权限状态快照
    public final MutableState lastState;
    // 用于持久化权限的首选项
    public final SharedPreferences preferences;

    public NotificationPermissionSyncJob(Context context, MutableState enabledState, MutableState firstSetting,
                                         MutableState secondSetting, MutableState thirdSetting, MutableState fourthSetting,
                                         MutableState fifthSetting, MutableState sixthSetting, MutableState seventhSetting,
                                         MutableState eighthSetting, NotificationManager notificationManager,
                                         NotificationChannel channelChecker, MutableState lastState, SharedPreferences preferences,
                                         MutableState extraSetting, Continuation continuation) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, continuation);
        this.context = context;
        this.enabledState = enabledState;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
        this.fourthSetting = fourthSetting;
        this.fifthSetting = fifthSetting;
        this.sixthSetting = sixthSetting;
        this.seventhSetting = seventhSetting;
        this.eighthSetting = eighthSetting;
        this.notificationManager = notificationManager;
        this.channelChecker = channelChecker;
        this.lastState = lastState;
        this.preferences = preferences;
        this.extraSetting = extraSetting;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        return new NotificationPermissionSyncJob(context, enabledState, firstSetting, secondSetting, thirdSetting,
                fourthSetting, fifthSetting, sixthSetting, seventhSetting,
                eighthSetting, notificationManager, channelChecker, lastState,
                preferences, extraSetting, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        NotificationPermissionSyncJob notificationSyncJob =
                (NotificationPermissionSyncJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        // The result of invokeSuspend is discarded, and Unit is returned.
        notificationSyncJob.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Checked first, before any state is read or written.
        ResultUtils.throwOnFailure(object);
        MutableState state0 = enabledState;
        // When the flag is already false, the job does nothing and the eight settings are not
        // read.
        if ((Boolean) state0.getValue()) {
            MutableState state1 = firstSetting;
            MutableState state2 = secondSetting;
            MutableState state3 = thirdSetting;
            MutableState state4 = fourthSetting;
            MutableState state5 = fifthSetting;
            MutableState state6 = sixthSetting;
            MutableState state7 = seventhSetting;
            MutableState state8 = eighthSetting;
            // The snapshot is built before the checks but is used only on the success path.
            NotificationSettings newState = TimerHelper.collect(state1, state2, state3, state4, state5, state6, state7, state8);
            NotificationManager nm = notificationManager;
            // The checks run in order, channel first and then permission; the first failure turns
            // the flag off and skips persistence, so lastState keeps its old value.
            if (!TimerHelper.checkChannel(nm, channelChecker)) {
                // 若通道检查失败，则关闭开关
                state0.setValue(Boolean.FALSE);
            } else if (!TimerHelper.checkPermission(nm, context)) {
                // 若权限检查失败，则关闭开关
                state0.setValue(Boolean.FALSE);
            } else {
                MutableState lastState0 = lastState;
                // Equal snapshots leave preferences, the notification display and lastState
                // unchanged, so repeated runs with no change do no work.
                if (!newState.equals(lastState0.getValue())) {
                    // 持久化新的权限设置
                    TimerHelper.saveState(preferences, state1, state2, state3, state4,
                            state5, state6, state7, state8,
                            extraSetting, null, null, null, false, false,
                            false, null, null, 523264);
                    // 更新通知通道设置
                    TimerHelper.show(context, newState);
                    // 记录最新状态
                    lastState0.setValue(newState);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
