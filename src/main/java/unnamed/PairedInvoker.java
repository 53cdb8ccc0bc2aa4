/*
 * Two-argument function called with a Composer and an Integer; kind picks which composable to
 * call. Kind 0 draws a section title from the stored text, and any other kind draws a container
 * around the stored content function. Both pass the modifier, the stored flags with their lowest
 * bit set and run through adjustChangedFlags, and the mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairedInvoker implements Function2 {

  public final int kind;

  public final Object callback;

  public final Modifier state;

  public final int modifiers;

  public final int mask;

public PairedInvoker(Modifier state, Function2 callback, int modifiers, int mask) {
	    this.kind = 1;
	    
	    this.state = state;
	    this.callback = callback;
	    this.modifiers = modifiers;
	    
	    this.mask = mask;
    }

public PairedInvoker(String text, Modifier state, int modifiers, int mask) {
	this.kind = 0;

	this.callback = text;
	this.state = state;
	this.modifiers = modifiers;
	this.mask = mask;
}

/**
 * The Integer argument is only cast and null-checked; its value is never read.
 */
@Override
public final Object invoke(Object obj, Object obj2) {
    var mask = this.mask;
    var callback = this.callback;
    var modifiers = this.modifiers;
    Modifier modifier = this.state;
    var kind = this.kind;
    switch (kind) {
        case 0:  
{
                  ((Integer) obj2).getClass();
                 ComposeUtils.SectionTitle((String) callback, modifier, (Composer) obj, ResultUtils.adjustChangedFlags(modifiers | 1), mask);

                  return Unit.INSTANCE;
        }
      default:  
{
              ((Integer)obj2).getClass();

              SectionLayouts.Container(modifier, (Function2)callback, (Composer)obj, ResultUtils.adjustChangedFlags(modifiers | 1), mask);

      }
      return Unit.INSTANCE;
    }
}
}
