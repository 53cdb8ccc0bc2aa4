/*
 * Checks the ZipEntry test that SwitchFunction kind 14 applies when choosing the APK's dex
 * entries. Only classes.dex, or a numbered one such as classes2.dex, passes at the archive root; a
 * directory entry, a nested path and another extension are all refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.zip.ZipEntry;

import org.junit.Test;

/** The integrity probe's choice of the APK's dex entries (SwitchFunction kind 14). */
public class SwitchFunctionTest {
    @Test
    public void dexFilterTakesOnlyTopLevelClassesDexFiles() {
        SwitchFunction filter = new SwitchFunction(14);
        assertEquals(true, filter.invoke(new ZipEntry("classes.dex")));
        assertEquals(true, filter.invoke(new ZipEntry("classes2.dex")));
        assertEquals(false, filter.invoke(new ZipEntry("classes.dex/")));
        assertEquals(false, filter.invoke(new ZipEntry("assets/classes.dex")));
        assertEquals(false, filter.invoke(new ZipEntry("classes.jar")));
    }
}
