/*
 * Describes a database index by its name, uniqueness, columns and per-column sort orders. Equality
 * and hashing treat any two names that start with index_ as the same.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexDefinition {
    public final String name;
    public List orders;
    public final boolean unique;
    public final List columns;

    public IndexDefinition(String name, boolean unique, List columns, List orders) {
        // Dereferencing both lists makes null input fail at once with NullPointerException.
        columns.getClass();
        orders.getClass();
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
        // An empty order list is filled with one ASC per column, so two columns give [ASC, ASC].
        if (orders.isEmpty()) {
            int size = columns.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add("ASC");
            }
            orders = arrayList;
        }
        this.orders = orders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexDefinition)) {
            return false;
        }
        IndexDefinition other = (IndexDefinition) obj;
        String str = other.name;
        // A name with the index_ prefix equals any other prefixed name, so generated names never
        // decide equality.
        return this.unique == other.unique && Objects2.equal(this.columns, other.columns) && Objects2.equal(this.orders, other.orders) && (this.name.startsWith("index_") ? str.startsWith("index_") : this.name.equals(str));
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.name;
        // Prefixed names share one fixed hash, which keeps hashCode consistent with the prefix
        // rule in equals.
        if (str.startsWith("index_")) {
            i = -1184239155;
        } else {
            i = str.hashCode();
        }
        int hash = ((i * 31) + (this.unique ? 1 : 0)) * 31;
        int hash2 = (this.columns.hashCode() + hash) * 31;
        return this.orders.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
