package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

/**
 * One suspend lambda class serving eight bodies chosen by kind. create must copy captured and
 * value with the same kind, or a different body runs.
 */
public final class AppStateContinuation extends SuspendFunctionBase implements TwoArgFunction {
  public final int kind;
  public final Object captured;
  public Object value;

  public AppStateContinuation(SyncUiState uiState, StateHolder visibleState, Continuation continuation) {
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

  public AppStateContinuation(Object captured, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.captured = captured;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        return new AppStateContinuation((StateHolder) this.value, (StateHolder) captured, continuation, 0);
      case 1:
        return new AppStateContinuation((Context) this.value, (AppEntry) captured, continuation, 1);
      // Kinds 2 and 7 store the scope passed to create as value; the other kinds reuse their own
      // value.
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
        return new AppStateContinuation((ItemCollection) this.value, (ItemCollection) captured, continuation, 5);
      case 6:
        return new AppStateContinuation((SyncUiState) captured, (StateHolder) this.value, continuation);
      default: {
        AppStateContinuation next = new AppStateContinuation((SyncViewModel) captured, continuation, 7);
        next.value = value;
        return next;
      }
    }
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    UnitValue unit = UnitValue.INSTANCE;
    CoroutineScopeRef coroutineScope = (CoroutineScopeRef) scope;
    Continuation continuation = (Continuation) completion;
    // Kinds 1 to 3 return the body's result; every other kind returns Unit.
    switch (kind) {
      case 1:
      case 2:
      case 3:
        return ((AppStateContinuation) create(coroutineScope, continuation)).invokeSuspend(unit);
      default:
        ((AppStateContinuation) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    UnitValue unit = UnitValue.INSTANCE;
    switch (kind) {
      case 0: {
        StateHolder filterState = (StateHolder) captured;
        ResultUtils.throwOnFailure(result);
        // Widens the filter to ALL only when the flag in value is false and the filter is SYSTEM.
        if (!(Boolean) ((StateHolder) this.value).getValue()
            && (ContextUtils) filterState.getValue() == ContextUtils.SYSTEM) {
          filterState.setValue(ContextUtils.ALL);
        }
        return unit;
      }
      case 1: {
        Drawable drawable = null;
        ResultUtils.throwOnFailure(result);
        // Any failure, such as an unknown package, yields a null icon.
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
        CoroutineScopeRef scope = (CoroutineScopeRef) this.value;
        SingleJobRunner runner = (SingleJobRunner) captured;
        // Takes the previous job handle and passes it to the new job. The loop retries while the
        // slot is empty and returns false if another job was stored first.
        JobHandle previous = (JobHandle) runner.activeJob.getAndSet(null);
        AtomicReference activeJob = runner.activeJob;
        LaunchedJob job = Coroutines.launch(scope, null, new TaskLambda(previous, runner, null, 18), 3);
        while (!activeJob.compareAndSet(null, job)) {
          if (activeJob.get() != null) {
            started = false;
            break;
          }
        }
        return started;
      }
      case 3: {
        ResultUtils.throwOnFailure(result);
        PackageManager packageManager = ((Context) this.value).getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
        ListSequence apps = new ListSequence(0, installedApplications);
        AppListMode mode = (AppListMode) captured;
        // Filters the installed apps by mode, maps them to entries, drops rejected entries, then
        // sorts; ALL mode sorts with a chained comparator.
        FilterSequence filtered = new FilterSequence(apps, true, new FilterLambda(26, mode));
        MapSequence mapped = new MapSequence(filtered, new MapLambda(18, packageManager, mode), 1);
        FilterSequence entries = new FilterSequence(mapped, false, new SelectorLambda(12));
        List list;
        if (mode == AppListMode.ALL) {
          CompareLambda comparator = new CompareLambda(12);
          ComparatorChain chain = new ComparatorChain(2, comparator);
          list = SequenceOps.toList(new SortedSequence(3, entries, chain));
        } else {
          CompareLambda comparator = new CompareLambda(13);
          list = SequenceOps.toList(new SortedSequence(3, entries, comparator));
        }
        return list;
      }
      case 4: {
        ResultUtils.throwOnFailure(result);
        Handler handler = ToastHelper.handler;
        ToastHelper.show((Context) this.value, "\u4fdd\u5b58\u5931\u8d25: " + ((Exception) captured).getMessage());
        return unit;
      }
      case 5:
        ResultUtils.throwOnFailure(result);
        if (((ItemCollection) this.value).isEmpty() && ((ItemCollection) captured).isEmpty()) {
          SharedObject shared = SharedHolder.value;
        }
        return unit;
      case 6:
        ResultUtils.throwOnFailure(result);
        // An active state clears the flag held in value.
        if (((SyncUiState) captured).active) {
          ((StateHolder) this.value).setValue(Boolean.FALSE);
        }
        return unit;
      default: {
        ResultUtils.throwOnFailure(result);
        SyncViewModel viewModel = (SyncViewModel) captured;
        FlowState uiState = viewModel.uiState;
        Object outcome;
        try {
          TaskStore store = viewModel.store;
          List records = store.loadRecords();
          PendingRecord pending = store.loadPending();
          // A stored pending record is appended and then removed from prefs. If a record shares
          // its id, the appended copy takes that record's fields. commit is synchronous, and a
          // failed removal throws.
          if (pending != null) {
            Iterator iterator = records.iterator();
            Object candidate;
            do {
              if (!iterator.hasNext()) {
                candidate = null;
                break;
              }
              candidate = iterator.next();
            } while (((TaskRecord) candidate).id != pending.id);
            TaskRecord match = (TaskRecord) candidate;
            if (match != null) {
              pending = new PendingRecord(match.id, match.label, match.description, match.code,
                  match.createdAt, match.updatedAt, match.enabled, match.repeating, match.notified,
                  match.note);
            }
            records = CollectionOps.plus(records, pending);
            store.saveRecords(records);
            if (!((SharedPreferences) store.prefs).edit().remove("pending").commit()) {
              throw new IllegalStateException("\u65e0\u6cd5\u4fdd\u5b58\u6700\u7ec8\u6267\u884c\u72b6\u6001");
            }
          }
          // lastId is combined with the highest record id, or with 0 when there are no records.
          AtomicLong lastId = viewModel.lastId;
          Iterator idIterator = records.iterator();
          Long maxId;
          if (idIterator.hasNext()) {
            maxId = ((TaskRecord) idIterator.next()).id;
            while (idIterator.hasNext()) {
              Long nextId = ((TaskRecord) idIterator.next()).id;
              if (maxId.compareTo(nextId) < 0) {
                maxId = nextId;
              }
            }
          } else {
            maxId = null;
          }
          lastId.accumulateAndGet(maxId != null ? maxId.longValue() : 0L, new MaxOperator());
          SyncUiState state = new SyncUiState(pending, records, 102);
          uiState.updateState(null, state);
          outcome = unit;
        } catch (Throwable e) {
          outcome = new FailureResult(e);
        }
        Throwable error = ResultOps.exceptionOrNull(outcome);
        if (error != null) {
          Object current;
          // Compare-and-set retry, so an update made concurrently is not overwritten.
          while (!uiState.compareAndSet(current = uiState.getValue(),
              SyncUiState.copy((SyncUiState) current, false, false, null, null, error.getMessage(), 30))) {
          }
        }
        return unit;
      }
    }
  }
}
