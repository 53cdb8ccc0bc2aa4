package unnamed;

import com.lornera.cjd.LorneraApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the singleton component for LorneraApplication.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = LorneraApplication.class)
@GeneratedEntryPoint
public interface AppGeneratedInjector {}
