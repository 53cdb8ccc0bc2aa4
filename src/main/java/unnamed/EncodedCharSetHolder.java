/*
 * Builds one shared Set once, at class initialisation, from a fixed table of 95 masked int values.
 * Each value is unmasked to a char, the chars are joined with no separator into a single string,
 * and that string is passed to ResultUtils.setOf.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * Holds a set built from a masked character sequence.
 */
public abstract class EncodedCharSetHolder {
    public static final Set charSet;

    static {
        int[] encoded = {31, 109, 96, 111, 107, 96, 111, 110, 96, 28, 30, 96, 31, 107, 96, 24, 25, 96, 27, 98, 96, 105, 104,
                96, 98, 27, 96, 111, 30, 96, 27, 27, 96, 106, 98, 96, 28, 109, 96, 109, 24, 96, 24, 27, 96, 107, 31, 96,
                105, 98, 96, 107, 108, 96, 109, 110, 96, 28, 25, 96, 99, 30, 96, 104, 110, 96, 30, 106, 96, 109, 99, 96,
                27, 107, 96, 108, 107, 96, 108, 24, 96, 27, 107, 96, 24, 28, 96, 106, 105, 96, 25, 107, 96, 31, 31};
        // A capacity of 95 matches both the loop bound and the table length, so the list never
        // resizes.
        ArrayList list = new ArrayList<>(95);
        // Each value is XOR-masked with 0x5a.
        for (int i = 0; i < 95; i++) {
            list.add(Character.valueOf((char) (encoded[i] ^ 0x5a)));
        }
        charSet = ResultUtils.setOf(ListOps.joinToString(list, "", null, null, null, 62));
    }
}
