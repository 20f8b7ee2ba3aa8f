/*
 * Holds adult and child counts as a Serializable value that can be written to Java object streams.
 */
package com.calbelor.api.model

import java.io.Serializable

data class KnownGuests(val adults: Int,
                       val children: Int) : Serializable
