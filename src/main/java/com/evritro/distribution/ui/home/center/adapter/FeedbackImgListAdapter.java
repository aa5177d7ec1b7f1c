/*
 * Shows feedback picture thumbnails where each item is either a local file path or the sentinel
 * "0" that marks the add-picture slot. convert loads the file or shows the add background, hides
 * delete for the sentinel, and sends image and delete taps, with the row's position, to two
 * optional listeners. getItemCount caps the visible rows at five or three, depending on setFive.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.utils.common.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class FeedbackImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to false, so the cap is three until setFive(true) is called.
     */
    private boolean fiveNumber;// 为true时最多显示5张图片，否则3张

    private ImageView ivAdd;
    private TextView tvDelete;

    private OnAddPictureClickListen mOnAddPictureClickListener;
    private OnDeletePictureClickListener mOnDeletePictureClickListener;


    public FeedbackImgListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String item) {
        ivAdd = holder.getView(R.id.iv_image);
        tvDelete = holder.getView(R.id.tv_delete_picture);

        // Any string other than "0" is treated as a file path and loaded from disk.
        if( !"0".equals(item) ) {
            ImageUtil.loadImage(mContext, new File(item), ivAdd, false);
        }else {
            ivAdd.setImageResource(R.drawable.add_bg);
        }

        //"0"条目为添加按钮，不显示删除
        tvDelete.setVisibility( "0".equals(item)? View.GONE: View.VISIBLE);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind, so it follows
                // later moves; the add slot's taps come through this same callback.
                if( mOnAddPictureClickListener != null ) mOnAddPictureClickListener.addPicture((ImageView) v,holder.getAdapterPosition());
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDeletePictureClickListener != null) mOnDeletePictureClickListener.deletePicture((TextView) v,holder.getAdapterPosition());
            }
        });

    }

    /**
     * Only the first N data items are shown: with seven items and fiveNumber false, three rows
     * appear and the rest, including a trailing "0" slot, are never bound.
     */
    @Override public int getItemCount() {
        if(fiveNumber){
            return getData().size() > 5 ? 5 : getData().size();
        }else{
            return getData().size() > 3 ? 3 : getData().size();
        }

    }

    /**
     * Does not refresh the list, so the new cap applies the next time the adapter counts its rows.
     */
    public void setFive(boolean isFive){
        this.fiveNumber = isFive;
    }


    public interface OnAddPictureClickListen{
       void addPicture(ImageView ivAdd,int position);
    }
    public void setOnAddPictureClickListener(
            OnAddPictureClickListen mOnAddPictureClickListener) {
       this.mOnAddPictureClickListener = mOnAddPictureClickListener;
    }

    public interface OnDeletePictureClickListener{
        void deletePicture(TextView tvDelete,int position);
    }
    public void setOnDeletePictureClickListener(
            OnDeletePictureClickListener mOnDeletePictureClickListener) {
        this.mOnDeletePictureClickListener = mOnDeletePictureClickListener;
    }

}
