/*
 * Defines the presenter and view pair for a store QR code: the presenter requests an image and
 * hands its raw bytes to the view.
 */
package com.gb.meltetia.modules.store.myStore;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface StoreContact {

    interface Presenter extends BasePresenter {

        void generateQRCode(String appId, String code_type, String shopId, int size);

    }

    interface View extends BaseView {

        void generateQRCodeSuccess(byte[] data);

    }

}
