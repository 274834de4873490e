/*
 * Builds a NetworkUtil from an Application: get() pulls the Application from its provider and
 * passes it to ApplicationModule.provideNetworkUtil. The factory caches nothing, so each request
 * repeats both steps. A null returned by the module causes a NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.network.NetworkUtil;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
    private final ApplicationModule module;

    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideNetworkUtilFactory(ApplicationModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NetworkUtil get() {
        // The Application provider is queried only when a NetworkUtil is requested.
        return provideNetworkUtil(module, applicationProvider.get());
    }

    public static ApplicationModule_ProvideNetworkUtilFactory create(ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideNetworkUtilFactory(module, applicationProvider);
    }

    public static NetworkUtil provideNetworkUtil(ApplicationModule instance, Application application) {
        // Reachable without a factory instance, and it applies the same null check as get().
        return Preconditions.checkNotNullFromProvides(instance.provideNetworkUtil(application));
    }
}
