/*
 * Job fields carried in a custom IM message; only benefits can be reassigned after creation.
 */
package com.gb.meltetia.main.txim

data class ImCustomMessageInfo(
        val jobID: String,
        val publisherId: String,
        val title: String,
        val unitPrice: String,
        val peopleNum: String?,     //招聘人数
        val type: String,
        var benefits: List<String>?
)
