/*
 * The payload that verifySms returns: a return code and message, plus user and phone details.
 */
package com.gb.meltetia.modules.accountApply

data class VerifyResultInfo(
    val oid_partner: String,
    val reg_phone: String,
    val ret_code: String,
    val ret_msg: String,
    val user_id: String
)
