/*
 * Supplies a FirebaseAuth by calling the ApplicationModule's no-argument provideFirebaseAuth on
 * every get(). No value is cached between calls, so whether callers share one instance depends
 * only on what the module method returns.
 */
package africa.roam.horizontal.dagger;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideFirebaseAuthFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public FirebaseAuth get() {
        return provideFirebaseAuth(module);
    }

    public static ApplicationModule_ProvideFirebaseAuthFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideFirebaseAuthFactory(module);
    }

    public static FirebaseAuth provideFirebaseAuth(ApplicationModule instance) {
        // Throws NullPointerException if the module returns null, so callers never receive a null
        // FirebaseAuth.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuth());
    }
}
