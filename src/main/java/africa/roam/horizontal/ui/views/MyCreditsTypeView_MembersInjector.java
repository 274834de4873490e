/*
 * A Dagger MembersInjector that fills MyCreditsTypeView's userBroker field. injectMembers asks the
 * held provider for a value on every call and passes it to injectMUserBroker, and create is a
 * static factory that does the same as the constructor.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyCreditsTypeView_MembersInjector implements MembersInjector<MyCreditsTypeView> {
  private final Provider<UserBroker> userBrokerProvider;

  public MyCreditsTypeView_MembersInjector(Provider<UserBroker> userBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
  }

  public static MembersInjector<MyCreditsTypeView> create(Provider<UserBroker> userBrokerProvider) {
    return new MyCreditsTypeView_MembersInjector(userBrokerProvider);
  }

  @Override
  public void injectMembers(MyCreditsTypeView instance) {
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.MyCreditsTypeView.mUserBroker")
  public static void injectMUserBroker(MyCreditsTypeView instance, UserBroker mUserBroker) {
    // Writes the field directly, which only works because userBroker is package-private in the
    // same package.
    instance.userBroker = mUserBroker;
  }
}
