/*
 * Dagger-generated injector that fills the activity's injected fields from providers.
 * injectMembers first sets the four fields inherited from BaseActivity through
 * BaseActivity_MembersInjector, then sets the activity's own userBroker field. Each call asks
 * every provider for a value, so the scoping of the bindings decides whether instances are shared.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ListingCreateConfirmActivity_MembersInjector
implements MembersInjector<ListingCreateConfirmActivity> {
    private final Provider<UserBroker> userBrokerProvider;
    private final Provider<SettingsBroker> settingsBrokerProvider;
    private final Provider<NetworkUtil> networkUtilProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    /**
     * Feeds the subclass's own UserBroker field; it is a separate provider from the one that feeds
     * BaseActivity.
     */
    private final Provider<UserBroker> listingUserBrokerProvider;

    public ListingCreateConfirmActivity_MembersInjector(Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> listingUserBrokerProvider) {
        this.userBrokerProvider = userBrokerProvider;
        this.settingsBrokerProvider = settingsBrokerProvider;
        this.networkUtilProvider = networkUtilProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.listingUserBrokerProvider = listingUserBrokerProvider;
    }

    /**
     * Static factory for the generated component; it only passes the five providers to the
     * constructor.
     */
    public static MembersInjector<ListingCreateConfirmActivity> create(Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> listingUserBrokerProvider) {
        return new ListingCreateConfirmActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, listingUserBrokerProvider);
    }

    @Override
    public void injectMembers(ListingCreateConfirmActivity instance) {
        BaseActivity_MembersInjector.injectMUserBroker(instance, this.userBrokerProvider.get());
        BaseActivity_MembersInjector.injectMSettingsBroker(instance, this.settingsBrokerProvider.get());
        BaseActivity_MembersInjector.injectMNetworkUtil(instance, this.networkUtilProvider.get());
        BaseActivity_MembersInjector.injectMRemoteConfig(instance, this.remoteConfigProvider.get());
        ListingCreateConfirmActivity_MembersInjector.injectMUserBroker(instance, this.listingUserBrokerProvider.get());
    }

    /**
     * Assigns the activity's userBroker field directly, so that field cannot be private.
     */
    @InjectedFieldSignature(value="africa.roam.horizontal.ui.activities.ListingCreateConfirmActivity.mUserBroker")
    public static void injectMUserBroker(ListingCreateConfirmActivity instance, UserBroker userBroker) {
        instance.userBroker = userBroker;
    }
}
