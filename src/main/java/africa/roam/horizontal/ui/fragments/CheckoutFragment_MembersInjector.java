/*
 * Fills CheckoutFragment's injected fields for Dagger: it keeps one Provider per dependency and,
 * in injectMembers, takes a value from each and assigns userBroker and then settingsRepository.
 * The static inject methods each set a single field and need no injector instance.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckoutFragment_MembersInjector
		implements MembersInjector<CheckoutFragment>
{
	private final Provider<UserBroker> userBrokerProvider;


	private final Provider<SettingsRepository> settingsRepositoryProvider;

	public CheckoutFragment_MembersInjector(
			Provider<UserBroker> userBrokerProvider,
			Provider<SettingsRepository> settingsRepositoryProvider )
	{
		this.userBrokerProvider = userBrokerProvider;
		this.settingsRepositoryProvider = settingsRepositoryProvider;
	}

	/**
	 * Static factory that wraps the two providers in a new injector.
	 */
	public static MembersInjector<CheckoutFragment> create(
			Provider<UserBroker> userBrokerProvider,
			Provider<SettingsRepository> settingsRepositoryProvider )
	{
		return new CheckoutFragment_MembersInjector(
				userBrokerProvider, settingsRepositoryProvider );
	}

	@InjectedFieldSignature(
			"africa.roam.horizontal.ui.fragments.CheckoutFragment.mSharedPrefs" )
	public static void injectMSharedPrefs(
			CheckoutFragment instance, SettingsRepository mSharedPrefs )
	{
		instance.settingsRepository = mSharedPrefs;
	}

	@Override
	public void injectMembers( CheckoutFragment instance )
	{
		// Each call asks the providers again, so their scoping decides whether instances are
		// shared.
		injectMUserBroker( instance, userBrokerProvider.get() );
		injectMSharedPrefs( instance, settingsRepositoryProvider.get() );
	}

	@InjectedFieldSignature(
			"africa.roam.horizontal.ui.fragments.CheckoutFragment.mUserBroker" )
	public static void injectMUserBroker(
			CheckoutFragment instance, UserBroker mUserBroker )
	{
		instance.userBroker = mUserBroker;
	}
}
