/*
 * Wraps the list of MyJobInfo items returned by getOccupations.
 */
package com.gb.meltetia.modules.accountApply

data class MyJobInfoDataResult(val list: List<MyJobInfo>)
