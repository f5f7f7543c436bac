/*
 * Shows a bottom sheet offering two ways to get an image, the gallery or the camera, and starts
 * the matching system activity once runtime permissions are granted. A click on either row
 * requests the same three permissions through RxPermissions. On grant it launches a content picker
 * or a capture intent with a request code. On refusal it shows a toast and opens system settings.
 * Results arrive in the bound fragment's or the host activity's onActivityResult, not in this
 * dialog, so the camera target URI is kept in a static field for the receiver to read.
 */
package com.meltetia.commonlibrary.view.dialog.chooseimgae;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChooseImageDialog extends BottomSheetDialog implements View.OnClickListener {


    private Context mContext;
    private OnChooseImageListener onChooseImageListener;
    private Fragment mFragment;
    /**
     * Static so the caller's onActivityResult can still read it after this dialog is dismissed;
     * each camera launch overwrites it, so only the most recent capture target is kept.
     */
    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    /**
     * Built from the context cast to AppCompatActivity, so every constructor needs a context of
     * that kind.
     */
    private RxPermissions rxPermissions;


    /**
     * Request codes passed to startActivityForResult; the receiver matches on these to tell which
     * flow returned.
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;

    /**
     * Optional; when set, launches go through the fragment so results arrive in its
     * onActivityResult instead of the activity's. Returns this for chaining.
     */
    public ChooseImageDialog bindFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public ChooseImageDialog(@NonNull Context context, OnChooseImageListener listener) {
        this(context);
        this.onChooseImageListener = listener;
    }

    public ChooseImageDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_choose_image);
        // The context must be an AppCompatActivity here, otherwise this cast fails during
        // construction.
        rxPermissions = new RxPermissions((AppCompatActivity) context);

        TextView tv_picture = findViewById(R.id.tv_picture);
        TextView tv_photograph = findViewById(R.id.tv_camera);
        tv_picture.setOnClickListener(this);
        tv_photograph.setOnClickListener(this);
    }

    /**
     * Same setup as the single-argument constructor, with the fragment bound up front instead of
     * through bindFragment.
     */
    public ChooseImageDialog(@NonNull Context context, Fragment fragment) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_choose_image);
        this.mFragment = fragment;
        rxPermissions = new RxPermissions((AppCompatActivity) context);

        TextView tv_picture = findViewById(R.id.tv_picture);
        TextView tv_photograph = findViewById(R.id.tv_camera);
        tv_picture.setOnClickListener(this);
        tv_photograph.setOnClickListener(this);
    }


    public interface OnChooseImageListener {

        void onOpenPicture();

        void onOpenCamera();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_picture) {
            // The request emits one boolean that is true only when all three permissions are
            // granted; the dialog is dismissed right after subscribing, before that answer
            // arrives.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(isAllowed -> {
                        if (isAllowed) {
                            openLocalImage(mFragment);
                        } else {
                            ToastUtils.showToast(getContext(), "请允许使用相关权限才能继续使用");
                            openSettings();
                        }
                    });
            dismiss();
        } else if (id == R.id.tv_camera) {
            // Here the dialog is dismissed before the request is made; the handling of the answer
            // matches the gallery branch.
            dismiss();
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(isAllowed -> {
                        if (isAllowed) {
                            openCameraImage(mFragment);
                        } else {
                            ToastUtils.showToast(getContext(), "请允许使用相关权限才能继续使用");
                            openSettings();
                        }
                    });
        }
    }

    /**
     * 打开系统设置，未绑定Fragment时通过Context启动
     */
    private void openSettings() {
        if (mFragment != null) {
            mFragment.startActivity(getSettingIntent());
        } else {
            mContext.startActivity(getSettingIntent());
        }
    }

    /**
     * Targets the general system settings screen, not this app's own details page;
     * FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
     */
    public Intent getSettingIntent() {
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction("android.settings.SETTINGS");
        return mIntent;
    }



    private void openLocalImage(Fragment fragment) {
        Intent intent = new Intent();
        intent.setType("image/*");//选择图片

        intent.setAction(Intent.ACTION_GET_CONTENT);//Pick an item from the data
        if (fragment != null) {
            fragment.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
        } else {
            ((Activity) mContext).startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
        }
    }

    /**
     * The MediaStore entry is created first so EXTRA_OUTPUT can tell the camera app where to write
     * the full-size image; with EXTRA_OUTPUT set the result intent does not reliably carry the
     * image, which is why the URI is kept in the static field.
     */
    private void openCameraImage(Fragment fragment) {
        imageUriFromCamera = createImagePathUri(mContext);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        LogUtils.dTag("GET_IMAGE_BY_CAMERA", imageUriFromCamera);
        if (fragment != null) {
            fragment.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
        } else {
            ((Activity) mContext).startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
        }
    }

    /**
     * Inserts an empty JPEG record into MediaStore and returns its content URI, or null if the
     * resolver rejects the insert. The display name is the current time in the yyyyMMdd_HHmmss
     * pattern, so a call at 14:03:09 ends its name with _140309, and DATE_TAKEN gets the same
     * millisecond value.
     */
    public static Uri createImagePathUri(Context context) {
        Uri imageFilePath;
        final Uri[] imageFilePath_Uri = {null};
        String status = Environment.getExternalStorageState();
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // Uses the external images collection when shared storage is mounted and falls back to the
        // internal one otherwise.
        if (status.equals(Environment.MEDIA_MOUNTED)) {//判断是否有SD卡
            imageFilePath_Uri[0] = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            imageFilePath_Uri[0] = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        imageFilePath = imageFilePath_Uri[0];
        return imageFilePath;
    }
}
