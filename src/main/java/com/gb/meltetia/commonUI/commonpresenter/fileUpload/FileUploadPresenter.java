/*
 * Uploads one file as a multipart part and passes the returned URL to the view together with the
 * caller's int code. The view can use that code to tell several uploads apart.
 */
package com.gb.meltetia.commonUI.commonpresenter.fileUpload;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RequestBodyUtils;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

import java.io.File;

public class FileUploadPresenter extends BasePresenterImpl<FileUploadContact.View> implements FileUploadContact.Presenter {

    public FileUploadPresenter(FileUploadContact.View view) {
        super(view);
    }

    @Override
    public void upload(File file, int resultCode) {
        // RequestBodyUtils.convertFile wraps the file under the part name "file", so changing that
        // string changes the form field the endpoint receives.
        RetrofitManager.getInstance()
                .buildServices(UploadServices.class)
                .uploadFile(RequestBodyUtils.convertFile(file, "file"))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {
                    @Override
                    protected void onSuccess(String fileUrl) {
                        // Guards against the view being null when the reply arrives. resultCode is
                        // captured unchanged from the upload call.
                        if (View != null) {
                            View.uploadSuccess(fileUrl, resultCode);
                        }
                    }
                });
    }

}
