/*
 * Pairs the view and presenter contracts for the message screen's headline list: the presenter is
 * asked for a page by number and size, and answers through the view with the items and whether
 * another page exists.
 */
package com.gb.meltetia.main.message;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface MessageContact {
    interface View extends BaseView {

        /**
         * 获取系统消息列表成功
         *
         * @param list
         * @param isHasNextPage
         */
        void getHeadLinesListSuccess(List<HeadLineData> list, boolean isHasNextPage);


    }

    interface Presenter extends BasePresenter {


        /**
         * 获取系统消息列表
         *
         * @param pageNo
         * @param pageSize
         */
        void getHeadLinesList(int pageNo, int pageSize);


    }
}
