/*
 * Staged lookup: provinces, cities by province code, areas by city code.
 */
package com.melroto.addressselector

interface IGetData {

   fun getProvince()

    fun getCityData(provinceCode: String)

    fun getAreaData(cityCode: String)

}
