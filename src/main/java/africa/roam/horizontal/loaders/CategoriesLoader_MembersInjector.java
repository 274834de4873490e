/*
 * A MembersInjector for CategoriesLoader that keeps a Provider of CategoriesBroker. Each time
 * injectMembers runs, it takes one instance from the provider and writes it into the loader's
 * public mCategoriesBroker field. The static injectMCategoriesBroker performs only the assignment,
 * and create is a factory equivalent to the constructor.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.brokers.CategoriesBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CategoriesLoader_MembersInjector implements MembersInjector<CategoriesLoader> {
  private final Provider<CategoriesBroker> mCategoriesBrokerProvider;

  public CategoriesLoader_MembersInjector(
      Provider<CategoriesBroker> mCategoriesBrokerProvider) {
    this.mCategoriesBrokerProvider = mCategoriesBrokerProvider;
  }

  public static MembersInjector<CategoriesLoader> create(
      Provider<CategoriesBroker> mCategoriesBrokerProvider) {
    return new CategoriesLoader_MembersInjector(mCategoriesBrokerProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.loaders.CategoriesLoader.mCategoriesBroker")
  public static void injectMCategoriesBroker(
      CategoriesLoader instance, CategoriesBroker mCategoriesBroker) {
    instance.mCategoriesBroker = mCategoriesBroker;
  }

  @Override
  public void injectMembers(CategoriesLoader instance) {
    injectMCategoriesBroker(instance, mCategoriesBrokerProvider.get());
  }
}
