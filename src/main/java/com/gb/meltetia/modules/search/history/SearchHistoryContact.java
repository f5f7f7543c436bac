/*
 * Pairs the history screen's view and presenter. The presenter's getHotWords fetches hot keywords
 * and hands them back through the view's getHotWordsSuccess.
 */
package com.gb.meltetia.modules.search.history;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

/**
 * @function 搜索Contact
 */
public interface SearchHistoryContact {

    interface View extends BaseView {
        void getHotWordsSuccess(List<HotKeyWord> hotKeyWordList);
    }

    interface Presenter extends BasePresenter {

        void getHotWords();

    }
}
