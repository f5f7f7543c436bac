/*
 * Holds an entry's add date, month and order id, all as strings.
 */
package com.gb.meltetia.modules.hydropower

data class HydropowerInfo(
    val addDate: String,
    val month: String,
    val orderId: String
)
