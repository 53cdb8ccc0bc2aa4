/*
 * Immutable record of a tool entry: a name, a package name, a class name, a description, a boolean
 * useIntentAction and an optional intentAction string. Equality and hashing cover all six fields,
 * and toString prints them under the label Tool.
 */
package unnamed;


/**
 * 工具描述
 */
public final class ToolDescriptor {

    public final String name;
    public final String packageName;
    public final String className;
    public final String description;
    public final boolean useIntentAction;
    public final String intentAction;



    public ToolDescriptor(String name, String packageName, String className, String description, boolean useIntentAction, String intentAction) {

        // The four required strings are null-checked through getClass, so a null fails at
        // construction with NullPointerException. intentAction is not checked and may be null.
        name.getClass();

        packageName.getClass();

        className.getClass();

        description.getClass();

        this.name = name;
        this.packageName = packageName;
        this.className = className;
        this.description = description;
        this.useIntentAction = useIntentAction;
        this.intentAction = intentAction;
    }




    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolDescriptor)) {
            return false;
        }
        ToolDescriptor that = (ToolDescriptor) obj;
        // Fields are compared in declaration order, strings through FormatUtils.o and the flag
        // with !=, and any mismatch returns false.
        if (!FormatUtils.o(this.name, that.name)) {
            return false;
        }
        if (!FormatUtils.o(this.packageName, that.packageName)) {
            return false;
        }
        if (!FormatUtils.o(this.className, that.className)) {
            return false;
        }
        if (!FormatUtils.o(this.description, that.description)) {
            return false;
        }
        if (this.useIntentAction != that.useIntentAction) {
            return false;
        }
        if (!FormatUtils.o(this.intentAction, that.intentAction)) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        // Each string and the flag are folded in with a factor of 31 through StringFormat.
        // intentAction is added last and contributes 0 when it is null, so a null action never
        // throws here.
        int result = this.name.hashCode() * 31;
        result = (result + this.packageName.hashCode()) * 31;
        result = (result + this.className.hashCode()) * 31;
        result = (((result + this.description.hashCode()) * 31) + Boolean.hashCode(this.useIntentAction)) * 31;
        String str = this.intentAction;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // The printed label is Tool, and a null intentAction prints as null.
        StringBuilder builder = new StringBuilder("Tool(name=").append(this.name).append(", packageName=").append(this.packageName).append(", className=");
        builder.append(this.className).append(", description=").append(this.description).append(", useIntentAction=");
        return builder.append(this.useIntentAction).append(", intentAction=").append(this.intentAction).append(")").toString();
    }

}
