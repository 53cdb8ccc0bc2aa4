/*
 * Records per-key float weights on its owner MeasureNode and forwards density and font scale to
 * that owner. setWeight creates the owner's WeightTable on first use. It keeps the table's keys,
 * values and states arrays aligned by index, and each entry carries a state byte that setWeight
 * rewrites on every call.
 */
package unnamed;

import java.util.Arrays;

public final class BoundsTracker implements ScaleProvider {
    public boolean dirty;
    public final MeasureNode owner;
    public long lowerBound;
    public long upperBound;

    public BoundsTracker(MeasureNode owner) {
        this.owner = owner;
        this.lowerBound = 9223372034707292159L;
        this.upperBound = 0L;
    }

    /**
     * A new key is appended with state 3. An existing key given a different value is overwritten
     * and set to state 1. An existing key given the same value moves from state 2 to 0 and
     * otherwise keeps its state.
     */
    public final void setWeight(LineKey element, float value) {
        MeasureNode owner = this.owner;
        WeightTable weightMap = owner.weights;
        if (weightMap == null) {
            weightMap = new WeightTable();
            owner.weights = weightMap;
        }
        // This is a linear search over keys, so cost grows with the number of distinct keys.
        int index = ArrayUtils.indexOf((LineKey[]) weightMap.keys, element);
        if (index < 0) {
            int size = weightMap.size;
            LineKey[] items = (LineKey[]) weightMap.keys;
            // All three arrays are copied to the same doubled length so their indexes stay
            // aligned; for example, size 4 at capacity 4 grows to 8.
            if (size == items.length) {
                int newCapacity = size * 2;
                weightMap.keys = (LineKey[]) Arrays.copyOf(items, newCapacity);
                weightMap.values = Arrays.copyOf((float[]) weightMap.values, newCapacity);
                weightMap.states = Arrays.copyOf((byte[]) weightMap.states, newCapacity);
            }
            ((LineKey[]) weightMap.keys)[size] = element;
            ((byte[]) weightMap.states)[size] = 3;
            ((float[]) weightMap.values)[size] = value;
            weightMap.size++;
        } else {
            float[] values = (float[]) weightMap.values;
            if (values[index] == value) {
                byte[] states = (byte[]) weightMap.states;
                if (states[index] == 2) {
                    states[index] = 0;
                }
            } else {
                values[index] = value;
                ((byte[]) weightMap.states)[index] = 1;
            }
        }
    }

    @Override
    public final float getDensity() {
        return this.owner.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.owner.getFontScale();
    }
}
