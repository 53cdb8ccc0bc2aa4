/*
 * Runs one of many small jobs, chosen by kind, against target; each case casts target to the type
 * it expects. The jobs include a refresh, accessibility and content-capture semantics checks,
 * action-mode and pending-runnable cleanup, starting a constraint-tracking worker and cancelling
 * its listener, loading emoji font metadata, lifecycle pause and stop, Shizuku binder callbacks,
 * showing the soft keyboard and batching keyboard requests, and closing a ShellExecutor's active
 * Closeable. Case 6 creates a kind-7 runner to cancel its constraint listener. Any kind outside 0
 * to 17 goes to WifiReadyGate.onReady.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.ListenableWorker.Result.Failure;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result.Retry;

import com.dorvitra.activation.adb.util.WifiReadyGate;

import java.io.Closeable;
import java.nio.MappedByteBuffer;
import java.util.Objects;

import androidx.lifecycle.LifecycleRegistry;
import androidx.work.impl.model.WorkSpec;
import kotlin.Unit;

import rikka.rish.RishHost;
import rikka.rish.RishTerminal;
import rikka.shizuku.Shizuku;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch taken in run. target must have the type that branch casts to, or run
     * throws a ClassCastException.
     */
    public final int kind;

    public final Object target;

    public TaskRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Loads font info, builds a typeface and metadata from the mapped font file, and reports the
     * outcome to loader.loaderCallback. Any failure, including a result code that is not OK, is
     * caught and reported through onFailed. cleanUp runs on both the success path and the failure
     * path.
     */
    private final void loadMetadata() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        synchronized (loader.lock) {
            // With no callback registered there is nobody to notify, so nothing is loaded.
            if (loader.loaderCallback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = loader.retrieveFontInfo();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // This exception is caught below and delivered to onFailed like any other error; for
            // example, result 1 produces a message ending in "(1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadata metadata;
            try {
                int marker = TraceState.marker;
                // Each beginSection is paired with an endSection in a finally, so every section
                // closes even when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontInfo[] fontInfos = new FontInfo[]{fontInfo};
                TypefaceImpl typefaceImpl = TypefaceCompatHolder.impl;
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompatHolder.impl.createFromFontInfo(context, fontInfos);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FontFileUtils.mapFile(loader.context, fontInfo.uri);
                // A missing mapped file or a missing typeface aborts with an exception, and that
                // exception reaches onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared since the
            // first check; if it was cleared, notification is skipped.
            synchronized (loader.lock) {
                LoaderCallback callback = loader.loaderCallback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.cleanUp();
        } catch (Throwable e) {
            synchronized (loader.lock) {
                LoaderCallback callback = loader.loaderCallback;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((RefreshTask) target).refresh();
                return;
            case 1: {
                SemanticsAccessibilityHelper helper = (SemanticsAccessibilityHelper) this.target;
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    // Layout is brought up to date before semantics are compared, so the check
                    // works on the freshly measured tree.
                    helper.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    helper.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The pending flag is cleared only after both steps finish; if either step throws,
                // the flag stays set.
                helper.semanticsCheckPending = false;
                return;
            }
            case 2: {
                ContentCaptureTracker tracker = (ContentCaptureTracker) this.target;
                boolean booleanValue = tracker.isEnabled();
                AndroidComposeView androidComposeView = tracker.view;
                // When content capture is disabled, nothing runs and checkPending is left as it
                // was.
                if (booleanValue) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        androidComposeView.measureAndLayout(true);
                        IntKeySet idSet = tracker.previousNodeIds;
                        int[] elements = idSet.elements;
                        long[] jArr = idSet.metadata;
                        int length = jArr.length - 2;
                        // visits every occupied slot of the hash table
                        if (length >= 0) {
                            int i2 = 0;
                            while (true) {
                                long j = jArr[i2];
                                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Example: for the last word (i2 == length) the count is 8 - 1
                                    // = 7, and for every earlier word it is 8.
                                    int i3 = 8 - ((~(i2 - length)) >>> 31);
                                    for (int i4 = 0; i4 < i3; i4++) {
                                        if ((255 & j) < 128) {
                                            int i5 = elements[(i2 << 3) + i4];
                                            // An id that was recorded last time but is missing
                                            // from the current semantics nodes gets a
                                            // VIEW_DISAPPEAR event stamped with lastEventTime.
                                            // trySend then signals the channel without suspending.
                                            if (!tracker.currentSemanticsNodes().contains(i5)) {
                                                tracker.pendingEvents.add(new CaptureEvent(i5, tracker.lastEventTime, CaptureEventType.VIEW_DISAPPEAR, null));
                                                tracker.eventChannel.trySend(Unit.INSTANCE);
                                            }
                                        }
                                        j >>= 8;
                                    }
                                    if (i3 != 8) {
                                        break;
                                    }
                                }
                                if (i2 == length) {
                                    break;
                                } else {
                                    i2++;
                                }
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events compare the unmerged root with previousRoot, and they
                            // are sent after the disappearances have been queued.
                            tracker.sendAppearEvents(androidComposeView.getSemanticsOwner().getUnmergedRootSemanticsNode(), tracker.previousRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current nodes and ids become the baseline for the next check before
                        // the pending flag is cleared.
                        tracker.updateNodes(tracker.currentSemanticsNodes());
                        tracker.updatePreviousIds();
                        tracker.checkPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 3: {
                ActionModeHolder actionModeHolder = (ActionModeHolder) this.target;
                ActionMode actionMode = actionModeHolder.actionMode;
                // A null actionMode is skipped.
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            }
            case 4: {
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                Runnable runnable = pendingRunnable.runnable;
                if (runnable != null) {
                    runnable.run();
                    // The runnable is cleared after it runs, so a second run does nothing; if it
                    // throws, it stays set.
                    pendingRunnable.runnable = null;
                }
                return;
            }
            case 5:
                RemoteController.dispatch((RemoteController) this.target);
                return;
            case 6: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // Nothing is started when l.value already holds a CancellationMarker.
                if (!(constraintTrackingWorker.l.value instanceof CancellationMarker)) {
                    Object obj = constraintTrackingWorker.f_2.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    String str = obj instanceof String ? (String) obj : null;
                    LogManager.get();
                    // A missing or empty class-name argument ends with a Failure set on l.
                    if (str == null || str.length() == 0) {
                        int level = LogTag.level;
                        constraintTrackingWorker.l.set(new Failure());
                        return;
                    }
                    Context context = constraintTrackingWorker.e;
                    WorkerParameters workerParameters = constraintTrackingWorker.i;
                    DelegatedWorker delegatedWorker = WorkerCreator.create(context, str, workerParameters);
                    constraintTrackingWorker.m = delegatedWorker;
                    // WorkerCreator may return null, which also ends in Failure; the result is
                    // stored in m before this check.
                    if (delegatedWorker == null) {
                        int level = LogTag.level;
                        constraintTrackingWorker.l.set(new Failure());
                        return;
                    }
                    WorkManagerState workManager = WorkManagerState.getInstance(constraintTrackingWorker.e);
                    SpecDao specDao = workManager.database.workSpecDao();
                    String uuid = constraintTrackingWorker.f_2.a.toString();
                    WorkSpec workSpec = ((SpecDaoImpl) specDao).findSpec(uuid);
                    // The WorkSpec is looked up by the id string taken from f_2.a, and an unknown
                    // id ends in Failure.
                    if (workSpec == null) {
                        int level = LogTag.level;
                        constraintTrackingWorker.l.set(new Failure());
                        return;
                    }
                    CommandHistoryStore commandHistoryStore = new CommandHistoryStore(Objects.requireNonNull(workManager.trackers));
                    TaskDispatcher taskDispatcher = workManager.taskExecutor.dispatcher;
                    CancellableJob job = ConstraintChecker.listen(commandHistoryStore, workSpec, taskDispatcher, constraintTrackingWorker);
                    // A kind-7 runner is registered on l with an inline executor, so the
                    // constraint listener job is cancelled once l runs its listeners.
                    constraintTrackingWorker.l.addListener(new TaskRunner(7, job), new InlineExecutor());
                    // Unmet constraints end in Retry instead of starting the delegate.
                    if (!commandHistoryStore.allConstraintsMet(workSpec)) {
                        int level = LogTag.level;
                        constraintTrackingWorker.l.set(new Retry());
                        return;
                    }
                    int level = LogTag.level;
                    try {
                        DelegatedWorker delegate = constraintTrackingWorker.m;
                        WorkFuture workFuture = delegate.startWork();
                        // The delegate's future is handed to a DispatchRunnable of kind 3, which
                        // runs on executor f_2.d.
                        workFuture.addListener(new DispatchRunnable(3, constraintTrackingWorker, workFuture), constraintTrackingWorker.f_2.d);
                        return;
                    } catch (Throwable unused) {
                        int failureLevel = LogTag.level;
                        // If startWork throws, k is read under lock j: true gives Retry and false
                        // gives Failure.
                        synchronized (constraintTrackingWorker.j) {
                            if (constraintTrackingWorker.k) {
                                constraintTrackingWorker.l.set(new Retry());
                            } else {
                                constraintTrackingWorker.l.set(new Failure());
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 7:
                ((CancellableJob) this.target).cancel(null);
                return;
            case 8: {
                CoroutineWorker coroutineWorker = (CoroutineWorker) target;
                // Only a CancellationMarker in j.value triggers cancel(null) on i; otherwise
                // nothing happens.
                if (coroutineWorker.j.value instanceof CancellationMarker) {
                    coroutineWorker.i.cancel(null);
                }
                return;
            }
            case 9:
                loadMetadata();
                return;
            case 10: {
                LifecycleHolder lifecycleHolder = (LifecycleHolder) target;
                LifecycleRegistry lifecycleRegistry = lifecycleHolder.registry;
                // ON_PAUSE is sent when resumedCounter is 0, and ON_STOP is sent only when
                // startedCounter is 0 and a pause has been sent. Example: with both counters at 0,
                // both events are sent in that order; with resumedCounter 0 and startedCounter 1,
                // only ON_PAUSE is sent.
                if (lifecycleHolder.resumedCounter == 0) {
                    lifecycleHolder.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleHolder.startedCounter == 0 && lifecycleHolder.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleHolder.stopSent = true;
                }
                return;
            }
            case 11:
                RishHost.a((RishHost) this.target);
                return;
            case 12:
                RishTerminal.a((RishTerminal) this.target);
                return;
            case 13:
                ((Shizuku.OnBinderReceivedListener) target).onBinderReceived();
                return;
            case 14:
                ((Shizuku.OnBinderDeadListener) target).onBinderDead();
                return;
            case 15: {
                // Asks the view's input method manager to show the soft keyboard for this view,
                // with no flags.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 16: {
                ShellExecutor shellExecutor = (ShellExecutor) this.target;
                // A finished executor is skipped; otherwise its current Closeable, if there is
                // one, is closed.
                if (!shellExecutor.finished.get()) {
                    Closeable closeable = (Closeable) shellExecutor.activeCloseable.get();
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (Throwable ignored) {
                            // close failures are ignored
                        }
                    }
                }
                return;
            }
            case 17: {
                FocusRequest focusRequest = (FocusRequest) this.target;
                Subscription inputBinding = focusRequest.inputBinding;
                // pendingTask is cleared first, so this task no longer counts as pending even when
                // the run returns early.
                focusRequest.pendingTask = null;
                KeyboardSession keyboardSession = focusRequest.commandQueue;
                View view2 = focusRequest.view;
                // If a different view that edits text holds focus, the queued requests are dropped
                // without touching the keyboard.
                if (!view2.isFocused()) {
                    View findFocus = view2.getRootView().findFocus();
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        keyboardSession.clear();
                        return;
                    }
                }
                Object[] objArr = keyboardSession.content;
                int count = keyboardSession.size;
                // startInput: restart state of the input connection; showKeyboard: requested keyboard visibility
                Boolean startInput = null;
                Boolean showKeyboard = null;
                // Requests are folded in order. Ordinal 0 sets both values to TRUE and ordinal 1
                // sets both to FALSE. Ordinals 2 and 3 set showKeyboard to whether the request is
                // ShowKeyboard, unless startInput is already FALSE.
                for (int i8 = 0; i8 < count; i8++) {
                    KeyboardRequest request = (KeyboardRequest) objArr[i8];
                    int ordinal = request.ordinal();
                    if (ordinal == 0) {
                        showKeyboard = Boolean.TRUE;
                        startInput = showKeyboard;
                    } else if (ordinal == 1) {
                        showKeyboard = Boolean.FALSE;
                        startInput = showKeyboard;
                    } else if (ordinal == 2 || ordinal == 3) {
                        // Example: ordinal 1 followed by ShowKeyboard leaves both values FALSE, so
                        // the keyboard is hidden and input is restarted afterwards.
                        if (!Objects2.areEqual(startInput, Boolean.FALSE)) {
                            showKeyboard = request == KeyboardRequest.ShowKeyboard;
                        }
                    } else {
                        WhenBranches.noMatch();
                        return;
                    }
                }
                keyboardSession.clear();
                // A TRUE startInput restarts input before the keyboard is shown or hidden, a FALSE
                // one restarts it only afterwards, and null restarts nothing.
                if (Objects2.areEqual(startInput, Boolean.TRUE)) {
                    ((InputMethodManager) ((LazyValue) inputBinding.imeManager).getValue()).restartInput((View) inputBinding.view);
                }
                if (showKeyboard != null) {
                    if (showKeyboard.booleanValue()) {
                        ((ModernViewHelper) ((CommandHistoryStore) inputBinding.keyboardController).value).show();
                    } else {
                        ((ModernViewHelper) ((CommandHistoryStore) inputBinding.keyboardController).value).hide();
                    }
                }
                if (Objects2.areEqual(startInput, Boolean.FALSE)) {
                    ((InputMethodManager) ((LazyValue) inputBinding.imeManager).getValue()).restartInput((View) inputBinding.view);
                }
                return;
            }
            // Every kind outside 0 to 17 lands here, so target must then be a WifiReadyGate.
            default:
                WifiReadyGate.onReady((WifiReadyGate) this.target);
                return;
        }
    }
}
