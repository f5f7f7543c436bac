/*
 * One advance request from the server: amount, date strings, a status code with its display text,
 * and the order id.
 */
package com.gb.meltetia.modules.advance.advanceRecord

data class Item(
        val Remak: String,
        val amount: Double,
        val appDateTime: String,
        val auditDate: String,
        val completeDate: String,
        val orderId: String,
        val reason: String,
        val status: Int,
        val strStatus: String
)
