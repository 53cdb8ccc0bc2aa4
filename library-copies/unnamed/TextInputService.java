/*
 * Connects a text field to the platform input method. startInput and stopInput start a session
 * coroutine on the attached modifier node and keep its job in inputJob, and finishInput drops that
 * job and moves the channel buffer's window. updateState, updateLayout and notifyRect pass value,
 * selection, layout and cursor changes to the current ViewLifecycleBinding, and do nothing while
 * session is null. modifierNode must be set for sessions and keyboard calls to take effect, and
 * detachModifier clears it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;

public final class TextInputService implements PlatformTextInput {
    public TaskDispatcher channel;
    public InputJob inputJob;
    public TextInputModifierNode modifierNode;
    public ViewLifecycleBinding session;

    /**
     * Returns the cached channel if one exists. Otherwise it creates and caches one only when
     * DebugFlags.enabled is set, so callers must accept a null result.
     */
    public final ChannelBuffer getOrCreateChannel() {
        TaskDispatcher channelWrapper = this.channel;
        if (channelWrapper != null) {
            return channelWrapper;
        }
        if (!DebugFlags.enabled) {
            return null;
        }
        TaskDispatcher channelWrapper2 = ComposeHelpers.createChannel(0, 2, BufferPolicy.DROP_LATEST);
        this.channel = channelWrapper2;
        return channelWrapper2;
    }

    public final void launchSession(StartSession composeSession) {
        ModifierNodeBase node = this.modifierNode;
        // Without a modifier node nothing is launched and inputJob keeps its old value. With a
        // detached node, inputJob becomes null and nothing is launched.
        if (node == null) {
            return;
        }
        // composeSession is null when called from stopInput and is handed to the runner as is.
        UpdateSuspendLambda sessionRunner = new UpdateSuspendLambda(composeSession, this, node, null, 2);
        boolean alive = node.attached;
        InputJob job = null;
        if (alive) {
            job = ComposeUtils.launchCoroutine(node.coroutineScope(), null, new SuspendStepLambda(node, sessionRunner, null, 21), 1);
        }
        this.inputJob = job;
    }

    @Override
    public final void finishInput() {
        hw0 job = this.inputJob;
        if (job != null) {
            job.c(null);
        }
        // inputJob is cleared whether or not a job was present.
        this.inputJob = null;
        ChannelBuffer channelAdapter = getOrCreateChannel();
        // Skipped when getOrCreateChannel returns null, so finishInput still completes without a
        // channel.
        if (channelAdapter != null) {
            TaskDispatcher buffer = (TaskDispatcher) channelAdapter;
            synchronized (buffer) {
                // All window values are read and written under the buffer's monitor. With
                // totalCount 5, headroom 1 and tailroom 2, this calls setWindow(6, capacity, 6,
                // 8).
                buffer.setWindow(buffer.totalCount() + buffer.headroom, buffer.capacity, buffer.totalCount() + buffer.headroom, buffer.totalCount() + buffer.headroom + buffer.tailroom);
            }
        }
    }

    @Override
    public final void hideKeyboard() {
        SessionNode textInputSessionNode;
        TextInputModifierNode modifierNode = this.modifierNode;
        // Returns quietly if there is no modifier node or nothing is found under NodeKeys.SESSION.
        // A found node must also be a ServiceConnectionReleaser, or the cast throws.
        if (modifierNode == null || (textInputSessionNode = (SessionNode) TimerHelper.find(modifierNode, NodeKeys.SESSION)) == null) {
            return;
        }
        ((ServiceConnectionReleaser) textInputSessionNode).stopService();
    }

    @Override
    public final void notifyRect(FloatFrame frame) {
        ViewLifecycleBinding sessionState = this.session;
        if (sessionState != null) {
            float left = frame.left;
            float top = frame.top;
            // The float frame is rounded to a whole-pixel Rect and stored even when listeners are
            // registered.
            sessionState.cursorRect = new Rect(AnimationSpec2.roundToInt(left), AnimationSpec2.roundToInt(top), AnimationSpec2.roundToInt(frame.right), AnimationSpec2.roundToInt(frame.bottom));
            // Only when no listeners are registered is the view asked to bring the rect on screen.
            // The view gets a copy, so the stored cursorRect itself is not handed out.
            if (sessionState.listeners.isEmpty()) {
                Rect region = sessionState.cursorRect;
                if (region != null) {
                    sessionState.view.requestRectangleOnScreen(new Rect(region));
                }
            }
        }
    }

    @Override
    public final void showKeyboard() {
        SessionNode textInputSessionNode;
        TextInputModifierNode modifierNode = this.modifierNode;
        // Same lookup as hideKeyboard, but calls disconnectIfBound on the found node.
        if (modifierNode == null || (textInputSessionNode = (SessionNode) TimerHelper.find(modifierNode, NodeKeys.SESSION)) == null) {
            return;
        }
        ((ServiceConnectionReleaser) textInputSessionNode).disconnectIfBound();
    }

    @Override
    public final void startInput(SessionPacket textFieldValue, gr0 imeOptions, TimeoutInterceptor onEditCommand, InputCallback onImeActionPerformed) {
        // Wraps the arguments in a StartSession and launches it through the same path that
        // stopInput uses with null.
        launchSession(new StartSession(textFieldValue, this, imeOptions, onEditCommand, onImeActionPerformed, 1));
    }

    @Override
    public final void stopInput() {
        launchSession(null);
    }

    @Override
    public final void updateLayout(SessionPacket textFieldValue, IntBounds bounds, TextLayoutInfo layoutResult, LayoutSettings textFieldValue2, FloatFrame rect, FloatFrame rect2) {
        ViewLifecycleBinding sessionState = this.session;
        if (sessionState != null) {
            LayoutCache layoutCache = sessionState.layoutCache;
            // The new values replace the cached ones under the cache lock. sendUpdate runs only
            // when monitoring is on or an update is pending.
            synchronized (layoutCache.lock) {
                layoutCache.textFieldValue = textFieldValue;
                layoutCache.bounds = bounds;
                layoutCache.layoutResult = layoutResult;
                layoutCache.rect = rect;
                layoutCache.rect2 = rect2;
                if (layoutCache.monitoring || layoutCache.updatePending) {
                    layoutCache.sendUpdate();
                }
            }
        }
    }

    @Override
    public final void updateState(SessionPacket textFieldValue, SessionPacket textFieldValue2) {
        int i;
        ViewLifecycleBinding sessionState = this.session;
        if (sessionState != null) {
            // Both checks compare the previously stored packet with the new one before it is
            // overwritten, so z reflects any change since the last updateState.
            boolean sameSelection = lr2.b(sessionState.packet.selection, textFieldValue2.selection);
            // True when the selection or the composition changed.
            boolean z = !sameSelection || !FormatUtils.isEqual(sessionState.packet.composition, textFieldValue2.composition);
            sessionState.packet = textFieldValue2;
            int listenerCount = sessionState.listeners.size();
            // Listeners are held weakly; entries whose target has been collected are skipped.
            for (int i2 = 0; i2 < listenerCount; i2++) {
                InputListener listener = (InputListener) ((WeakReference) sessionState.listeners.get(i2)).get();
                if (listener != null) {
                    listener.packet = textFieldValue2;
                }
            }
            LayoutCache layoutCache = sessionState.layoutCache;
            // Layout data cached for the old value is dropped; the next updateLayout call supplies
            // new data.
            synchronized (layoutCache.lock) {
                layoutCache.textFieldValue = null;
                layoutCache.bounds = null;
                layoutCache.layoutResult = null;
                layoutCache.rect = null;
                layoutCache.rect2 = null;
            }
            // When old and new values are equal, only selection or composition changes need
            // reporting. updateSelection gets the selection bounds and the composition bounds, or
            // -1 for both composition bounds when there is no composition.
            if (FormatUtils.isEqual(textFieldValue, textFieldValue2)) {
                if (z) {
                    PlaybackListener playbackController = sessionState.playback;
                    int minIndex = lr2.f(textFieldValue2.selection);
                    int maxIndex = lr2.e(textFieldValue2.selection);
                    lr2 textRange = textFieldValue2.composition;
                    int minIndex2 = textRange != null ? lr2.f(textRange.a) : -1;
                    lr2 textRange2 = textFieldValue2.composition;
                    playbackController.inputMethodManager().updateSelection((View) playbackController.view, minIndex, maxIndex, minIndex2, textRange2 != null ? lr2.e(textRange2.a) : -1);
                    return;
                }
                return;
            }
            // Input restarts when the old value exists and either its text differs, or its
            // selection is equal while its composition differs. A null old value skips this check
            // and falls through to the per-listener update.
            if (textFieldValue != null && (!FormatUtils.isEqual(textFieldValue.value.text, textFieldValue2.value.text) || (lr2.b(textFieldValue.selection, textFieldValue2.selection) && !FormatUtils.isEqual(textFieldValue.composition, textFieldValue2.composition)))) {
                PlaybackListener playbackController2 = sessionState.playback;
                playbackController2.inputMethodManager().restartInput((View) playbackController2.view);
                return;
            }
            // Otherwise, each live listener that wants updates gets the stored packet, extracted
            // text if it asked for it, and its own updateSelection call.
            int size = sessionState.listeners.size();
            for (i = 0; i < size; i++) {
                InputListener inputConnectionAdapter = (InputListener) ((WeakReference) sessionState.listeners.get(i)).get();
                if (inputConnectionAdapter != null) {
                    SessionPacket state = sessionState.packet;
                    PlaybackListener playbackController3 = sessionState.playback;
                    if (inputConnectionAdapter.wantsUpdates) {
                        inputConnectionAdapter.packet = state;
                        if (inputConnectionAdapter.wantsExtracted) {
                            int token = inputConnectionAdapter.token;
                            ExtractedText extractedText = ResourceRelease.toExtractedText(state);
                            playbackController3.inputMethodManager().updateExtractedText((View) playbackController3.view, token, extractedText);
                        }
                        lr2 textRange3 = state.composition;
                        long j = state.selection;
                        int minIndex3 = textRange3 != null ? lr2.f(textRange3.a) : -1;
                        lr2 textRange4 = state.composition;
                        int maxIndex2 = textRange4 != null ? lr2.e(textRange4.a) : -1;
                        int minIndex4 = lr2.f(j);
                        int maxIndex3 = lr2.e(j);
                        playbackController3.inputMethodManager().updateSelection((View) playbackController3.view, minIndex4, maxIndex3, minIndex3, maxIndex2);
                    }
                }
            }
        }
    }

    public final void detachModifier(TextInputModifierNode modifierNode) {
        // A mismatch is only reported; the node is cleared either way.
        if (!(this.modifierNode == modifierNode)) {
            ErrorReporter.warn("Expected textInputModifierNode to be " + modifierNode + " but was " + this.modifierNode);
        }
        this.modifierNode = null;
    }
}
