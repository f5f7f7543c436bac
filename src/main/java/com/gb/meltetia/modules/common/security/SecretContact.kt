/*
 * Defines the view and presenter contract for fetching a random security key.
 */
package com.gb.meltetia.modules.common.security

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface SecretContact {
    interface View : BaseView {
        fun getRandomSuccess(randomBean: SecretRandom)
    }

    interface Presenter : BasePresenter {
        fun getRandom()
    }
}
