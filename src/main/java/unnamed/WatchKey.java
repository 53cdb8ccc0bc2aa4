package unnamed;

/** A key that CommandHistoryStore's runAndWatch observes reads under (its subscription channel). */
public interface WatchKey {
}
