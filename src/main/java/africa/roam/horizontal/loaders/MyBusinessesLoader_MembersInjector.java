/*
 * A MembersInjector for MyBusinessesLoader that keeps a Provider of ListingsBroker. Each
 * injectMembers call takes a value from that provider and stores it in the loader's
 * package-private listingsBroker field; whether that is a new broker depends on the provider's
 * binding. The static injectMListingsBroker does only the assignment, and create wraps the
 * constructor.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.brokers.ListingsBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyBusinessesLoader_MembersInjector implements MembersInjector<MyBusinessesLoader> {
  private final Provider<ListingsBroker> mListingsBrokerProvider;

  public MyBusinessesLoader_MembersInjector(Provider<ListingsBroker> mListingsBrokerProvider) {
    this.mListingsBrokerProvider = mListingsBrokerProvider;
  }

  public static MembersInjector<MyBusinessesLoader> create(
      Provider<ListingsBroker> mListingsBrokerProvider) {
    return new MyBusinessesLoader_MembersInjector(mListingsBrokerProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.loaders.MyBusinessesLoader.mListingsBroker")
  public static void injectMListingsBroker(
      MyBusinessesLoader instance, ListingsBroker listingsBroker) {
    instance.listingsBroker = listingsBroker;
  }

  @Override
  public void injectMembers(MyBusinessesLoader instance) {
    injectMListingsBroker(instance, mListingsBrokerProvider.get());
  }
}
