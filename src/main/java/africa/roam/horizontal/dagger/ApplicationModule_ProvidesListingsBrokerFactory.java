/*
 * Builds a ListingsBroker from a FileRepository: get() asks the repository provider for an
 * instance and hands it to ApplicationModule.providesListingsBroker. The factory stores no result,
 * so each request fetches the repository again and goes through the module again. A null returned
 * by the module causes a NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.repositories.FileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvidesListingsBrokerFactory implements Factory<ListingsBroker> {
    private final ApplicationModule module;

    private final Provider<FileRepository> fileRepositoryProvider;

    public ApplicationModule_ProvidesListingsBrokerFactory(ApplicationModule module,
            Provider<FileRepository> fileRepositoryProvider) {
        this.module = module;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    @Override
    public ListingsBroker get() {
        // The FileRepository is resolved on each call, so any failure in its provider appears
        // here.
        return providesListingsBroker(module, fileRepositoryProvider.get());
    }

    public static ApplicationModule_ProvidesListingsBrokerFactory create(ApplicationModule module,
            Provider<FileRepository> fileRepositoryProvider) {
        return new ApplicationModule_ProvidesListingsBrokerFactory(module, fileRepositoryProvider);
    }

    public static ListingsBroker providesListingsBroker(ApplicationModule instance,
            FileRepository fileRepository) {
        // Direct callers that already hold a FileRepository can use this and still get the null
        // check.
        return Preconditions.checkNotNullFromProvides(instance.providesListingsBroker(fileRepository));
    }
}
