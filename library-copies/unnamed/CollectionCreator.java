/*
 * Creates empty enum-keyed collections from a reflected generic type, and in another role builds
 * deferred collections registered with a construction context. The kind field picks the branch in
 * each method: create makes an EnumSet for kind 2 and an EnumMap otherwise, while construct tags
 * its callback 0 for kind 0 and 1 otherwise. getType returns the stored type whatever the kind.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class CollectionCreator implements TypeProvider, InstanceFactory {
    public final int kind;
    public final Type type;

    public CollectionCreator(int i, Type type) {
        this.kind = i;
        this.type = type;
    }

    @Override
    public Object create() {
        Type type;
        Type type2;
        switch (this.kind) {
            case 2:
                type = this.type;
                // The enum class comes from the first type argument. A raw type, or an argument
                // that is not a plain Class (such as a wildcard or type variable), is reported as
                // an error. For EnumSet<Color>, the argument is Color.class and an empty set
                // results.
                if (!(type instanceof ParameterizedType)) {
                    Failures.error(type, "Invalid EnumSet type: ");
                    // The null return is reached only when the error call returns normally.
                    return null;
                } else {
                    type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type2 instanceof Class) {
                        return EnumSet.noneOf((Class) type2);
                    }
                    Failures.error(type, "Invalid EnumSet type: ");
                    return null;
                }
            default:
                type = this.type;
                if (!(type instanceof ParameterizedType)) {
                    Failures.error(type, "Invalid EnumMap type: ");
                    return null;
                } else {
                    type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type2 instanceof Class) {
                        return new EnumMap((Class) type2);
                    }
                    Failures.error(type, "Invalid EnumMap type: ");
                    return null;
                }
        }
    }

    @Override
    public Type getType() {
        Type type = this.type;
        switch (this.kind) {
            case 0:
                return type;
            case 1:
                return type;
            case 2:
                return type;
            default:
                return type;
        }
    }

    @Override
    public Object construct(ConstructionContext context) {
        switch (this.kind) {
            case 0:
                DeferredCollection deferredCollection = new DeferredCollection(context);
                // The collection is registered with the context, wrapped in a callback tagged 0,
                // before it is returned.
                context.register(new DeferredCallback(deferredCollection, 0));
                return deferredCollection;
            default:
                DeferredCollection deferredCollection2 = new DeferredCollection(context);
                context.register(new DeferredCallback(deferredCollection2, 1));
                return deferredCollection2;
        }
    }
}
