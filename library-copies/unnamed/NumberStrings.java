/*
 * Validates a floating-point literal in one left-to-right pass without converting it. After
 * trimming and an optional sign, pos walks either a hexadecimal mantissa or a decimal mantissa. A
 * hexadecimal mantissa must be followed by a p exponent. A decimal mantissa may end the string,
 * take an e exponent or a single f/d suffix, or be the word NaN or Infinity. Each stage sets pos
 * to -1 on failure, or past last when the input is used up, and a shared tail checks the exponent
 * and suffix.
 */
package unnamed;

public abstract class NumberStrings extends StringsBase
{
    /**
     * Checks whether the string (ignoring surrounding whitespace) is a valid floating-point literal:
     * decimal or hexadecimal, with an optional sign, exponent and f/d suffix, or NaN/Infinity.
     */
    public static final boolean isNumeric(String text)
    {
        // pos and last are inclusive bounds, and every char at or below a space counts as
        // whitespace trimmed from both ends; a null string fails here with NullPointerException.
        int last = text.length() - 1;
        int pos;
        for (pos = 0; pos <= last && text.charAt(pos) <= ' '; pos++)
        {
        }
        // An empty or all-whitespace string skips everything and returns false at the end.
        if (pos <= last)
        {
            // last > pos keeps at least one char, so the right trim never crosses pos.
            for (; last > pos && text.charAt(last) <= ' '; last--)
            {
            }
            // Only one sign is taken, so "+-1" later fails because '-' is neither a digit nor the
            // start of NaN or Infinity.
            if (text.charAt(pos) == '+' || text.charAt(pos) == '-')
            {
                pos++;
            }
            // A lone sign leaves nothing to parse and is rejected.
            if (pos <= last)
            {
                int hex;
                if (text.charAt(pos) == '0')
                {
                    int next = pos + 1;
                    // A lone "0" or "-0" is accepted at once.
                    if (next > last)
                    {
                        return true;
                    }
                    // OR-ing with 0x20 lower-cases ASCII letters, so both 0x and 0X enter the
                    // hexadecimal branch.
                    if ((text.charAt(next) | 0x20) == 120)
                    {
                        pos += 2;
                        int scan;
                        for (scan = pos; scan <= last; scan++)
                        {
                            char c = text.charAt(scan);
                            // The masked subtraction wraps chars below '0' to large values, so one
                            // unsigned compare tests 0-9 and the second tests a-f or A-F; the loop
                            // stops at the first char that is neither.
                            if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6)
                            {
                                break;
                            }
                        }
                        // hasIntDigits is 1 when at least one hex digit came before any point.
                        int hasIntDigits = pos != scan ? 1 : 0;
                        if (scan <= last)
                        {
                            int hasFracDigits;
                            if (text.charAt(scan) == '.')
                            {
                                scan++;
                                int fracEnd;
                                for (fracEnd = scan; fracEnd <= last; fracEnd++)
                                {
                                    char c = text.charAt(fracEnd);
                                    if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6)
                                    {
                                        break;
                                    }
                                }
                                hasFracDigits = scan != fracEnd ? 1 : 0;
                                scan = fracEnd;
                            }
                            else
                            {
                                hasFracDigits = 0;
                            }
                            // A hex mantissa needs a digit on at least one side of the point:
                            // "0x.p1" fails and "0x.8p1" passes.
                            if (hasIntDigits != 0 || hasFracDigits != 0)
                            {
                                pos = scan;
                            }
                            else
                            {
                                pos = -1;
                            }
                        }
                        else
                        {
                            // Hex digits running to the end leave no room for the required p
                            // exponent, so "0x1A" is rejected here.
                            pos = -1;
                        }
                        // The pos > last test also rejects a mantissa that ends right after its
                        // point, as in "0x1.", because the exponent is still required.
                        if (pos == -1 || pos > last)
                        {
                            return false;
                        }
                        // Here hex = 1 marks a valid hex mantissa; for "0x1.8p3" pos now rests on
                        // the 'p'.
                        hex = 1;
                    }
                    else
                    {
                        hex = 0;
                    }
                }
                else
                {
                    hex = 0;
                }
                // The decimal branch is also reached for a leading 0 not followed by x, and then
                // rescans from that 0.
                if (hex == 0)
                {
                    int scan;
                    for (scan = pos; scan <= last && (text.charAt(scan) - 48 & 0xffff) < 10; scan++)
                    {
                    }
                    int hasIntDigits = pos != scan ? 1 : 0;
                    // Digits running to the end form a complete integer such as "42".
                    if (scan > last)
                    {
                        pos = scan;
                    }
                    else
                    {
                        int hasFracDigits;
                        if (text.charAt(scan) == '.')
                        {
                            scan++;
                            // pos is reused as the fraction scanner and ends on the first char
                            // after the fraction digits; "1." and ".5" are both accepted, while
                            // "." alone is not.
                            for (pos = scan; pos <= last && (text.charAt(pos) - 48 & 0xffff) < 10; pos++)
                            {
                            }
                            if (scan != pos)
                            {
                                hasFracDigits = 1;
                            }
                            else
                            {
                                hasFracDigits = 0;
                            }
                        }
                        else
                        {
                            pos = scan;
                            hasFracDigits = 0;
                        }
                        // With no digits on either side, only the words NaN or Infinity filling
                        // the rest of the string are accepted; the remaining length picks the
                        // candidate, 3 chars for NaN and 8 for Infinity.
                        if (hasIntDigits == 0 && hasFracDigits == 0)
                        {
                            String special;
                            if (last == pos + 2)
                            {
                                special = "NaN";
                            }
                            else if (last == pos + 7)
                            {
                                special = "Infinity";
                            }
                            else
                            {
                                special = null;
                            }
                            // indexOf must find the word exactly at pos, and since the length
                            // already matches, the tail is that word; a match moves pos past the
                            // end so the check below returns true.
                            if (special == null || Strings.indexOf(text, special, pos, false) != pos)
                            {
                                pos = -1;
                            }
                            else
                            {
                                pos = last + 1;
                            }
                        }
                    }
                    if (pos == -1)
                    {
                        return false;
                    }
                    // A decimal mantissa may end the string; the hex path returns false before it
                    // could get here with pos > last.
                    if (pos > last)
                    {
                        return true;
                    }
                }
                // pos now sits on the first char after the mantissa, which must be an exponent
                // marker or, for decimal only, a final f/d suffix.
                int expPos = pos + 1;
                int marker = text.charAt(pos) | 0x20;
                // hex literals need a 'p' exponent, decimal ones may have an 'e' exponent
                if (marker != (hex != 0 ? 112 : 101))
                {
                    // A hex literal fails when the char is not the exponent marker. A decimal one
                    // passes only when that char is f or d and is also the last char, as in
                    // "2.5f".
                    if (hex != 0 || marker != 102 && marker != 100 || expPos <= last)
                    {
                        return false;
                    }
                }
                else
                {
                    if (expPos > last)
                    {
                        return false;
                    }
                    // One sign is allowed after the marker, but it must be followed by at least
                    // one more char, so "1e+" fails.
                    if (text.charAt(expPos) == '+' || text.charAt(expPos) == '-')
                    {
                        expPos = pos + 2;
                        if (expPos > last)
                        {
                            return false;
                        }
                    }
                    int digitStart = expPos;
                    for (; expPos <= last && (text.charAt(expPos) - 48 & 0xffff) < 10; expPos++)
                    {
                    }
                    // The exponent needs at least one digit, so "1ef" fails.
                    if (expPos == digitStart)
                    {
                        return false;
                    }
                    // After the exponent digits at most one char may remain, and it must be an f
                    // or d suffix: "1e5d" passes and "1e5dx" fails.
                    if (expPos <= last)
                    {
                        if (expPos != last)
                        {
                            return false;
                        }
                        int suffix = text.charAt(expPos) | 0x20;
                        if (suffix != 102 && suffix != 100)
                        {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
