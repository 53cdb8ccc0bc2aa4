/*
 * Built-in font family whose string form is the fixed name "FontFamily.Default".
 */
package unnamed;

public final class DefaultFontFamily
	extends BuiltInFontFamily {

	@Override
	public final String toString() {
		return "FontFamily.Default";
	}
}
