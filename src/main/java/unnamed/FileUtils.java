package unnamed;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * The minified build's name for kotlin.io's file functions (kotlin.io.FilesKt); each member hands
 * on to the real library function.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** File.readLines() of kotlin.io, in UTF-8. */
    public static ArrayList readLines(File file) {
        return new ArrayList(FilesKt.readLines(file, Charsets.UTF_8));
    }
}
