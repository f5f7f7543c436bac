package com.gb.meltetia.jobdetails.entity

/**
 * A platform advantage shown on the job details: its name and a local drawable icon.
 */
data class PlatformAdvantage(val name: String, val iconResId: Int)
