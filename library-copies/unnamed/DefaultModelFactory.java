/*
 * A ModelFactory that ignores both arguments and returns a fresh DefaultModel on every create
 * call.
 */
package unnamed;

public final class DefaultModelFactory implements ModelFactory {
    @Override
    public final ScopedModel create(ModelType source, CreationData options) {
        return new DefaultModel();
    }
}
