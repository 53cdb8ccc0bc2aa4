/*
 * Declares an abstract base that combines the Hilt activity component with the entry points Hilt
 * uses to build view-model factories, fragment components and view components, plus
 * ActivityInjector. A generated component can therefore implement all of them through one type.
 */
package unnamed;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own. Any abstract methods of the implemented interfaces are left for
 * a concrete subclass to supply.
 */
public abstract class ActivityComponentBase implements ActivityInjector,
                                                              ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
                                                              HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
                                                              FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                                                              ViewComponentManager.ViewComponentBuilderEntryPoint,
                                                              GeneratedComponent {
}
