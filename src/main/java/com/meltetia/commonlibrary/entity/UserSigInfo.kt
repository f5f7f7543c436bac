/*
 * Wraps one UserSig string in an immutable data class with value-based equality.
 */
package com.meltetia.commonlibrary.entity

data class UserSigInfo(
        val UserSig: String
)
