/*
 * Dagger-generated injector that fills FabContact's userBroker field. injectMembers takes a value
 * from the provider on each call and assigns it to the field directly.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FabContact_MembersInjector implements MembersInjector<FabContact> {
  private final Provider<UserBroker> userBrokerProvider;

  public FabContact_MembersInjector(Provider<UserBroker> userBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
  }

  public static MembersInjector<FabContact> create(Provider<UserBroker> userBrokerProvider) {
    return new FabContact_MembersInjector(userBrokerProvider);
  }

  @Override
  public void injectMembers(FabContact instance) {
    // Each injection asks the provider again, so whether instances share one broker depends on the
    // provider's scope.
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.FabContact.mUserBroker")
  public static void injectMUserBroker(FabContact instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
