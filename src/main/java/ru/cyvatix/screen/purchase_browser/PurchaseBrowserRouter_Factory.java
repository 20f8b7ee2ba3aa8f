/*
 * Supplies PurchaseBrowserRouter objects for Dagger from four providers: a base activity provider,
 * the app router, the ticket mail router and the auth router. get resolves each provider once per
 * call, in that order, and passes the values through newInstance to the router constructor, so
 * every call yields a new router.
 */
package ru.cyvatix.screen.purchase_browser;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;

public final class PurchaseBrowserRouter_Factory implements Factory<PurchaseBrowserRouter> {
    private final Provider<BaseActivityProvider> activityProvider;

    private final Provider<AppRouter> appRouterProvider;

    /**
     * Its value is passed as the ticketMailRouter argument, the third constructor parameter.
     */
    private final Provider<TicketMailRouter> sharingRouterProvider;

    private final Provider<AuthRouter> authRouterProvider;

    /**
     * Holds the providers only; nothing is resolved until get.
     */
    public PurchaseBrowserRouter_Factory(Provider<BaseActivityProvider> activityProvider,
                                         Provider<AppRouter> appRouterProvider,
                                         Provider<TicketMailRouter> sharingRouterProvider,
                                         Provider<AuthRouter> authRouterProvider) {
        this.activityProvider = activityProvider;
        this.appRouterProvider = appRouterProvider;
        this.sharingRouterProvider = sharingRouterProvider;
        this.authRouterProvider = authRouterProvider;
    }

    @Override
    public PurchaseBrowserRouter get() {
        // The activity provider is resolved first; a failure in any provider stops the call before
        // the router is created.
        return newInstance(activityProvider.get(),
                appRouterProvider.get(),
                sharingRouterProvider.get(),
                authRouterProvider.get());
    }

    public static PurchaseBrowserRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
                                                       Provider<AppRouter> appRouterProvider,
                                                       Provider<TicketMailRouter> sharingRouterProvider,
                                                       Provider<AuthRouter> authRouterProvider) {
        return new PurchaseBrowserRouter_Factory(activityProvider,
                appRouterProvider,
                sharingRouterProvider,
                authRouterProvider);
    }

    /**
     * Constructs the router directly from resolved values. get uses it, and callers that already
     * hold the four dependencies can call it too.
     */
    public static PurchaseBrowserRouter newInstance(BaseActivityProvider activityProvider,
                                                    AppRouter appRouter,
                                                    TicketMailRouter ticketMailRouter,
                                                    AuthRouter authRouter) {
        return new PurchaseBrowserRouter(activityProvider,
                appRouter,
                ticketMailRouter,
                authRouter);
    }
}
