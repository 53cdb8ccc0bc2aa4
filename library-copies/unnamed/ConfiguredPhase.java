/*
 * Sets the background to the default block and builds a fixed WindowConfig with
 * SecurePolicy.Inherit and 7 << 5, which is 224.
 */
package unnamed;

public final class ConfiguredPhase extends PhaseBase {
	public final WindowConfig config;
	public final ComposableBlock background;

	public ConfiguredPhase(PhaseParent parent) {
		super(parent);
		this.background = ComposableDefaults.DEFAULT;
		this.config = new WindowConfig(true, true, SecurePolicy.Inherit,
				true, true, 7 << 5);
	}
}
