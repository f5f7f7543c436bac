/*
 * A RelativeLayout that inflates its own child layout and switches it between a spinner state, a
 * tappable error state and a hidden state. loading() and error() both show the root container and
 * swap which child inside it is visible, while complete() hides only the root. A tap on the error
 * text calls the retry listener, if one is set, so the caller can restart the load and normally
 * call loading() again.
 */
package com.meltetia.commonlibrary.view.jmLoadingLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.meltetia.commonlibrary.R;

/**
 * 加载布局，带错误重试
 */
public class JmLoadingLayout extends RelativeLayout {

    private RelativeLayout rlRoot;
    private TextView tvError;
    private OnRetryListener onRetryListener;
    private SpinKitView spinKitView;

    public JmLoadingLayout(Context context) {
        super(context);
        init(context, null);
    }

    public JmLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view must happen before the findViewById calls below, because those
        // lookups search this layout's own children.
        LayoutInflater.from(context).inflate(R.layout.widget_jm_loading_layout, this, true);

        rlRoot = findViewById(R.id.rl_root);
        tvError = findViewById(R.id.tv_error);
        spinKitView = findViewById(R.id.spin_kit);

        //点击重试
        tvError.setOnClickListener(view ->{
            // With no listener set, tapping the error text does nothing.
            if (null != onRetryListener) {
                onRetryListener.onRetry();
            }
        });
    }

    //错误
    public void error(){
        rlRoot.setVisibility(VISIBLE);
        spinKitView.setVisibility(GONE);
        tvError .setVisibility(VISIBLE);
    }

    //加载完成
    public void complete(){
        // Only the container is hidden; the spinner and error text keep their last visibility
        // until the next loading() or error() call resets them.
        rlRoot.setVisibility(GONE);
    }

    //加载中
    public void loading(){
        rlRoot.setVisibility(VISIBLE);
        spinKitView.setVisibility(VISIBLE);
        tvError .setVisibility(GONE);
    }

    /**
     * Replaces any earlier listener; passing null turns retry taps off.
     */
    public void setOnRetryListener(OnRetryListener retryListener) {
        this.onRetryListener = retryListener;
    }

    public  interface OnRetryListener {
        void onRetry();
    }
}
