/*
 * Builds the object graph for the passengers bottom sheet. The nested builder collects an
 * AppComponent and a FragmentModule, and build() refuses to continue unless both are set. The
 * component then creates a new PassengersBottomSheetPresenter on every request, taking four
 * dependencies from the AppComponent and the activity provider from the FragmentModule. Its inject
 * method assigns nothing to the fragment.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;

public final class DaggerPassengersBottomSheetComponent implements PassengersBottomSheetComponent {
	/**
	 * This component supplies four of the presenter's five constructor arguments. Its methods are
	 * called again on each presenter request, and nothing is cached here.
	 */
	private final AppComponent appComponent;

	private final FragmentModule fragmentModule;

	/**
	 * The constructor is private, so instances come only from Builder.build(), after both
	 * arguments have been checked as non-null. Note that the module comes first here, which is the
	 * reverse of the builder's setter order.
	 */
	private DaggerPassengersBottomSheetComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
		this.appComponent = appComponentParam;
		this.fragmentModule = fragmentModuleParam;
	}

	public static PassengersBottomSheetComponent.Builder builder() {
		return new Builder();
	}

	@Override
	public PassengersBottomSheetPresenter passengersBottomSheetPresenter() {
		return new PassengersBottomSheetPresenter(
				Preconditions.checkNotNull(
						appComponent.documentsRepository(),
						"Cannot return null from a non-@Nullable component method"
				),
				Preconditions.checkNotNull(
						appComponent.profileStorage(),
						"Cannot return null from a non-@Nullable component method"
				),
				Preconditions.checkNotNull(
						appComponent.appRouter(),
						"Cannot return null from a non-@Nullable component method"
				),
				FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
				Preconditions.checkNotNull(
						appComponent.selectedPassengersRepository(),
						"Cannot return null from a non-@Nullable component method"
				)
		);
	}

	@Override
	public void inject(PassengersBottomSheetFragment fragment) {
	}

	/**
	 * Each setter rejects null at once through checkNotNull. If a setter is called twice, the
	 * second value replaces the first.
	 */
	private static final class Builder implements PassengersBottomSheetComponent.Builder {
		private AppComponent appComponent;

		private FragmentModule fragmentModule;

		@Override
		public Builder appComponent(AppComponent appComponentParam) {
			this.appComponent = Preconditions.checkNotNull(appComponentParam);
			return this;
		}

		@Override
		public Builder fragmentModule(FragmentModule fragmentModuleParam) {
			this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
			return this;
		}

		@Override
		public PassengersBottomSheetComponent build() {
			// If either setter was never called, checkBuilderRequirement throws
			// IllegalStateException naming the missing class.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
			return new DaggerPassengersBottomSheetComponent(fragmentModule, appComponent);
		}
	}
}
