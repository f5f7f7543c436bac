/*
 * Holds one advance record as the service returns it. Its status picks the branch that lays out
 * the dates, and whether Remak or auditDesc is shown.
 */
package com.gb.meltetia.modules.advance.advanceDetails

data class AdvanceDetailsInfo(val Remak:String, val amount:Double,
                              val appDateTime:String, val auditDate:String,
                              val completeDate:String, val auditDesc:String,
                              val orderId:String, val reason:String,
                              val status:Int, val strStatus :String)
