/*
 * Entry shown by the selector: a code plus a display name.
 */
package com.melroto.addressselector

interface IAddressBean {
    var code: String

    var name: String
}
