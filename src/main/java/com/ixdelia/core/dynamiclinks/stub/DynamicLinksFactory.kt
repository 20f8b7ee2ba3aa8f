/*
 * Supplies DynamicLinks as the single shared DynamicLinksStub object.
 */
package com.ixdelia.core.dynamiclinks.stub

import com.ixdelia.core.dynamiclinks.DynamicLinks

object DynamicLinksFactory {

    fun dynamicLinks(): DynamicLinks {
        return DynamicLinksStub
    }
}
