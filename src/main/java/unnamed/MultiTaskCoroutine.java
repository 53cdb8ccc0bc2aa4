/*
 * A FlowCollector whose emit runs one of five collectors chosen by caseIndex, with receiver cast
 * to that case's target type; every branch finishes without suspending and returns Unit. Case 0
 * turns a pair of availability flags into a connection route and drives a ConnectionTracker and a
 * ScanController. Case 1 triggers stylus handwriting, and case 2 turns interaction events into
 * hover, focus and press animation jobs. Case 3 forwards a float, and the default case picks the
 * announcement to show from update info.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.lornera.cjd.data.AppConfig;
import com.lornera.cjd.data.UpdateInfo;
import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.coroutines.Continuation;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class MultiTaskCoroutine implements FlowCollector {
    public final int caseIndex;
    public final Object receiver;

    public MultiTaskCoroutine(int i, Object obj) {
        this.caseIndex = i;
        this.receiver = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                {
                    // The first flag maps to SHIZUKU and the second to WIRELESS_DEBUG. The second
                    // wins when both are true, and a null route means not connected.
                    Pair versionInfo = (Pair) obj;
                    boolean booleanValue = (Boolean) versionInfo.getFirst();
                    boolean booleanValue2 = (Boolean) versionInfo.getSecond();
                    ScanRequest request = (ScanRequest) this.receiver;
                    MutableState connectedState = request.connectedState;
                    MutableState routeState = request.routeState;
                    RouteType value = booleanValue2 ? RouteType.WIRELESS_DEBUG : booleanValue ? RouteType.SHIZUKU : null;
                    ScanController controller = request.controller;
                    routeState.setValue(value);
                    connectedState.setValue((RouteType) routeState.getValue() != null);
                    ConnectionTracker connectionTracker = request.connectionTracker;
                    RouteType candidate = (RouteType) routeState.getValue();
                    String str = candidate != null ? candidate.name() : null;
                    // An absent route becomes an empty mode string, which the tracker below treats
                    // as no mode.
                    if (str == null) {
                        str = "";
                    }
                    boolean booleanValue3 = (Boolean) connectedState.getValue();
                    connectionTracker.getClass();
                    // The first emission skips every comparison and only seeds the tracker.
                    if (connectionTracker.initialized) {
                        // A mode change counts only when both the remembered and the new mode are
                        // non-empty and differ.
                        boolean modeChanged = connectionTracker.lastMode.length() > 0 && str.length() > 0
                                && !connectionTracker.lastMode.equals(str);
                        // Reconnected means a source is available now, was unavailable on the
                        // previous emission, and had been seen available at some earlier point.
                        boolean reconnected = booleanValue && !connectionTracker.shizukuAvailable && connectionTracker.shizukuSeen
                                || booleanValue2 && !connectionTracker.wirelessAvailable && connectionTracker.wirelessSeen;
                        if (modeChanged || connectionTracker.shizukuAvailable != booleanValue || connectionTracker.wirelessAvailable != booleanValue2) {
                            // changeCount rises on a mode change or on any flip in either
                            // availability flag.
                            connectionTracker.changeCount = connectionTracker.changeCount + 1L;
                        }
                        if (modeChanged || reconnected) {
                            connectionTracker.pendingRestart = true;
                        }
                    }
                    connectionTracker.initialized = true;
                    if (str.length() > 0) {
                        // lastMode isn't cleared on disconnect. So SHIZUKU, then no route, then
                        // SHIZUKU is not a mode change, but the third emission counts as
                        // reconnected and sets pendingRestart.
                        connectionTracker.lastMode = str;
                    }
                    connectionTracker.shizukuAvailable = booleanValue;
                    connectionTracker.wirelessAvailable = booleanValue2;
                    // Seen flags are sticky: once true they stay true.
                    connectionTracker.shizukuSeen = connectionTracker.shizukuSeen || booleanValue;
                    connectionTracker.wirelessSeen = connectionTracker.wirelessSeen || booleanValue2;
                    // A restart request waits for a connected emission, then resets the controller
                    // once and is cleared; update runs on every emission.
                    if (booleanValue3 && connectionTracker.pendingRestart) {
                        connectionTracker.pendingRestart = false;
                        controller.reset(false);
                    }
                    controller.update();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Unit unit = (Unit) obj;
                    InputMethodManagerImpl playbackListener = (InputMethodManagerImpl) this.receiver;
                    // startStylusHandwriting is called only on API level 34 or higher; below that
                    // the emission does nothing.
                    if (Build.VERSION.SDK_INT >= 34) {
                        playbackListener.startStylusHandwriting();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Interaction event = (Interaction) obj;
                    BrowseLoader browseLoader = (BrowseLoader) this.receiver;
                    // The previous press, hover and focus flags are captured before the event
                    // updates one of them.
                    boolean z4 = browseLoader.pressed;
                    boolean z5 = browseLoader.hovered;
                    boolean z6 = browseLoader.focused;
                    if (event != null) {
                        if (event instanceof PressInteraction.Press) {
                            browseLoader.pressed = true;
                        } else if (event instanceof PressInteraction.Release || event instanceof PressInteraction.Cancel) {
                            browseLoader.pressed = false;
                        } else if (event instanceof HoverInteraction.Enter) {
                            browseLoader.hovered = true;
                        } else if (event instanceof HoverInteraction.Exit) {
                            browseLoader.hovered = false;
                        } else if (event instanceof FocusInteraction.Focus) {
                            browseLoader.focused = true;
                        } else {
                            // Interaction types other than press, hover and focus events are
                            // ignored, with no animation started.
                            if (!(event instanceof FocusInteraction.Unfocus)) {
                                return Unit.INSTANCE;
                            }
                            browseLoader.focused = false;
                        }
                        boolean z7 = browseLoader.pressed;
                        AnimationSpec threshold;
                        // Spec choice follows a priority order. A press change picks pressed or
                        // released, else a hover change decides, else a focus change, and hover
                        // and focus share the active and inactive specs. An event that changes
                        // nothing, such as a repeated Press, returns here.
                        if (z4 != z7) {
                            if (z7) {
                                threshold = Threshold.pressedSpec;
                            } else {
                                threshold = Threshold.releasedSpec;
                            }
                        } else if (z5 != browseLoader.hovered) {
                            if (browseLoader.hovered) {
                                threshold = Threshold.activeSpec;
                            } else {
                                threshold = Threshold.inactiveSpec;
                            }
                        } else if (z6 != browseLoader.focused) {
                            if (browseLoader.focused) {
                                threshold = Threshold.activeSpec;
                            } else {
                                threshold = Threshold.inactiveSpec;
                            }
                        } else {
                            return Unit.INSTANCE;
                        }
                        // True only when this event ended a press.
                        boolean z8 = z4 && !z7;
                        // The target adds 0.06 for hover, 0.08 for focus and 0.1 for press;
                        // hovered and pressed gives 0.16, and all false gives 0.
                        float f = browseLoader.hovered ? 0.06f : 0.0f;
                        if (browseLoader.focused) {
                            f += 0.08f;
                        }
                        if (z7) {
                            f += 0.1f;
                        }
                        // A release or a zero target cancels only the previous exit job and
                        // launches an exit step with tag 0; the enter job is left running.
                        if (z8 || f == 0.0f) {
                            Job completionHandle = browseLoader.exitJob;
                            if (completionHandle != null) {
                                completionHandle.cancel(null);
                            }
                            browseLoader.exitJob = CoroutineBuilders.launch(browseLoader.coroutineScope(), null, new InteractionStep(browseLoader, f, threshold, null, 0), 3);
                        } else {
                            // Otherwise both earlier jobs are cancelled before a new enter step
                            // with tag 1 starts.
                            Job completionHandle2 = browseLoader.enterJob;
                            if (completionHandle2 != null) {
                                completionHandle2.cancel(null);
                            }
                            Job completionHandle3 = browseLoader.exitJob;
                            if (completionHandle3 != null) {
                                completionHandle3.cancel(null);
                            }
                            browseLoader.enterJob = CoroutineBuilders.launch(browseLoader.coroutineScope(), null, new InteractionStep(browseLoader, f, threshold, null, 1), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The emitted Number is read as a float and passed to the entry's target.
                    float floatValue = ((Number) obj).floatValue();
                    ((ConfigEntry) this.receiver).target.update(floatValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    UpdateInfo updateInfo = (UpdateInfo) obj;
                    // Null update info leaves the current announcement untouched.
                    if (updateInfo != null) {
                        AnnouncementState announcementState = ((UpdateViewModel) this.receiver).getAnnouncementState();
                        AppConfig appConfig = updateInfo.getAppConfig();
                        String homeAnnouncement = appConfig != null ? appConfig.getHomeAnnouncement() : null;
                        // Both blocks lock the same announcementState monitor. Java monitors are
                        // reentrant, so the inner block takes no further lock, and the check and
                        // set run under one hold.
                        synchronized (announcementState) {
                            synchronized (announcementState) {
                                String content;
                                // Trimmed text that is blank is treated as no announcement.
                                if (homeAnnouncement == null || (content = StringTrimmer.trim(homeAnnouncement).toString()) == null
                                        || StringTrimmer.isBlank(content)) {
                                    content = null;
                                }
                                // A non-empty announcement is shown unless its wrapped form equals
                                // the dismissed value; otherwise, and whenever there is no text,
                                // currentAnnouncement is set to null.
                                announcementState.currentAnnouncement.setValue(content != null
                                        && !AnnouncementState.wrap(content).equals(announcementState.dismissedWrapped.invoke()) ? content : null);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
