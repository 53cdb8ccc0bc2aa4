/*
 * Pairs a string id with an int state. Equality and hashing use both fields, and toString names
 * states 1 to 6, from ENQUEUED to CANCELLED, printing null for any other value.
 */
package unnamed;

public final class IdAndState {
    public String id;
    public int state;

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof IdAndState) && FormatUtils.areEqual(id, ((IdAndState) obj).id) && state == ((IdAndState) obj).state;
        }
        return true;
    }

    public final int hashCode() {
        return HashUtils.stateHash(state) + (id.hashCode() * 31);
    }

    public final String toString() {
        return "IdAndState(id=" + id + ", state=" + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? state != 5 ? state != 6 ? "null" : "CANCELLED" : "BLOCKED" : "FAILED" : "SUCCEEDED" : "RUNNING" : "ENQUEUED") + ')';
    }
}
