/*
 * Holds one chat row: its type, the message text, an avatar URL and any default questions.
 */
package com.gb.meltetia.modules.smartCustomer

import java.util.ArrayList

/**
 * 类名       MessageBean
 */
class MessageBean {
    var type: Int = 0
    var replydate: String = ""
    var replymsg: String = ""
    var logoUrl: String = ""
    var defaultList: ArrayList<DefaultQuestion> = ArrayList()
}
