/*
 * Renders a question list where each SelectableItem's number sets the row's role. Number 1 is a
 * heading row, 2 is a question row whose answer shows only while the item is checked, and 3 is an
 * answer-only row. Both row heights are converted from dp once at construction and reused for
 * every bind.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evritro.distribution.ui.selection.SelectableItem;
import com.evritro.distribution.utils.common.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommonQuestionListAdapter extends BaseQuickAdapter<SelectableItem, CommonQuestionListViewHolder> {

    /**
     * One params object is shared by every bound row of its height; both are created in init.
     */
    private LinearLayout.LayoutParams params44;
    private LinearLayout.LayoutParams params40;

    public CommonQuestionListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        init(context);
    }

    /**
     * Every constructor calls this, so both layout params exist before the first bind. They differ
     * only in height.
     */
    private void init(Context context) {
        int height40 = DensityUtil.dpToPx(context, 40.0F);
        int height44 = DensityUtil.dpToPx(context, 44.0F);
        params40 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height40);
        params44 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height44);
    }

    public CommonQuestionListAdapter(Context context, int layoutResId, List<SelectableItem> data) {
        super(layoutResId, data);
        init(context);
    }

    public CommonQuestionListAdapter(Context context, List<SelectableItem> data) {
        super(data);
        init(context);
    }

    @Override
    protected void convert(CommonQuestionListViewHolder helper, SelectableItem item) {
        helper.tvQuestion.setText(item.getTitle());
        helper.tvAnswer.setText(item.getSubtitle());
        // Any other number falls to default and changes nothing, so that row keeps whatever
        // visibility, size and height an earlier bind left on the same recycled holder.
        switch (item.getNumber()) {
            case 1:
                helper.tvQuestion.setVisibility(View.VISIBLE);
                helper.tvAnswer.setVisibility(View.GONE);
                helper.tvQuestion.setTextSize(16);
                helper.tvQuestion.setLayoutParams(params44);
                break;
            case 2:
                helper.tvQuestion.setVisibility(View.VISIBLE);
                // Toggling checked and then rebinding the item expands or collapses the answer.
                helper.tvAnswer.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
                helper.tvQuestion.setTextSize(14);
                helper.tvQuestion.setLayoutParams(params40);
                break;
            // Only visibility changes here; the hidden question view keeps its earlier text size
            // and height.
            case 3:
                helper.tvQuestion.setVisibility(View.GONE);
                helper.tvAnswer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Delegates straight to the base count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
