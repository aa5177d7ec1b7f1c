/*
 * Row binder for BaseQuickAdapter. convert casts each raw item to TemplateItem, and bindItem fills
 * the title, intro and time text views by id within the row's item view, formatting the time to
 * minute precision.
 */
package com.evritro.distribution.ui.template;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter {

    /**
     * Each adapter owns its formatter; format treats the Long time as epoch milliseconds in the
     * device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public TemplateAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, TemplateItem msg) {
        ((TextView) helper.itemView.findViewById(R.id.tv_title)).setText(msg.getTitle());
        ((TextView) helper.itemView.findViewById(R.id.tv_intro)).setText(msg.getIntro());
        ((TextView) helper.itemView.findViewById(R.id.tv_time)).setText(dateFormat.format(msg.getTime()));
    }

    /**
     * Takes Object because the adapter is declared without type arguments; any element that is not
     * a TemplateItem fails the cast.
     */
    @Override protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (TemplateItem) item);
    }
}
