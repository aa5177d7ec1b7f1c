/*
 * Presents a list of cards in a bottom dialog and reports a newly chosen card to an
 * OnItemSelectListener. The dialog and its adapter share the cards list and selectedIndex.
 * setCards replaces the list and marks its first card selected. The adapter draws a checked or
 * unchecked icon from each card's select flag. A tap on another row moves the flag, notifies the
 * listener and dismisses; tapping the already selected row only dismisses.
 */
package com.evritro.distribution.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.ui.base.BottomDialog;
import com.evritro.distribution.utils.common.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCardDialog extends BottomDialog {

    /**
     * Owned by the dialog; setCards copies the caller's items into it instead of keeping the
     * caller's list.
     */
    private List<CardParser> cards = new ArrayList<>();
    private CardAdapter adapter;
    /**
     * Position of the card whose select flag is true; setCards and onItemClick keep it in step
     * with the flags.
     */
    private int selectedIndex = 0;
    private OnItemSelectListener listener;

    public SelectCardDialog(Context context) {
        super(context);
    }

    public void setCards(List<CardParser> cards) {
        // Null or empty input is ignored, leaving the current cards and selection unchanged.
        if (cards == null || cards.size() == 0) {
            return;
        }
        // The bounds check covers the first call, when the list is still empty and index 0 does
        // not exist.
        if (selectedIndex < this.cards.size()) {
            this.cards.get(selectedIndex).setSelect(false);
        }
        // This sets the flag on the caller's own card object before it is copied in.
        cards.get(0).setSelect(true);
        this.cards.clear();
        this.cards.addAll(cards);
        selectedIndex = 0;
        // Before onCreate the adapter is null; the list is picked up when the adapter is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_card);
        // Full screen width, with height fitting the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = findViewById(R.id.rv_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
    }

    // 选择卡片
    class CardAdapter extends RecyclerView.Adapter {

        private void onItemClick(@SuppressLint("RecyclerView") int position, View v) {
            // Reselecting the current card closes the dialog without calling the listener.
            if (position == selectedIndex) {
                dismiss();
            } else {
                // Example: with card 0 selected, tapping row 2 clears card 0's flag and sets card
                // 2's. selectedIndex becomes 2, and the listener gets (2, card 2).
                cards.get(selectedIndex).setSelect(false);
                cards.get(position).setSelect(true);
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelect(selectedIndex, cards.get(selectedIndex));
                }
                dismiss();
            }
        }

        public CardViewHolder inflateItem(ViewGroup parent, int viewType) {
            return new CardViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select_card, parent, false));
        }

        public void bindItem(CardViewHolder holder, @SuppressLint("RecyclerView") int position) {
            CardParser card = cards.get(position);
            ImageView selectView = holder.itemView.findViewById(R.id.iv);
            if (card.isSelect()) {
                selectView.setImageResource(R.drawable.account_success_ic);
            } else {
                selectView.setImageResource(R.drawable.account_success_n);
            }
            ImageUtil.loadImage(getContext(), card.getBankIcon(), holder.logoView, true);
            // Each row is labeled with the bank name followed by getFourCardNumber in parentheses.
            holder.nameView.setText(card.getBankName() + "(" + card.getFourCardNumber() + ")");
            // The handler captures the position at bind time; notifyDataSetChanged rebinds every
            // row, so captured positions are refreshed after a change.
            holder.itemView.setOnClickListener((v) -> onItemClick(position, v));
        }

        @Override
        public int getItemCount() {
            return cards == null ? 0 : cards.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The cast holds because onCreateViewHolder only produces CardViewHolder.
            bindItem((CardViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;

        CardViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_bank_name);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index, CardParser card);
    }

    /**
     * An OnItemSelectListener that receives the selection as selectCard.
     */
    public interface OnCardSelectListener extends OnItemSelectListener {
        void selectCard(int position, CardParser card);

        @Override
        default void onItemSelect(int index, CardParser card) {
            selectCard(index, card);
        }
    }
}
