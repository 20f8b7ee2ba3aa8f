/*
 * Builds a ResultsClusterer from a single ValueProvider; get() queries the stored provider again
 * on every call, so each call yields a new clusterer.
 */
package com.calbelor.ui.screen.search.map.interactor;

import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsClusterer_Factory implements Factory<ResultsClusterer> {
    private final Provider<ValueProvider> valueProvider;

    public ResultsClusterer_Factory(Provider<ValueProvider> valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public ResultsClusterer get() {
        return newInstance(valueProvider.get());
    }

    public static ResultsClusterer_Factory create(Provider<ValueProvider> valueProvider) {
        return new ResultsClusterer_Factory(valueProvider);
    }

    /**
     * Builds a clusterer straight from a ValueProvider that is already at hand, with no Provider
     * in between.
     */
    public static ResultsClusterer newInstance(ValueProvider valueProvider) {
        return new ResultsClusterer(valueProvider);
    }
}
