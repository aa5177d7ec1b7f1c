/*
 * Lists card strings in a RecyclerView, labelling each row with a 1-based number before its value.
 * setNewData copies the given strings into an internal list and refreshes the whole view, so the
 * caller's list can change afterwards without affecting what is shown.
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

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so no rows show until setNewData is called.
     */
    private List<String> cards = new ArrayList<>();
    private Context mContext;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Passes i + 1 as the label number, so the row at index 0 reads 卡1: followed by its card
     * string.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MyViewHolder) viewHolder).bindView(i + 1, cards.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.mContext = viewGroup.getContext();
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_cards, viewGroup, false));
    }

    public void setNewData(List<String> mData) {
        cards.clear();
        cards.addAll(mData);
        // Full refresh: previous rows are replaced, and an empty list clears the view.
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvCard;

        private MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_card_name);
            tvCard = itemView.findViewById(R.id.tv_card);
        }

        private void bindView(int name, String card) {
            tvName.setText("卡" + name + ":");
            tvCard.setText(card);
        }
    }
}
