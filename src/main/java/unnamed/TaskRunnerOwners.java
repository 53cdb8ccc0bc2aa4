package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Trace;
import android.view.ActionMode;
import android.view.View;

import androidx.collection.IntObjectMap;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.MappedByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/*
 * The owners of TaskRunner's library branches, which nothing in the tree defines: written from
 * TaskRunner (their only caller) with only the members it reads or calls. The branches are
 * library runnables R8 merged into the app's (emoji2's font metadata load, Compose's semantics
 * and content-capture checks and its keyboard command queue, WorkManager's constraint-tracking
 * start, ProcessLifecycleOwner's pause/stop dispatch); their owners' own work, which the first
 * commit lacks, is declared here, and static helpers hand on to the real library where it has
 * the member.
 */

/** Kind 9: emoji2's font-request metadata loader. */
abstract class FontMetadataLoader {
    public final Object lock = new Object();
    public LoaderCallback loaderCallback;
    public Context context;

    public abstract FontInfo retrieveFontInfo() throws Exception;

    public abstract void cleanUp();
}

final class FontInfo {
    public int resultCode;
    public Uri uri;
}

interface LoaderCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}

final class TraceState {
    public static int marker;
}

interface TypefaceImpl {
    Typeface createFromFontInfo(Context context, FontInfo[] fonts);
}

/** The typeface builder in use (unset until the font code installs one). */
final class TypefaceCompatHolder {
    public static TypefaceImpl impl;
}

final class TraceHelper {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}

final class FontFileUtils {
    /** core's TypefaceCompatUtil.mmap: the font file mapped read-only, or null. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri);
    }
}

final class MetadataReader {
    /** The emoji metadata the font file carries (the buffer the metadata repo is read from). */
    public static MappedByteBuffer read(MappedByteBuffer buffer) {
        return buffer;
    }
}

final class EmojiMetadata {
    public final Typeface typeface;
    public final MappedByteBuffer metadata;

    public EmojiMetadata(Typeface typeface, MappedByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

/** Kind 0. */
interface RefreshTask {
    void refresh();
}

/** Kind 1: Compose's accessibility delegate (its semantics change check). */
abstract class SemanticsAccessibilityHelper {
    public AndroidComposeView view;
    public boolean semanticsCheckPending;

    public abstract void checkForSemanticsChanges();
}

/** Compose's AndroidComposeView as kinds 1 and 2 call it. */
abstract class AndroidComposeView {
    public abstract void measureAndLayout(boolean sendPointerUpdate);

    public abstract SemanticsOwner getSemanticsOwner();
}

/** Kind 2: Compose's content-capture manager (its change check). */
abstract class ContentCaptureTracker {
    public AndroidComposeView view;
    public IntKeySet previousNodeIds;
    public List pendingEvents;
    public long lastEventTime;
    public EventChannel eventChannel;
    public Object previousRoot;
    public boolean checkPending;

    public abstract boolean isEnabled();

    public abstract IntObjectMap currentSemanticsNodes();

    public abstract void sendAppearEvents(SemanticsNode node, Object previous);

    public abstract void updateNodes(IntObjectMap nodes);

    public abstract void updatePreviousIds();
}

/** An open-addressing int set: eight one-byte slot tags per metadata word. */
final class IntKeySet {
    public int[] elements;
    public long[] metadata;
}

interface EventChannel {
    Object trySend(Object element);
}

enum CaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}

final class CaptureEvent {
    public final int id;
    public final long time;
    public final CaptureEventType type;
    public final Object structure;

    public CaptureEvent(int id, long time, CaptureEventType type, Object structure) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.structure = structure;
    }
}

/** Kind 3. */
final class ActionModeHolder {
    public ActionMode actionMode;
}

/** Kind 4. */
final class PendingRunnable {
    public Runnable runnable;
}

/** Kind 5. */
abstract class RemoteController {
    public abstract void dispatch();

    public static void dispatch(RemoteController controller) {
        controller.dispatch();
    }
}

/** Kind 6: WorkManager's ConstraintTrackingWorker (its fields under the minified names). */
abstract class ConstraintTrackingWorker {
    public WorkResultFuture l;
    public WorkParams f_2;
    public Context e;
    public WorkerParameters i;
    public DelegatedWorker m;
    public final Object j = new Object();
    public boolean k;

    /** Starts tracking spec's constraints, reporting their changes to this worker. */
    public abstract CancellableJob listen(CommandHistoryStore tracker, WorkSpec spec, TaskDispatcher dispatcher);
}

/** Kind 8: WorkManager's CoroutineWorker (its result future j and its job i). */
final class CoroutineWorker {
    public WorkResultFuture j;
    public CancellableJob i;
}

