package com.lornera.cjd.di;

import android.content.Context;

import com.lornera.cjd.data.AppConfig;
import com.lornera.cjd.data.UpdateConfig;
import com.lornera.cjd.data.source.remote.UpdateApiService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AutoUpdateChecker;
import unnamed.RemoteUpdateSource;
import unnamed.UpdateCheckUseCase;
import unnamed.UpdateChecker;
import unnamed.UpdateLogLoader;
import unnamed.UpdateManager;
import unnamed.UpdateNotifier;
import unnamed.UpdateParser;
import unnamed.UpdateStore;

/**
 * Hilt bindings for the update check and the update log, written from the classes' constructors:
 * the tree has no module for them. UpdateApiService's calls take the full version.json URL
 * (@Url), so the Retrofit base URL only has to be valid; it is the configured update URL's host.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class UpdateModule {
    private UpdateModule() {
    }

    @Provides
    @Singleton
    static UpdateApiService provideUpdateApiService() {
        String base = okhttp3.HttpUrl.get(new UpdateConfig().getUpdateUrl()).resolve("/").toString();
        return new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UpdateApiService.class);
    }

    @Provides
    @Singleton
    static UpdateManager provideUpdateManager(@ApplicationContext Context context, UpdateApiService api) {
        return new UpdateManager(new RemoteUpdateSource(api), new UpdateStore(context),
                new UpdateParser(), new UpdateNotifier());
    }

    @Provides
    static UpdateChecker provideUpdateChecker(UpdateManager manager) {
        return manager;
    }

    @Provides
    static UpdateCheckUseCase provideUpdateCheckUseCase(@ApplicationContext Context context, UpdateChecker checker) {
        return new UpdateCheckUseCase(context, checker, new AppConfig(null, null));
    }

    @Provides
    static AutoUpdateChecker provideAutoUpdateChecker(UpdateChecker checker, UpdateCheckUseCase useCase) {
        return new AutoUpdateChecker(checker, useCase);
    }

    @Provides
    static UpdateLogLoader provideUpdateLogLoader(UpdateChecker checker) {
        return new UpdateLogLoader(checker);
    }
}
