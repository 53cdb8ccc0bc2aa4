/*
 * Serializable class with no fields, used through one shared static instance.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyRecord implements Serializable {
    public static final EmptyRecord INSTANCE = new EmptyRecord();
}
