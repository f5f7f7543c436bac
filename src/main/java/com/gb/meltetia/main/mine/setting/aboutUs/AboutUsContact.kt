/*
 * Pairs the about-us screen with its presenter: getAboutUs starts the load and getAboutUsSuccess
 * delivers the result.
 */
package com.gb.meltetia.main.mine.setting.aboutUs

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AboutUsContact{
    interface View:BaseView{
        fun getAboutUsSuccess(info: AboutUsData)
    }
    interface Presenter:BasePresenter{
        fun getAboutUs()
    }
}
