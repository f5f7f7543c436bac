/*
 * Defines the contract for saving basic resume info: the presenter takes six profile fields, and
 * the view learns of success through a callback that carries no data.
 */
package com.gb.meltetia.commonUI.test;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface BasicInfoContact {

    interface View extends BaseView{
        void saveInfoSuccess();
    }

    interface Presenter extends BasePresenter{
        void saveInfo(String headPortrait,String sex,String birthday,String provinceName,
                      String cityName,String address);
    }
}
