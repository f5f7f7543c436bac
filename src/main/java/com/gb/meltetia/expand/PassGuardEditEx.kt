/*
 * Configures a PassGuardEdit secure-input field. It sets the license on the class, then the
 * field's cipher and public keys and a maximum length of 12 by default. Input is limited to
 * letters, digits, @, _ and dot, with optional ScrollView handling, and initPassGuardKeyBoard runs
 * last, after every setting.
 */
package com.gb.meltetia.expand

import android.view.View
import cn.passguard.PassGuardEdit

/**
 * scrollView 输入框是否放在ScrollView中
 */
fun PassGuardEdit.initPge(
        license: String,
        cipherKey: String,
        publicKey: String,
        length: Int = 12,
        scrollView: View? = null
) {

    PassGuardEdit.setLicense(license)
    setCipherKey(cipherKey)
    setPublicKey(publicKey)
    setMaxLength(length)
    setClip(false)//不拦截复制粘贴事件
    setButtonPressAnim(true)
    setButtonPress(true)
    setWatchOutside(false)
    useNumberPad(false)//不使用自带数字键盘
    setInputRegex("[a-zA-Z0-9@_\\.]")
    if (scrollView != null) {
        needScrollView(true)
        setScrollView(scrollView)
    }


    initPassGuardKeyBoard()
}
