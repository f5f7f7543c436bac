/*
 * Pairs the poster view and presenter: the presenter requests a user's QR image, and the view
 * receives that image as raw bytes.
 */
package com.gb.meltetia.modules.sharePoster;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface SharePosterContact {
    interface View extends BaseView {
        void generateMyQrImageSuccess(byte[] data);
    }

    interface Presenter extends BasePresenter {
        void generateMyQrImage(String userId, String userImgUrl);
    }
}
