package com.quaberen.travel.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.calbelor.common.fresco.BitmapMemoryCacheParamsSupplier;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.quaberen.travel.backend.LocalBackend;
import com.quaberen.travel.sdk.Config;
import com.quaberen.travel.sdk.TravelApp;

import org.robolectric.Robolectric;

import ru.cyvatix.di.AppComponent;

/**
 * Stands in for the example app App on this machine, with the stand-in back end (LocalBackend) started.
 * Robolectric uses a class named "Test" + the manifest's application class, in its package, instead of that
 * class, so every Robolectric run (the start command, the tests, drives) creates this one: App itself is
 * final. The tabs are App's; the hotels API setting apiUrl points at the back end before TravelApp.onCreate
 * builds the API, and so are the code's fixed https hosts (for the remote config TravelApp.onCreate builds).
 * Android creates the manifest's content providers (the merged libraries' initializers: WorkManager's,
 * Facebook's, Firebase's) before Application.onCreate; Robolectric only on first use, so they are created here.
 * All tests share one process: WorkManager's process-wide instance would outlive the app that made it (and a
 * second initialisation throws), so each app gets its own, set as WorkManager's delegate, which the manifest's
 * WorkManagerInitializer then leaves in place. Pre-AndroidX providers need the support library, which a host's
 * build would have rewritten to AndroidX: LeakCanary's file provider (it does not load) and the android.arch
 * lifecycle one (Snowplow's dependency) are left out.
 * Fresco keeps downloaded images in native memory through its own library (libimagepipeline), which a device
 * has and this JVM has not: TravelApp's Fresco set-up is made again with the images in Java memory and none of
 * Fresco's native code (decoding then needs Robolectric's native graphics, GraphicsMode NATIVE).
 */
public class TestApp extends TravelApp {

    private final Config config = new App().getConfig();

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void onCreate() {
        LocalBackend.start();
        new DeveloperPreferencesImpl(this).getApiUrl().set(LocalBackend.HOTELS_API_URL);
        LocalBackend.pointFixedHostsHere();
        createContentProviders();
        super.onCreate();
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, AppComponent.Companion.get().defaultOkHttpClient())
                .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier(this))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build(), DraweeConfig.newBuilder().build(), false);
    }

    private void createContentProviders() {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (info.name.startsWith("android.arch.")) continue;
                Class<? extends ContentProvider> provider;
                try {
                    provider = Class.forName(info.name).asSubclass(ContentProvider.class);
                } catch (NoClassDefFoundError supportLibraryMissing) {
                    continue;
                }
                Robolectric.buildContentProvider(provider).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
