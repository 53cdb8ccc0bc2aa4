/*
 * Refreshes ten Compose states from the context each time the observed lifecycle resumes. The
 * observer holds the context and the states and, on ON_RESUME only, hands them all in order to
 * TimerHelper.refreshStates; other events are ignored. It has to be added to a lifecycle to run,
 * and it keeps the context and states referenced while it stays registered.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResumeObserver implements LifecycleEventObserver {
    public final Context $context;
    public final MutableState $firstState;
    public final MutableState $secondState;
    public final MutableState $thirdState;
    public final MutableState $fourthState;
    public final MutableState $fifthState;
    public final MutableState $sixthState;
    public final MutableState $seventhState;
    public final MutableState $eighthState;
    public final MutableState $ninthState;
    public final MutableState $tenthState;

    public ResumeObserver(Context context, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState, MutableState eighthState, MutableState ninthState, MutableState tenthState) {
        this.$context = context;
        this.$firstState = firstState;
        this.$secondState = secondState;
        this.$thirdState = thirdState;
        this.$fourthState = fourthState;
        this.$fifthState = fifthState;
        this.$sixthState = sixthState;
        this.$seventhState = seventhState;
        this.$eighthState = eighthState;
        this.$ninthState = ninthState;
        this.$tenthState = tenthState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A newly added observer receives the events that bring it up to the current state, so
        // registering while the lifecycle is resumed triggers a refresh at once.
        if (event == LifecycleEvent.ON_RESUME) {
            TimerHelper.refreshStates(this.$context, this.$firstState, this.$secondState, this.$thirdState, this.$fourthState, this.$fifthState, this.$sixthState, this.$seventhState, this.$eighthState, this.$ninthState, this.$tenthState);
        }
    }
}
