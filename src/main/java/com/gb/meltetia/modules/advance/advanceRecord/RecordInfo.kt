/*
 * One month's advance result: its rows and their total, which defaults to 0.0.
 */
package com.gb.meltetia.modules.advance.advanceRecord

data class RecordInfo(
        val list: MutableList<Item>,
        val totalAmount: Double = 0.0
)
