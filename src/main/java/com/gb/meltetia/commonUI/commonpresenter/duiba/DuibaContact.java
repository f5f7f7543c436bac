/*
 * Pairs a presenter request for a URL, keyed by a type string, with a view callback that gets back
 * both the type and the URL.
 */
package com.gb.meltetia.commonUI.commonpresenter.duiba;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface DuibaContact {

    interface View extends BaseView{

        void getDuibaUrlSuccess(String duibaType, String url);

    }

    interface Presenter extends BasePresenter {

        void getDuibaUrl(String duibaType);

    }

}
