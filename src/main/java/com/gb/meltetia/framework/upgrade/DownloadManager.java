/*
 * Thin wrapper over FileDownloader. The constructor sets the library up with a Context, and
 * downLoad starts one task whose callbacks go to whichever listeners are set at the moment each
 * callback fires. A full listener gets pending, progress, completion and errors; a silent listener
 * hears only completion, along with the saved file path. Pause and warning callbacks are not
 * passed on.
 */
package com.gb.meltetia.framework.upgrade;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadManager {
    private OnDownloadListener onDownloadListener;
    private OnDownloadSilentListener onDownloadSilentListener;
    private DownloadManager() {
    }

    public DownloadManager(Context context) {
        // Must run before downLoad, which goes through FileDownloader.getImpl.
        FileDownloader.setup(context);
    }

    /**
     * 开始下载，返回下载任务id
     */
    public int downLoad(String url, String savePath) {
        // Returns the id that start gives the new task; the file is written to savePath.
        return FileDownloader
                .getImpl()
                .create(url)
                .setPath(savePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onPending(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onProgress(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // When both listeners are set, the full listener is told first, then the
                        // silent one gets the target path.
                        if (onDownloadListener != null) {
                            onDownloadListener.onComplete(task);
                        }
                        if (onDownloadSilentListener != null) {
                            onDownloadSilentListener.OnDownLoadComplete(task.getTargetFilePath());
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onError(task, e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Can be called after downLoad or with null: the callbacks read this field when they fire, so
     * this attaches a listener to a running download or detaches it.
     */
    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setOnDownloadSilentListener (OnDownloadSilentListener onDownloadSilentListener) {
        this.onDownloadSilentListener = onDownloadSilentListener;
    }

    /**
     * 下载监听器
     */
    public interface OnDownloadListener {
        void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void onComplete(BaseDownloadTask task);

        void onError(BaseDownloadTask task, Throwable e);
    }

    /**
     * Used by CheckUpgradeService, which needs only the file path once the download finishes.
     */
    public interface OnDownloadSilentListener {
        void OnDownLoadComplete(String filePath);
    }
}
