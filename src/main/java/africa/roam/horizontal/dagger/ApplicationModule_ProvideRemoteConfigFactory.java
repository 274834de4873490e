/*
 * Supplies a RemoteConfig by calling the ApplicationModule's no-argument provideRemoteConfig on
 * every get(). The factory keeps no value of its own, so whether a single instance is shared
 * depends on the module method.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.config.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRemoteConfigFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfig get() {
        return provideRemoteConfig(module);
    }

    public static ApplicationModule_ProvideRemoteConfigFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideRemoteConfigFactory(module);
    }

    public static RemoteConfig provideRemoteConfig(ApplicationModule instance) {
        // A null RemoteConfig from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
    }
}
