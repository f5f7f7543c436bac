// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    /** Collects the settings and hands them to the popup it builds. */
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** The view a PartShadowPopupView opens under. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public Builder customAnimator(PopupAnimator animator) {
            info.customAnimator = animator;
            return this;
        }

        /** Null (all the app passes) keeps the popup's own animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** Drag-to-close is not offered by this stand-in, and the app turns it off. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        /** Concerns the library's own list/confirm popups; the app's popups dismiss themselves. */
        public Builder autoDismiss(boolean autoDismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        /** A full-screen black popup showing the picture at url (the source view's picture until it loads); a tap closes it. */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            BasePopupView viewer = new ImageViewer(context, srcView, url, imageLoader);
            viewer.popupInfo = info;
            return viewer;
        }
    }

    private static final class ImageViewer extends BasePopupView {
        private final ImageView srcView;
        private final Object url;
        private final XPopupImageLoader imageLoader;

        ImageViewer(Context context, ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            super(context);
            this.srcView = srcView;
            this.url = url;
            this.imageLoader = imageLoader;
        }

        @Override
        protected void onCreate() {
            ImageView image = new ImageView(getContext());
            image.setBackgroundColor(Color.BLACK);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageDrawable(srcView.getDrawable());
            addView(image, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.loadImage(0, url, image);
        }
    }
}
