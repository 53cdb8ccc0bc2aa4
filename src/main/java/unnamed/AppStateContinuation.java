/*
 * Runs one of eight coroutine bodies chosen by kind, using two slots: captured, fixed per
 * instance, and value, the body's other input. create builds a fresh instance of the same kind
 * from those slots, and invoke runs that copy's invokeSuspend with Unit, never the receiver
 * itself. The bodies reset an app-list mode (0), look up an app icon (1), replace a single active
 * job (2), list installed apps (3), toast an exception message (4), reset a terminal-state flag
 * (6) and load command history (7). Kind 5 only reads two collections.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AppStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * A value outside 0 to 6 falls to the default branch everywhere, and create rebuilds that case
   * as kind 7.
   */
  public final int kind;
  public final Object captured;
  /**
   * Not final because kinds 2 and 7 fill it after construction with the scope passed to create.
   */
  public Object value;

  /**
   * Kind 6 constructor: captured takes the first argument and value the second, the reverse of the
   * general constructor's order.
   */
  public AppStateContinuation(TerminalState uiState, MutableState visibleState, Continuation continuation) {
    super(2, continuation);
    this.kind = 6;
    this.captured = uiState;
    this.value = visibleState;
  }

  public AppStateContinuation(Object value, Object captured, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.value = value;
    this.captured = captured;
  }

  /**
   * Leaves value null; for kinds 2 and 7, create sets it immediately afterwards.
   */
  public AppStateContinuation(Object captured, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.captured = captured;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        return new AppStateContinuation((MutableState) this.value, (MutableState) captured, continuation, 0);
      case 1:
        return new AppStateContinuation((Context) this.value, (AppEntry) captured, continuation, 1);
      case 2: {
        AppStateContinuation next = new AppStateContinuation((SingleJobRunner) captured, continuation, 2);
        next.value = value;
        return next;
      }
      case 3:
        return new AppStateContinuation((Context) this.value, (AppListMode) captured, continuation, 3);
      case 4:
        return new AppStateContinuation((Context) this.value, (Exception) captured, continuation, 4);
      case 5:
        return new AppStateContinuation((Collection) this.value, (Collection) captured, continuation, 5);
      case 6:
        return new AppStateContinuation((TerminalState) captured, (MutableState) this.value, continuation);
      default: {
        AppStateContinuation next = new AppStateContinuation((ConfigRepository) captured, continuation, 7);
        next.value = value;
        return next;
      }
    }
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    Unit unit = Unit.INSTANCE;
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    Continuation continuation = (Continuation) completion;
    switch (kind) {
      case 1:
      case 2:
      case 3:
        // Kinds 1 to 3 return the body's result (the icon, the started flag, the app list); all
        // other kinds discard it and return Unit.
        return ((AppStateContinuation) create(coroutineScope, continuation)).invokeSuspend(unit);
      default:
        ((AppStateContinuation) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Unit unit = Unit.INSTANCE;
    switch (kind) {
      case 0: {
        MutableState filterState = (MutableState) captured;
        // Each body first rethrows if the resumed result is a failure.
        ResultUtils.throwOnFailure(result);
        if (!(Boolean) ((MutableState) this.value).getValue()
            && (AppListMode) filterState.getValue() == AppListMode.SYSTEM) {
          filterState.setValue(AppListMode.ALL);
        }
        return unit;
      }
      case 1: {
        Drawable drawable = null;
        ResultUtils.throwOnFailure(result);
        try {
          drawable = ((Context) this.value).getPackageManager()
              .getApplicationIcon(((AppEntry) captured).packageName);
        } catch (Exception e) {
          // The icon stays empty when it can't be loaded.
        }
        return drawable;
      }
      case 2: {
        boolean started = true;
        ResultUtils.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.value;
        SingleJobRunner runner = (SingleJobRunner) captured;
        // Atomically takes the previous job and empties the slot; the previous job is handed to
        // the new TaskLambda.
        Job previous = (Job) runner.activeJob.getAndSet(null);
        AtomicReference activeJob = runner.activeJob;
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskLambda(previous, runner, null, 18));
        // Installs the new job only while the slot is still empty, and returns true on success. If
        // another caller filled the slot first, the cancel branch runs and the result is false. A
        // failed swap that then finds the slot empty retries.
        while (!activeJob.compareAndSet(null, job)) {
          if (activeJob.get() != null) {
            // The losing job is cancelled, and with it the previous job it was to cancel.
            job.cancel((CancellationException) null);
            if (previous != null) {
              previous.cancel((CancellationException) null);
            }
            started = false;
            break;
          }
        }
        return started;
      }
      case 3: {
        ResultUtils.throwOnFailure(result);
        PackageManager packageManager = ((Context) this.value).getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // The sequence is lazy: filtering by mode, mapping, dropping null entries and sorting all
        // run only when toList consumes it. ALL mode sorts through a ComparatorChain; other modes
        // use a single comparator.
        Sequence apps = CollectionsKt.asSequence(installedApplications);
        AppListMode mode = (AppListMode) captured;
        Sequence filtered = SequencesKt.filter(apps, new FilterLambda(26, mode));
        Sequence mapped = SequencesKt.map(filtered, new MapLambda(18, packageManager, mode));
        Sequence entries = SequencesKt.filterNotNull(mapped);
        List list;
        if (mode == AppListMode.ALL) {
          CompareLambda comparator = new CompareLambda(12);
          ComparatorChain chain = new ComparatorChain(2, comparator);
          list = SequencesKt.toList(SequencesKt.sortedWith(entries, chain));
        } else {
          CompareLambda comparator = new CompareLambda(13);
          list = SequencesKt.toList(SequencesKt.sortedWith(entries, comparator));
        }
        return list;
      }
      case 4: {
        ResultUtils.throwOnFailure(result);
        Handler handler = ToastUtils.handler;
        ToastUtils.showToast((Context) this.value, "\u4fdd\u5b58\u5931\u8d25: " + ((Exception) captured).getMessage());
        return unit;
      }
      case 5:
        ResultUtils.throwOnFailure(result);
        if (((Collection) this.value).isEmpty() && ((Collection) captured).isEmpty()) {
          // (a leftover read of a shared object: nothing else happens)
        }
        return unit;
      case 6:
        ResultUtils.throwOnFailure(result);
        if (((TerminalState) captured).pending) {
          ((MutableState) this.value).setValue(Boolean.FALSE);
        }
        return unit;
      default: {
        ResultUtils.throwOnFailure(result);
        ConfigRepository viewModel = (ConfigRepository) captured;
        MutableStateFlow uiState = viewModel.mutableState;
        Object outcome;
        try {
          CommandHistoryStore store = viewModel.historyStore;
          List records = store.readHistory();
          BetaConfig pending = store.readPendingCommand();
          // A stored pending record is appended and then removed from prefs. If a record shares
          // its id, the pending record replaces it. commit is synchronous, and a
          // failed removal throws.
          if (pending != null) {
            // Linear search for the first record whose id matches the pending id. candidate ends
            // as null when the iterator runs out, so match is null when nothing matches.
            Iterator iterator = records.iterator();
            Object candidate;
            do {
              if (!iterator.hasNext()) {
                candidate = null;
                break;
              }
              candidate = iterator.next();
            } while (((BetaConfig) candidate).id != pending.id);
            BetaConfig match = (BetaConfig) candidate;
            if (match != null) {
              // minus removes the first equal record and plus appends the pending one at the end.
              // For example, ids [1,2,3] with pending id 2 become [1,3,2].
              records = CollectionsKt.minus(records, match);
            }
            records = CollectionsKt.plus(records, pending);
            store.saveHistory(records);
            if (!((SharedPreferences) store.value).edit().remove("pending").commit()) {
              throw new IllegalStateException("\u65e0\u6cd5\u4fdd\u5b58\u6700\u7ec8\u6267\u884c\u72b6\u6001");
            }
          }
          // jobCounter never decreases: accumulateAndGet keeps the larger of its value and the
          // highest record id, using 0 when there are no records. For example, counter 5 with ids
          // 3 and 9 becomes 9, while counter 12 stays 12.
          AtomicLong lastId = viewModel.jobCounter;
          Iterator idIterator = records.iterator();
          Long maxId;
          if (idIterator.hasNext()) {
            maxId = ((BetaConfig) idIterator.next()).id;
            while (idIterator.hasNext()) {
              Long nextId = ((BetaConfig) idIterator.next()).id;
              if (maxId.compareTo(nextId) < 0) {
                maxId = nextId;
              }
            }
          } else {
            maxId = null;
          }
          lastId.accumulateAndGet(maxId != null ? maxId.longValue() : 0L, Math::max);
          TerminalState state = new TerminalState(pending, records, 102);
          uiState.setValue(state);
          outcome = unit;
        } catch (Throwable e) {
          outcome = ResultUtils.createFailure(e);
        }
        Throwable error = ResultOps.exceptionOrNull(outcome);
        if (error != null) {
          Object current;
          // Retries compare-and-set against a freshly read state until it succeeds. A concurrent
          // change to uiState is therefore kept while the error message is copied in.
          while (!uiState.compareAndSet(current = uiState.getValue(),
              TerminalState.copy((TerminalState) current, false, false, null, null, error.getMessage(), 30))) {
          }
        }
        return unit;
      }
    }
  }
}
