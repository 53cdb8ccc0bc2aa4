/*
 * Action that reads a Compose State on each invoke and converts it by variant. Variant 0 gives a
 * progress-scaled FloatSpec, variant 1 an int, and variants 2 and up an offset built from the
 * packed value.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class StateValueProvider implements Action {
    public final int variant;
    public final State state;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                float fraction = TimerHelper.progressOf(this.state);
                // Maps a fraction in 0..1 onto 0.35..0.93; for example, 0.5 gives 0.5*0.58+0.35 =
                // 0.64.
                return new FloatSpec(fraction * 0.58f + 0.35f, null, 11);
            case 1:
                return ((Number) this.state.getValue()).intValue();
            case 2:
                return VectorConverterCalls.offset(VectorConverterCalls.packed(this.state.getValue()));
            default:
                return VectorConverterCalls.offset(VectorConverterCalls.packed(this.state.getValue()));
        }
    }

    public StateValueProvider(State state, int i) {
        this.variant = i;
        this.state = state;
    }
}
