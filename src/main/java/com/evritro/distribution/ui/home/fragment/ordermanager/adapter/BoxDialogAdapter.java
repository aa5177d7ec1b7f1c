/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, and reports a tapped
 * row's string and position to a listener. The adapter reads the caller's list by reference, so
 * getItemCount and binding follow whatever that list holds when the view is refreshed. The click
 * handler calls the listener given to setOnItemClick, so that listener must be set before rows can
 * be tapped.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.distribution.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @annotation 盒子dialog选择
 */

public class BoxDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> iList;
    private Context mContext;
    private List<String> tempList = new ArrayList<>();
    private OnItemClickListener itemListener;

    public BoxDialogAdapter(List<String> lists) {
        // Kept by reference, so edits the caller makes to this list show up here once the adapter
        // is notified.
        this.iList = lists;
        // Snapshot of the entries at construction, which later changes to the caller's list do not
        // reach.
        tempList.addAll(lists);
    }

    @Override
    public int getItemCount() {
        return iList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MyViewHolder) viewHolder).bindView(iList.get(i), i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.mContext = viewGroup.getContext();
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_box, viewGroup, false));
    }


    public void setOnItemClick(OnItemClickListener itemClick) {
        this.itemListener = itemClick;
    }


    public interface OnItemClickListener {
        /**
         * Receives the tapped row's text and the position it had when it was bound.
         */
        void clickItemPosition(String s, int position);
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMessage;

        private MyViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
        }

        private void bindView(final String s, final int position) {
            tvMessage.setText(s);
            // A new listener replaces the old one on each bind, so a recycled row reports the
            // string and position it was last bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.clickItemPosition(s, position);
                }
            });
        }
    }
}