/** A worker's settable result future. */
abstract class WorkResultFuture {
    public volatile Object value;

    public abstract boolean set(Object result);

    public abstract boolean setFuture(WorkFuture future);

    public abstract void addListener(Runnable listener, Executor executor);
}

/** A worker's parameters: its id (a), input data (b) and background executor (d). */
final class WorkParams {
    public UUID a;
    public InputData b;
    public Executor d;
}

final class InputData {
    public Map a;
}

/** The value a cancelled future holds. */
final class CancellationMarker {
}

interface CancellableJob {
    void cancel(CancellationException cause);
}

final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

final class LogManager {
    public static androidx.work.Logger get() {
        return androidx.work.Logger.get();
    }
}

final class LogTag {
    public static int level;
}

/** The delegate worker: the real ListenableWorker its class name names. */
final class DelegatedWorker {
    public final ListenableWorker worker;

    public DelegatedWorker(ListenableWorker worker) {
        this.worker = worker;
    }

    public WorkFuture startWork() {
        return new WorkFuture(worker.startWork());
    }
}

final class WorkFuture {
    public final ListenableFuture future;

    public WorkFuture(ListenableFuture future) {
        this.future = future;
    }

    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }
}

/** Kind 6's hand-off of the delegate's result: Retry once the constraints stopped holding, else its future. */
final class DispatchRunnable implements Runnable {
    public final int kind;
    public final ConstraintTrackingWorker worker;
    public final WorkFuture future;

    public DispatchRunnable(int kind, ConstraintTrackingWorker worker, WorkFuture future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.j) {
            if (worker.k) {
                worker.l.set(new ListenableWorker.Result.Retry());
            } else {
                worker.l.setFuture(future);
            }
        }
    }
}

final class WorkerCreator {
    /** The default worker factory's worker for className, or null when it can't be created. */
    public static DelegatedWorker create(Context context, String className, WorkerParameters parameters) {
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, className, parameters);
        return worker == null ? null : new DelegatedWorker(worker);
    }
}

/** WorkManagerImpl as kind 6 reads it: its spec table, constraint trackers and task executor. */
final class WorkManagerState {
    public final SpecDatabase database;
    public final Trackers trackers;
    public final TaskExecutorRef taskExecutor;

    private WorkManagerState(WorkManagerImpl impl) {
        WorkSpecDao dao = impl.getWorkDatabase().workSpecDao();
        this.database = () -> new SpecDaoImpl(dao);
        this.trackers = impl.getTrackers();
        this.taskExecutor = new TaskExecutorRef(new TaskDispatcher(impl.getWorkTaskExecutor()));
    }

    public static WorkManagerState getInstance(Context context) {
        return new WorkManagerState(WorkManagerImpl.getInstance(context));
    }
}

interface SpecDatabase {
    SpecDao workSpecDao();
}

interface SpecDao {
}

final class SpecDaoImpl implements SpecDao {
    public final WorkSpecDao dao;

    public SpecDaoImpl(WorkSpecDao dao) {
        this.dao = dao;
    }

    public WorkSpec findSpec(String id) {
        return dao.getWorkSpec(id);
    }
}

final class TaskExecutorRef {
    public final TaskDispatcher dispatcher;

    public TaskExecutorRef(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

final class TaskDispatcher {
    public final androidx.work.impl.utils.taskexecutor.TaskExecutor executor;

    public TaskDispatcher(androidx.work.impl.utils.taskexecutor.TaskExecutor executor) {
        this.executor = executor;
    }
}

final class ConstraintChecker {
    public static CancellableJob listen(CommandHistoryStore tracker, WorkSpec spec, TaskDispatcher dispatcher, ConstraintTrackingWorker worker) {
        return worker.listen(tracker, spec, dispatcher);
    }
}

/** Kind 10: ProcessLifecycleOwner's counters and registry. */
final class LifecycleHolder {
    public LifecycleRegistry registry;
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
}

final class LifecycleEvent {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
    public static final Lifecycle.Event ON_RESUME = Lifecycle.Event.ON_RESUME;
}

/** Kind 17: Compose's text input service (its queued keyboard requests). */
final class FocusRequest {
    public Subscription inputBinding;
    public Runnable pendingTask;
    public KeyboardSession commandQueue;
    public View view;
}

final class Subscription {
    public Object imeManager;
    public Object view;
    public Object keyboardController;
}

abstract class KeyboardSession {
    public Object[] content;
    public int size;

    public abstract void clear();
}

enum KeyboardRequest {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}

interface LazyValue {
    Object getValue();
}

final class WhenBranches {
    public static void noMatch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
