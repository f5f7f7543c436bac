/*
 * Holds one list callback per address level, each a no-op until replaced.
 */
package com.melroto.addressselector

class ResultDataListener {

   var resultProvinceData: (List<IAddressBean>) -> Unit = {}

   var resultCityData: (List<IAddressBean>) -> Unit = {}

    var resultAreaData: (List<IAddressBean>) -> Unit = {}

}
