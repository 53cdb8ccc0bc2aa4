/*
 * Adds nothing to HolderBase; it serves as a common abstract parent.
 */
package unnamed;

public abstract class BaseSubclassHolder extends HolderBase {}
