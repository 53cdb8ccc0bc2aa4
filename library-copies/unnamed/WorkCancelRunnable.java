/*
 * Runnable that cancels WorkManager work and reports the outcome through a PlaybackListener
 * future. Kind 0 cancels the work whose UUID is the argument; any other kind cancels every id that
 * WorkSpecDaoImpl.h returns for the string argument. Both run inside one outer database
 * transaction and call cancelWorkRecursively. That method walks each id and its dependents,
 * updates the unfinished ones, then stops the dispatched task and notifies every entry in e.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public final class WorkCancelRunnable implements Runnable {
    public final int kind;
    public final WorkManagerImpl workManager;
    public final Object argument;

    public final PlaybackListener future;

    public WorkCancelRunnable(WorkManagerImpl workManagerImpl, Object obj, int k) {
        this.kind = k;
        this.workManager = workManagerImpl;
        this.argument = obj;
        this.future = new PlaybackListener(1);
    }

    /**
     * Breadth-first walk over the id and its dependents from dependencyDao. Each id whose code
     * from g is neither 3 nor 4 has the DAO's statement e run with that id bound, in its own
     * transaction. Dependents are queued whatever the state, so the dependents of a skipped id are
     * still visited.
     */
    public static void cancelWorkRecursively(WorkManagerImpl workManagerImpl, String str) {
        WorkDatabase workDatabase = workManagerImpl.c;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            int g = ((WorkSpecDaoImpl) workSpecDao).g(str2);
            if (g != 3 && g != 4) {
                WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
                workSpecDaoImpl.a.assertNotSuspendingTransaction();
                TimedIndexed acquire = workSpecDaoImpl.e.a();
                // Parameter 1 is bound to the id, or to null when the id is null. The statement is
                // released back to e in finally even if running it throws.
                if (str2 == null) {
                    acquire.v(1);
                } else {
                    acquire.n(1, str2);
                }
                workSpecDaoImpl.a.beginTransaction();
                try {
                    acquire.getIndex();
                    workSpecDaoImpl.a.setTransactionSuccessful();
                } finally {
                    workSpecDaoImpl.a.endTransaction();
                    workSpecDaoImpl.e.c(acquire);
                }
            }
            linkedList.addAll(((PlaybackListener) dependencyDao).v(str2));
        }
        WorkTaskDispatcher workTaskDispatcher = workManagerImpl.f_2;
        WorkTask workTask;
        // Under the dispatcher's lock k, the root id is added to i and its task is taken through
        // b. WorkTaskDispatcher.d runs only after the lock is released.
        synchronized (workTaskDispatcher.k) {
            LogManager.j().getClass();
            workTaskDispatcher.i.add(str);
            workTask = workTaskDispatcher.b(str);
        }
        WorkTaskDispatcher.d(workTask, 1);
        // Only the root id is reported to each entry, never the dependents.
        for (CredentialSink logError : (List<CredentialSink>) workManagerImpl.e) {
            logError.logError(str);
        }
    }

    @Override
    public final void run() {
        // Any Throwable from cancelWork is stored in the future as a failure and does not
        // propagate out of run.
        PlaybackListener settableFuture = this.future;
        try {
            cancelWork();
            settableFuture.y(PlaybackListener.h);
        } catch (Throwable th) {
            settableFuture.y(new FailureResult2(th));
        }
    }

    public final void cancelWork() {
        WorkManagerImpl workManagerImpl = this.workManager;
        switch (this.kind) {
            case 0: {
                RoomDatabaseHandle database = workManagerImpl.c;
                database.beginTransaction();
                // The whole walk commits or is rolled back as one unit; the per-id transactions
                // inside cancelWorkRecursively are nested within this one.
                try {
                    cancelWorkRecursively(workManagerImpl, ((UUID) this.argument).toString());
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // ExecutionListener.b runs only after the transaction ends.
                ExecutionListener.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e);
                return;
            }
            default: {
                WorkDatabase workDatabase = workManagerImpl.c;
                workDatabase.beginTransaction();
                try {
                    // When h returns no ids, the transaction commits with no change.
                    ArrayList ids = ((WorkSpecDaoImpl) workDatabase.workSpecDao()).h((String) this.argument);
                    for (Object id : ids) {
                        cancelWorkRecursively(workManagerImpl, (String) id);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                ExecutionListener.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e);
                return;
            }
        }
    }
}
