package com.calbelor.api.di

/**
 * What the component of this module hands out.
 */
interface NetworkKeysApi {

    /**
     * Matches token() and host() of NetworkDependencies, so this component can supply them.
     */
    fun token(): String

    fun host(): String
}
