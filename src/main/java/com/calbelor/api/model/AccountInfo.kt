/*
 * Account identity with a required id; name and photo default to null.
 */
package com.calbelor.api.model

data class AccountInfo(
    val id: String,
    val name: String? = null,
    val photo: String? = null
)
