package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Registers LorneraApplication as the Hilt root for the generated SingletonComponent. These
 * strings must match the class's actual package and simple name.
 */
@AggregatedRoot(
    originatingRoot = "com.lornera.cjd.LorneraApplication",
    originatingRootPackage = "com.lornera.cjd",
    originatingRootSimpleNames = "LorneraApplication",
    root = "com.lornera.cjd.LorneraApplication",
    rootAnnotation = HiltAndroidApp.class,
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent",
    rootPackage = "com.lornera.cjd",
    rootSimpleNames = "LorneraApplication"
)
public class _com_lornera_cjd_LorneraApplication {
}
