/*
 * Group-based writer of int and object values; reset does nothing by default, and applyTo passes
 * the value from readObject together with obj to a two-argument function.
 */
package unnamed;

public interface SlotWriter {
    void beginGroup();

    void endGroup();

    default void reset() {
    }

    Object readObject();

    default void applyTo(Function2 function2, Object obj) {
        function2.invoke(readObject(), obj);
    }

    void writeInt(int i, Object obj);

    void writeIntObject(int i, Object obj);

    void writeObject(Object obj);

    void writeThreeInts(int i, int i2, int i3);

    void writeTwoInts(int i, int i2);
}
