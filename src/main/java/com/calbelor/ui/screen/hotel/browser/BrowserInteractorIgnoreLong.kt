/*
 * An RxJava mapping function that drops each incoming Long and returns Unit in its place.
 */
package com.calbelor.ui.screen.hotel.browser

import io.reactivex.functions.Function

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
internal object BrowserInteractorIgnoreLong : Function<Long, Unit> {
  override fun apply(it: Long) = Unit
}
