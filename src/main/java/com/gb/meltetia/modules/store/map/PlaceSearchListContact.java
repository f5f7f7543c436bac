/*
 * Empty view and presenter contracts that link the place-search list fragment to the base
 * framework.
 */
package com.gb.meltetia.modules.store.map;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface PlaceSearchListContact {
    interface View extends BaseView{
        
    }
    interface Presenter extends BasePresenter{
        
    }
}
