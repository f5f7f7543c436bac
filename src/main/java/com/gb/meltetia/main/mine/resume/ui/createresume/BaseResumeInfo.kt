/*
 * Immutable holder for a resume's basic fields; only HeadPortrait, HighestEducation and UserId may
 * be null.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

data class BaseResumeInfo(
    val Age: Int,
    val Birthday: String,
    val BirthdayDateTime: String,
    val City: String,
    val CityId: String,
    val HeadPortrait: String?,
    val HighestEducation: String?,
    val Mobile: String,
    val Pay: String,
    val Post: String,
    val Sex: String,
    val UserId: String?,
    val UserName: String
)
