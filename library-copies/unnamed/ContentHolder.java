/*
 * A BaseNode that is also a NodeCallback and carries one mutable content field.
 */
package unnamed;

public final class ContentHolder extends BaseNode implements NodeCallback {
    public yj0 content;
}
