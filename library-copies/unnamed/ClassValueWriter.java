/*
 * Writer bound to a single Class: m forwards each payload together with that class to p on the
 * JsonWriter's e.
 */
package unnamed;

public final class ClassValueWriter extends CoroutineAwaiter {
    public final Class valueType;

    public ClassValueWriter(Class writer) {
        this.valueType = writer;
    }

    @Override
    public final void m(JsonWriter outputTarget, Object payload) {
        Class typeToken = this.valueType;
        outputTarget.e.p(payload, typeToken);
    }
}
