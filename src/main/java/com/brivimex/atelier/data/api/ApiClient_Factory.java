/*
 * Dagger factory that builds an ApiClient from four providers. Each provider is resolved on every
 * get call, so each call gives a new ApiClient rather than a shared one.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.atelier.utils.SerialUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {
	/**
	 * Providers are stored unresolved, so nothing is created when the factory itself is built.
	 */
	private final Provider<PreferencesUtil> preferencesUtilProvider;

	private final Provider<ErrorUtils> errorUtilsProvider;

	private final Provider<RxEventBus> rxEventBusProvider;

	private final Provider<SerialUtil> serialUtilProvider;

	public ApiClient_Factory(
		Provider<PreferencesUtil> preferencesUtilProvider,
		Provider<ErrorUtils> errorUtilsProvider,
		Provider<RxEventBus> rxEventBusProvider,
		Provider<SerialUtil> serialUtilProvider) {
		this.preferencesUtilProvider = preferencesUtilProvider;
		this.errorUtilsProvider = errorUtilsProvider;
		this.rxEventBusProvider = rxEventBusProvider;
		this.serialUtilProvider = serialUtilProvider;
	}

	@Override
	public ApiClient get() {
		// Arguments are taken from the providers in the order of ApiClient's constructor
		// parameters.
		return new ApiClient(
			preferencesUtilProvider.get(),
			errorUtilsProvider.get(),
			rxEventBusProvider.get(),
			serialUtilProvider.get());
	}

	/**
	 * Static entry point that does the same as the constructor.
	 */
	public static Factory<ApiClient> create(
		Provider<PreferencesUtil> preferencesUtilProvider,
		Provider<ErrorUtils> errorUtilsProvider,
		Provider<RxEventBus> rxEventBusProvider,
		Provider<SerialUtil> serialUtilProvider) {
		return new ApiClient_Factory(
			preferencesUtilProvider, errorUtilsProvider, rxEventBusProvider, serialUtilProvider);
	}

}
