/*
 * Builds the shared services list once, at class load, from an array holding one
 * DefaultServiceProvider, passed through CollectionUtils. Any failure while building the provider
 * is rethrown as a ServiceConfigurationError, which aborts class initialization.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ExtensionRegistry {
    public static final List services;

    static {
        Iterator iterator;
        try {
            ServiceProvider[] array = { new DefaultServiceProvider() };
            iterator = Arrays.asList(array).iterator();
        }
        catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        services = CollectionUtils.unmodifiable(CollectionUtils.toList(iterator));
    }
}
