/*
 * Holds a value that is either a Failure or a plain success value; the static helpers work on the
 * raw value, and equality, hashing and text all follow it.
 */
package unnamed;

import java.io.Serializable;

public final class Result implements Serializable {
    public final Object value;

    public Result(Object obj) {
        this.value = obj;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static String describe(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).toString();
        }
        // Any non-Failure value prints as Success(...), for example Success(42), and null as
        // Success(null).
        return "Success(" + obj + ")";
    }

    public boolean equals(Object obj) {
        return (obj instanceof Result) && FormatUtils.areEqual(this.value, ((Result) obj).value);
    }

    public int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public String toString() {
        return describe(this.value);
    }
}
