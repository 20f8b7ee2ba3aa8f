/*
 * Creates PassengersBottomSheetPresenter instances from five providers. create wraps the providers
 * in a factory. Each get call then asks every provider for a value in constructor order and passes
 * the results to newInstance, which calls the presenter constructor. The factory keeps no
 * presenter, so get returns a new one every time. Whether the dependencies themselves are shared
 * depends on how each provider is scoped.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class PassengersBottomSheetPresenter_Factory implements Factory<PassengersBottomSheetPresenter> {
	private final Provider<DocumentsRepository> documentsRepositoryProvider;

	private final Provider<ProfileStorage> profileStorageProvider;

	private final Provider<AppRouter> appRouterProvider;

	/**
	 * Supplies the BaseActivityProvider, which becomes the presenter's fourth constructor
	 * argument.
	 */
	private final Provider<BaseActivityProvider> activityProvider;

	private final Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

	/**
	 * Only stores the providers. None of them is called until get.
	 */
	public PassengersBottomSheetPresenter_Factory(
			Provider<DocumentsRepository> documentsRepositoryProvider,
			Provider<ProfileStorage> profileStorageProvider,
			Provider<AppRouter> appRouterProvider,
			Provider<BaseActivityProvider> activityProvider,
			Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider
	) {
		this.documentsRepositoryProvider = documentsRepositoryProvider;
		this.profileStorageProvider = profileStorageProvider;
		this.appRouterProvider = appRouterProvider;
		this.activityProvider = activityProvider;
		this.selectedPassengersRepositoryProvider = selectedPassengersRepositoryProvider;
	}

	@Override
	public PassengersBottomSheetPresenter get() {
		return newInstance(
				documentsRepositoryProvider.get(),
				profileStorageProvider.get(),
				appRouterProvider.get(),
				activityProvider.get(),
				selectedPassengersRepositoryProvider.get()
		);
	}

	/**
	 * Static entry point that is equivalent to the constructor. It resolves nothing.
	 */
	public static PassengersBottomSheetPresenter_Factory create(
			Provider<DocumentsRepository> documentsRepositoryProvider,
			Provider<ProfileStorage> profileStorageProvider,
			Provider<AppRouter> appRouterProvider,
			Provider<BaseActivityProvider> activityProvider,
			Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider
	) {
		return new PassengersBottomSheetPresenter_Factory(
				documentsRepositoryProvider,
				profileStorageProvider,
				appRouterProvider,
				activityProvider,
				selectedPassengersRepositoryProvider
		);
	}

	/**
	 * Bypasses the providers for callers that already hold all five values. The arguments are
	 * positional and must follow the presenter constructor's order.
	 */
	public static PassengersBottomSheetPresenter newInstance(
			DocumentsRepository documentsRepository,
			ProfileStorage profileStorage,
			AppRouter appRouter,
			BaseActivityProvider activityProvider,
			SelectedPassengersRepository selectedPassengersRepository
	) {
		return new PassengersBottomSheetPresenter(
				documentsRepository,
				profileStorage,
				appRouter,
				activityProvider,
				selectedPassengersRepository
		);
	}
}
