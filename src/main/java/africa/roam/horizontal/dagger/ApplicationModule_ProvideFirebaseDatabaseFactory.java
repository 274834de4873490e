/*
 * Supplies a FirebaseDatabase by calling the ApplicationModule's no-argument
 * provideFirebaseDatabase each time get() runs. The factory keeps no copy of the result, so
 * sharing between callers is decided by the module method alone.
 */
package africa.roam.horizontal.dagger;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideFirebaseDatabaseFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public FirebaseDatabase get() {
        return provideFirebaseDatabase(module);
    }

    public static ApplicationModule_ProvideFirebaseDatabaseFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideFirebaseDatabaseFactory(module);
    }

    public static FirebaseDatabase provideFirebaseDatabase(ApplicationModule instance) {
        // A null from the module is rejected here with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseDatabase());
    }
}
