/*
 * Presenter for the task screen that only hands its view to BasePresenterImpl and adds no requests
 * of its own.
 */
package com.gb.meltetia.modules.workpoint;

import com.gb.meltetia.framework.BasePresenterImpl;

public class WorkPointTaskPresenter extends BasePresenterImpl<WorkPointTaskContact.View> implements WorkPointTaskContact.Presenter {
    public WorkPointTaskPresenter(WorkPointTaskContact.View view) {
        super(view);
    }
}
