/*
 * Coroutine scope usable in try-with-resources: m exposes the wrapped ScopeHandle, and close
 * passes it to JobFactory.o with null.
 */
package unnamed;

public final class ManagedResource implements AutoCloseable, CoroutineScope {

    public ManagedResource(ScopeHandle resource) {
        // A null handle fails here at construction rather than later in close.
        resource.getClass();
        this.resource = resource;
    }

    public final ScopeHandle resource;

    @Override
    public final ScopeHandle m() {
        return resource;
    }

    @Override
    public final void close() {
        JobFactory.o(resource, null);
    }
}
