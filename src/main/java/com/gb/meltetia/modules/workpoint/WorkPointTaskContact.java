/*
 * Groups the task screen's View and Presenter contracts, both empty beyond the framework base
 * interfaces.
 */
package com.gb.meltetia.modules.workpoint;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface WorkPointTaskContact {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {

    }
}
