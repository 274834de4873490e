/*
 * Injects HorizontalApplication's one field. create wraps a UserBroker provider. Each
 * injectMembers call asks that provider for an instance and stores it through the static
 * injectMUserBroker, which can also be called on its own when an instance is already in hand.
 */
package africa.roam.horizontal;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills HorizontalApplication's injected field.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HorizontalApplication_MembersInjector implements MembersInjector<HorizontalApplication> {
    private final Provider<UserBroker> mUserBrokerProvider;

    public HorizontalApplication_MembersInjector(Provider<UserBroker> mUserBrokerProvider) {
        this.mUserBrokerProvider = mUserBrokerProvider;
    }

    public static MembersInjector<HorizontalApplication> create(Provider<UserBroker> mUserBrokerProvider) {
        return new HorizontalApplication_MembersInjector(mUserBrokerProvider);
    }

    @Override
    public void injectMembers(HorizontalApplication instance) {
        // get() runs on every injection, so whether two injections share one UserBroker depends on
        // the provider's scoping, not on this class.
        injectMUserBroker(instance, mUserBrokerProvider.get());
    }

    // The annotation records the field this method writes.
    @InjectedFieldSignature("africa.roam.horizontal.HorizontalApplication.mUserBroker")
    public static void injectMUserBroker(HorizontalApplication instance, UserBroker mUserBroker) {
        instance.mUserBroker = mUserBroker;
    }
}
