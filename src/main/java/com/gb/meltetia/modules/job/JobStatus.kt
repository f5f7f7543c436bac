/*
 * Holds the status codes that convert compares a job's status against.
 */
package com.gb.meltetia.modules.job

object JobStatus {

    const val ON_SHELVES : String = "Y"     //上架
    const val OFF_SHELF : String = "S"    //下架
}
