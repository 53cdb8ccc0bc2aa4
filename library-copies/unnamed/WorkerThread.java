/*
 * A named thread that loops forever, taking the next job from AdapterFactory while holding
 * Job.lock and running it after the lock is released. It exits when the job it takes is Job.head,
 * and it clears Job.head first.
 */
package unnamed;

public final class WorkerThread extends Thread {

    public WorkerThread(String name) {
        super(name);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Job.lock.lock();
                Job job;
                try {
                    job = AdapterFactory.next();
                    if (job == Job.head) {
                        Job.head = null;
                        return;
                    }
                } finally {
                    Job.lock.unlock();
                }

                // A null job makes the loop retry at once, with no wait.
                if (job != null) {
                    job.execute();
                }
            } catch (InterruptedException ie) {
                // Ignored
            }
        }
    }
}
