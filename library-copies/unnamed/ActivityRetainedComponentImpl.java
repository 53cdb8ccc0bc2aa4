/*
 * Hilt activity-retained component that hands out activity component builders tied to the
 * singleton component and to itself, and returns the retained lifecycle from a provider wrapped by
 * CachingProviders.of, cast on each call.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    /**
     * Passed to each new builder so activity components can reach this retained component.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl componentManager;
    public final LazyProvider activityRetainedLifecycle;

    public ActivityRetainedComponentImpl(SingletonComponentImpl component) {
        this.componentManager = component;
        this.activityRetainedLifecycle = CachingProviders.of(new RetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.componentManager, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.activityRetainedLifecycle.get();
    }
}
