/*
 * Pairs the headline list screen with its presenter: a page is requested by index and size, and
 * the answer holds the items plus a next-page flag.
 */
package com.gb.meltetia.main.message.systemMessage.gwyHeadLine;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.message.HeadLineData;

import java.util.List;

public interface GwyHeadLineListContact {

    interface Presenter extends BasePresenter {
        void getHeadLinesList(int pageIndex, int pageSize);
    }

    interface View extends BaseView {
        void getHeadLinesListSuccess(List<HeadLineData> list, boolean haveNextPage);
    }
}
