package unnamed;

/** The object CommandHistoryStore's kind 21 holds through a WeakReference (the minified build names no members of it). */
public interface WeakTarget {
}
