/*
 * Adapts an SQLiteStatement to TimedIndexed. Each getter executes the statement: the timestamp
 * comes from executeInsert's row id, and the index comes from executeUpdateDelete's affected-row
 * count.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class StatementWrapper extends BaseStatement implements TimedIndexed {

    public final SQLiteStatement statement;

    public StatementWrapper(final SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long getTimestampMillis() {
        return statement.executeInsert();
    }

    @Override
    public final int getIndex() {
        return statement.executeUpdateDelete();
    }
}
