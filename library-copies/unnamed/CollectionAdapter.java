/*
 * Passes each element of a collection-like value to one wrapped element handler, in iteration or
 * index order, using the same encoder.
 */
package unnamed;

import java.lang.reflect.Array;

/** Applies the element handler to every element of an iterable (mode 0) or of an array. */
public final class CollectionAdapter extends ValueHandler {

    public final int mode;
    public final ValueHandler elementAdapter;

    @Override
    public final void apply(RequestAssembler encoder, Object obj) {
        switch(mode) {
            case 0:
                Iterable iterable = (Iterable) obj;
                // A null iterable adds nothing and raises no error.
                if (iterable != null) {
                    for(Object item : iterable) {
                        elementAdapter.apply(encoder, (Object) item);
                    }
                }
                break;
            default:
                if (obj != null) {
                // Reflection lets one loop handle both object arrays and primitive arrays, because
                // Array.get boxes primitive elements before they reach the element handler. A
                // non-array value makes Array.getLength throw IllegalArgumentException.
                int length = Array.getLength(obj);
                for(int i = 0; i < length; ++i) {
                    elementAdapter.apply(encoder, (Object) Array.get(obj, i));
                }
            }

        }
    }
    public CollectionAdapter(ValueHandler value, int mode) {
        super();
        this.mode = mode;
        this.elementAdapter = value;
    }
}
