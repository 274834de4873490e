/*
 * Supplies the Application by calling the ApplicationModule's no-argument providesApplication on
 * every get(). It takes no providers of its own, and it caches nothing between calls.
 */
package africa.roam.horizontal.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return providesApplication(module);
    }

    public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvidesApplicationFactory(module);
    }

    public static Application providesApplication(ApplicationModule instance) {
        // A null Application from the module is rejected here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesApplication());
    }
}
