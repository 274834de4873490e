/*
 * Fills the mUserBroker field of an existing InjectWrapperUserBroker. injectMembers takes a
 * UserBroker from the provider and writes it through injectMUserBroker. Each injection pulls a
 * fresh value from the provider, so injecting the same instance twice replaces the field with
 * whatever the provider returns the second time.
 */
package africa.roam.horizontal.dagger;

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
public final class InjectWrapperUserBroker_MembersInjector implements MembersInjector<InjectWrapperUserBroker> {
    private final Provider<UserBroker> userBrokerProvider;

    public InjectWrapperUserBroker_MembersInjector(Provider<UserBroker> userBrokerProvider) {
        this.userBrokerProvider = userBrokerProvider;
    }

    public static MembersInjector<InjectWrapperUserBroker> create(Provider<UserBroker> userBrokerProvider) {
        return new InjectWrapperUserBroker_MembersInjector(userBrokerProvider);
    }

    @Override
    public void injectMembers(InjectWrapperUserBroker instance) {
        injectMUserBroker(instance, userBrokerProvider.get());
    }

    // The field is package-private and this class is in the same package, so it is written
    // directly without reflection. The annotation's string names the exact field that this setter
    // targets.
    @InjectedFieldSignature("africa.roam.horizontal.dagger.InjectWrapperUserBroker.mUserBroker")
    public static void injectMUserBroker(InjectWrapperUserBroker instance, UserBroker mUserBroker) {
        instance.mUserBroker = mUserBroker;
    }
}
