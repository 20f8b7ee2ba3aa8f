/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value straight through.
 */
package com.calbelor.ui.screen.hotel.browser

import io.reactivex.functions.Consumer

internal class BrowserInteractorConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
  override fun accept(o: Any) {
    function(o)
  }
}
