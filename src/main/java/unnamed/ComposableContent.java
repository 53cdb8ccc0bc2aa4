/*
 * Provides two composable bodies that read a shared State of pairing UI state, picked by tag. Tag
 * 0 shows the state's title in the titleMedium style with the subtitle colour. Any other tag shows
 * a status indicator: a spinner while pairing or after a service is found, a status icon for
 * EmptyCoroutineHolder, and nothing otherwise. Both bodies read the state through getValue while
 * composing, and both skip the work when the composer allows it.
 */
package unnamed;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.PairingUiState.Pairing;
import unnamed.PairingUiState.ServiceFound;

public final class ComposableContent implements Function2 {
    public final State state;
    public final int tag;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.tag) {
            case 0: {
                final ComposerImpl composer2 = (ComposerImpl) o;
                final int n3 = (int) o2;
                // The body runs unless the low two bits of the change flags equal 2 and the
                // composer is skipping; in that case skipToGroupEnd keeps the previous output.
                if ((n3 & 0x3) != 0x2 || !composer2.getSkipping()) {
                    // In this branch the state must hold a PairingUiState, or the cast throws.
                    final String f = ((PairingUiState) this.state.getValue()).title;
                    final TextStyle f2 = composer2.consume(TypographyKt.getLocalTypography()).getTitleMedium();
                    final long x = ActivationCards.subtitleColor(composer2, 0);
                    ActivationCards.text(f, null, x, f2, composer2, 0);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final ComposerImpl composer = (ComposerImpl) o;
                final int n2 = (int) o2;
                if ((n2 & 0x3) != 0x2 || !composer.getSkipping()) {
                    if (this.state.getValue() instanceof Pairing || this.state.getValue() instanceof ServiceFound) {
                        // Each branch opens a replace group with its own key, so switching between
                        // spinner, icon and nothing replaces the content instead of reusing it;
                        // the empty branch still opens and closes a group to keep the group
                        // structure in step.
                        composer.startReplaceGroup(1368823615);
                        // Spinner drawn at size 20.
                        ActivationCards.spinner(null, 20.0f, 0.0f, 0L, 0L, composer, 48, 29);
                        composer.endReplaceGroup();
                    }
                    else if (this.state.getValue() instanceof EmptyCoroutineHolder) {
                        composer.startReplaceGroup(1369006143);
                        ActivationCards.statusIcon(null, composer, 390);
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(1369261769);
                        composer.endReplaceGroup();
                    }
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableContent(final State observableFlag, final int tag) {
        this.tag = tag;
        this.state = observableFlag;
    }
}
