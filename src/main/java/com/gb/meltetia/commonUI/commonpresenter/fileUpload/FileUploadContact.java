/*
 * Pairs an upload request that takes a file and an int code with a view callback that gets the
 * file URL and that same code back.
 */
package com.gb.meltetia.commonUI.commonpresenter.fileUpload;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.io.File;

public interface FileUploadContact {

    interface View extends BaseView {

        void uploadSuccess(String fileUrl, int resetCode);

    }

    interface Presenter extends BasePresenter {

        void upload(File file, int resultCode);

    }
}
