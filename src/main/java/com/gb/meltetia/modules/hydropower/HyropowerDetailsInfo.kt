/*
 * Holds one record as plain values: date, month, type number, enterprise and user strings, thirty
 * numbered string fields and a list of Column entries, with no logic of its own.
 */
package com.gb.meltetia.modules.hydropower

/**
 * Equality, hashCode and copy cover every constructor property; copy reuses the same columns list,
 * so edits to it show in both objects.
 */
data class HyropowerDetailsInfo(
    val addDate: String,
    val columns: MutableList<Column>,
    val enterpriseName: String,
    val serverUserNameName: String,
    val fld001: String,
    val fld002: String,
    val fld003: String,
    val fld004: String,
    val fld005: String,
    val fld006: String,
    val fld007: String,
    val fld008: String,
    val fld009: String,
    val fld010: String,
    val fld011: String,
    val fld012: String,
    val fld013: String,
    val fld014: String,
    val fld015: String,
    val fld016: String,
    val fld017: String,
    val fld018: String,
    val fld019: String,
    val fld020: String,
    val fld021: String,
    val fld022: String,
    val fld023: String,
    val fld024: String,
    val fld025: String,
    val fld026: String,
    val fld027: String,
    val fld028: String,
    val fld029: String,
    val fld030: String,
    val idCard: String,
    val month:String,
    val typeId: Int,
    val userName: String,
)
