/*
 * Response body for the random key request; any field missing from the JSON keeps its default of 0
 * or "".
 */
package com.gb.meltetia.modules.common.security

import com.google.gson.annotations.SerializedName

data class SecretRandom(
        @SerializedName("expires_in")
        val expiresIn: Int = 0,
        @SerializedName("key")
        val key: String = "",
        @SerializedName("timestamp")
        val timestamp: String = "",
        @SerializedName("x")
        val x: String = ""
)
