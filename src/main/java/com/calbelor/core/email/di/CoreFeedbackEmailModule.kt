/*
 * Supplies the FeedbackEmailComposer. A composer passed to the constructor is used if present;
 * otherwise one is built from the Application and the @Token string.
 */
package com.calbelor.core.email.di

import android.app.Application

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import com.calbelor.di.qualifier.Token

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CoreFeedbackEmailModule(
    private val emailComposer: FeedbackEmailComposer?
) {
    @Provides
    @Singleton
    fun provideEmailComposer(
        application: Application,
        @Token token: String
    ): FeedbackEmailComposer {
        // Because the provider is @Singleton, this choice is made once per component.
        return emailComposer
            ?: FeedbackEmailComposerImpl(application, token)
    }
}
