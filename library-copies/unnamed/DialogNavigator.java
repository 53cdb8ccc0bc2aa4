/*
 * Navigator for dialog destinations. createDestination binds a new DialogDestination to this
 * navigator. navigate pushes each given entry onto the shared state in list order and does not use
 * the options. popBackStack pops with a transition, then marks every entry above popUpTo's current
 * position as transition-complete.
 */
package unnamed;

import java.util.List;

@NavigatorTag("dialog")
public final class DialogNavigator extends NavigatorBase {
    @Override
    public final NavDestinationBase createDestination() {
        DialogConfig config = DialogDefaults.config;
        return new DialogDestination(this);
    }

    @Override
    public final void navigate(List list, NavigateOptions options) {
        for (BackStackEntry entry : (List<BackStackEntry>) list) {
            getState().push(entry);
        }
    }

    @Override
    public final void popBackStack(BackStackEntry popUpTo, boolean z) {
        getState().popWithTransition(popUpTo, z);
        // The position is looked up after the pop, in the back-stack value the state holds at that
        // moment.
        int indexOf = CollectionUtils.indexOf((Iterable) ((StateCell) getState().backStack.flow).getValue(), popUpTo);
        int i = 0;
        // Entries above the popped one finish their transitions.
        for (Object obj : (Iterable) ((StateCell) getState().backStack.flow).getValue()) {
            int i2 = i + 1;
            // The counter can only turn negative by int overflow, which throwIndexOverflow
            // reports.
            if (i < 0) {
                StdHelpers.throwIndexOverflow();
                throw null;
            }
            BackStackEntry entry = (BackStackEntry) obj;
            if (i > indexOf) {
                getState().markTransitionComplete(entry);
            }
            i = i2;
        }
    }
}
