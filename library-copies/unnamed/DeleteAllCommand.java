/*
 * A stateless command that, applied to a buffer, calls d with an empty string over 0 through
 * buffer.a.b().
 */
package unnamed;

public final class DeleteAllCommand implements hc0{
    @Override
    public final void a(final ic0 buffer) {
        buffer.d("", 0, buffer.a.b());
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the class, which matches equals treating every instance as
        // equal.
        return b12.a(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }

}
