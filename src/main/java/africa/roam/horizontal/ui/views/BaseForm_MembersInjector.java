/*
 * Sets BaseForm's injected UserBroker field, taking a value from the provider on each
 * injectMembers call. It writes mUserBroker directly, which works because this class is in
 * BaseForm's package and the field is package-private.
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
public final class BaseForm_MembersInjector implements MembersInjector<BaseForm> {
  private final Provider<UserBroker> userBrokerProvider;

  public BaseForm_MembersInjector(Provider<UserBroker> userBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
  }

  public static MembersInjector<BaseForm> create(Provider<UserBroker> userBrokerProvider) {
    return new BaseForm_MembersInjector(userBrokerProvider);
  }

  @Override
  public void injectMembers(BaseForm instance) {
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes.
  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BaseForm.mUserBroker")
  public static void injectMUserBroker(BaseForm instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
