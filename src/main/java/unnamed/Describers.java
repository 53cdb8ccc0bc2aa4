package unnamed;

import kotlin.jvm.functions.Function1;

/** The minified build's lambda naming each constraint controller by its class's simple name (work's constraint log line). */
public final class Describers {
    public static final Function1 SIMPLE = item -> item.getClass().getSimpleName();

    private Describers() {
    }
}
