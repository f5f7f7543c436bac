/*
 * The payload that getRandom returns: a return code and message, sent alongside the random key
 * data.
 */
package com.gb.meltetia.modules.accountApply

data class RandomResultInfo(
    val random_key: String,
    val random_value: String,
    val ret_code: String,
    val ret_msg: String,
    val rsa_public_content: String,
    val user_id: String,
    val license: String
)
