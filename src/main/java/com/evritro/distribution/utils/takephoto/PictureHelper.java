/*
 * Merges the images picked into a TResult with an existing list of image paths, either replacing
 * one entry at an index or appending every new path after the old ones. Both methods overwrite the
 * shared count and temp-list fields on each call. If the result holds no images, the old list
 * comes back unchanged.
 */
package com.evritro.distribution.utils.takephoto;

import android.util.Log;

import com.evritro.distribution.utils.takephoto.model.TImage;
import com.evritro.distribution.utils.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

public class PictureHelper {
    private int mNewIntroPictureNum;
    private int mOldIntroPictureNum;
    List<String> mTempIntroPictureData = new ArrayList<>();

    //更新指定下标的图片
    public List<String> UpdataPicture(TResult result, List<String> oldData, List<String> newData, int index) {

        mNewIntroPictureNum = result.getImages().size();//新的图片数量
        mOldIntroPictureNum = oldData.size();
        if (mNewIntroPictureNum != 0) {
            if (mOldIntroPictureNum == 0) {//之前没图片，然后新添加
                // With no old pictures, newData is returned as given, and the result's paths and
                // the index are not used.
                oldData = newData;
            } else {
                // Only the first picked image is used, and the caller's list is changed in place;
                // index must lie within 0..size-1 or remove throws. Example: old [a,b,c], index 1,
                // picked x gives [a,x,c].
                oldData.remove(index);//之前有图片，然后更新指定下标的图片
                oldData.add(index, ((TImage) result.getImages().get(0)).getPath());
                Log.i("mOldIntroPictureData", "data: " + "..." + oldData);
                mTempIntroPictureData = new ArrayList<>(oldData);
                oldData = mTempIntroPictureData;
            }
        }
        return oldData;
    }

    //把新选的图片追加到原有图片之后
    public List<String> setIntroPicture(TResult result, List<String> oldData) {
        mNewIntroPictureNum = result.getImages().size();
        mOldIntroPictureNum = oldData.size();
        if (mNewIntroPictureNum > 0) {
            // A new list is built, so the caller's oldData is left unmodified; old [a,b] plus
            // picked [x,y] gives [a,b,x,y].
            mTempIntroPictureData = new ArrayList<>();
            if (mOldIntroPictureNum > 0) {
                for (int i = 0; i < mOldIntroPictureNum; i++) {
                    mTempIntroPictureData.add(oldData.get(i));
                }
            }
            for (int i = 0; i < mNewIntroPictureNum; i++) {
                mTempIntroPictureData.add(((TImage) result.getImages().get(i)).getPath());
            }
            oldData = mTempIntroPictureData;
        }
        return oldData;
    }
}
