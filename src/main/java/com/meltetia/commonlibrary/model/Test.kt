/*
 * Holds one flat, immutable record of thirty-three values, with no behaviour beyond what a Kotlin
 * data class generates.
 */
package com.meltetia.commonlibrary.model

/**
 * Every property is a String, even ones holding counts or amounts, so callers must parse numbers
 * themselves. Only logourl, shoptype, leavedate and isneedkqif may be null. The generated equals,
 * hashCode and copy use all properties.
 */
data class Test(
    val topshopname: String,
    val shopname: String,
    val logourl: String?,
    val totalperson: String,
    val amount: String,
    val rolename: String,
    val nextgrade: String,
    val nextrolename: String,
    val alltotal: String,
    val parentshopid: String,
    val shoptype: String?,
    val grade3: String,
    val grade4: String,
    val sex: String,
    val grade1: String,
    val grade2: String,
    val gradework: String,
    val gradestaywork: String,
    val gradesignup: String,
    val gradequit: String,
    val gradegetredmoney: String,
    val gradelogin: String,
    val gradec: String,
    val workif: String,
    val leavedate: String?,
    val isneedkqif: String?,
    val leavemsgif: String,
    val issmzif: String,
    val jobshopid: String,
    val jobshopname: String,
    val count_applyjob: String,
    val count_facejob: String,
    val count_favorite: String
)
