/*
 * Shows share targets as a grid of rows, each an icon and a label inflated from item_share, and
 * turns a tap on a row into one call on the listener, chosen by comparing the target's type with
 * the ShareType constants. The list and the listener are fixed at construction. A null list gives
 * zero rows, a null listener makes taps do nothing, and a type matching none of the six constants
 * is ignored.
 */
package com.gb.meltetia.modules.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list show only after the
     * adapter is told of them.
     */
    private List<ShareTarget> mList;
    private OnShareClickListener mOnShareClickListener;

    public ShareAdapter(List<ShareTarget> list, OnShareClickListener shareClickListener) {
        mList = list;
        mOnShareClickListener = shareClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // With a null list getItemCount reports 0, and this guard returns before mList.get would
        // throw.
        if (mList == null) {
            return;
        }

        // Final so the anonymous click listener can capture the target bound here; when a holder
        // is rebound for another position, setOnClickListener replaces the earlier listener.
        final ShareTarget shareTarget = mList.get(i);
        viewHolder.tvName.setText(shareTarget.getName());
        viewHolder.ivIcon.setImageResource(shareTarget.getResId());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, not bind time, so a null listener turns
                // every tap into a no-op.
                if (mOnShareClickListener == null) {
                    return;
                }

                // Dispatch by int code, e.g. a target with type 6 (DOWNLOAD) calls downloadImage;
                // any other value falls through without a call.
                if (shareTarget.getType() == ShareType.WECHAT_FRIENDS) {
                    mOnShareClickListener.onShareWeChat();
                } else if (shareTarget.getType() == ShareType.WECHAT_MOMENT) {
                    mOnShareClickListener.onShareMoment();
                } else if (shareTarget.getType() == ShareType.SINA_WEIBO) {
                    mOnShareClickListener.onShareSinaWeibo();
                } else if (shareTarget.getType() == ShareType.QQ) {
                    mOnShareClickListener.onShareQQ();
                } else if (shareTarget.getType() == ShareType.POSTER) {
                    mOnShareClickListener.onSharePoster();
                } else if (shareTarget.getType() == ShareType.DOWNLOAD) {
                    mOnShareClickListener.downloadImage();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets text, image
     * and click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private ImageView ivHot;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivHot = itemView.findViewById(R.id.iv_hot);
        }
    }

    /**
     * One callback per share channel; ShareDialog implements it and passes itself to the adapter.
     */
    public interface OnShareClickListener {

        /**
         * 分享微信好友
         **/
        void onShareWeChat();

        /**
         * 分享微信朋友圈
         **/
        void onShareMoment();

        /**
         * 分享新浪微博
         **/
        void onShareSinaWeibo();

        /**
         * 分享QQ
         */
        void onShareQQ();

        /**
         * 分享海报
         */
        void onSharePoster();

        /**
         * 保存图片
         */
        void downloadImage();
    }
}
