/*
 * newInstance puts the level into the arguments and keeps the host in a field. onCreate reads the
 * level back, takes the host from the activity if the field is empty, and registers the tab
 * receiver on the host for that level's action. loadInvitees runs from onViewCreated and from the
 * receiver, and does nothing until onCreateView has built the adapter. onDestroy unregisters the
 * receiver from the same host.
 */
package com.evritro.distribution.ui.distribution;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.model.income.MyInComeTwoParser;
import com.evritro.distribution.model.income.MyIncomeParser;
import com.evritro.distribution.ui.base.BaseFragment;
import com.evritro.distribution.ui.distribution.adapter.LevelListAdapter;
import com.evritro.distribution.utils.color.DeliveryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of MyInviteEarningsActivity: the deliverer's invitees of one generation, level 1 for
 * the people invited directly, level 2 for the people they invited. The page loads when it is
 * created and again whenever its tab is selected.
 */
public class MyInviteFragment extends BaseFragment {

    private static final String KEY_LEVEL = "level";

    private int level;
    private MyInviteEarningsActivity host;
    private LevelListAdapter adapter;
    private View emptyView;

    /**
     * The host sends its tab broadcast on a tab selection: "ui.distribution.class.one" for the tab
     * at position 1 (level 2), "ui.distribution.class.two" for the tab at position 0 (level 1).
     */
    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadInvitees();
        }
    };

    /**
     * The host is kept only in a field, not in the arguments, so a fragment that the system
     * recreates has a null host; onCreate covers this case through getActivity.
     */
    public static MyInviteFragment newInstance(int level, MyInviteEarningsActivity host) {
        MyInviteFragment fragment = new MyInviteFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LEVEL, level);
        fragment.setArguments(args);
        fragment.host = host;
        return fragment;
    }

    /**
     * Any level other than 2 maps to the level-1 action, so a level-3 page would listen to the
     * same broadcast as level 1.
     */
    static String tabAction(int level) {
        return level == 2 ? "ui.distribution.class.one" : "ui.distribution.class.two";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        Bundle args = getArguments();
        if (args != null) {
            // A missing level key falls back to 1.
            level = args.getInt(KEY_LEVEL, 1);
        }
        if (host == null) {
            // The cast requires this fragment to sit in a MyInviteEarningsActivity; under any
            // other activity it throws ClassCastException.
            host = (MyInviteEarningsActivity) getActivity();
        }
        // The receiver is registered in onCreate, before any view exists, so a broadcast can
        // arrive before onCreateView; loadInvitees guards against that case.
        host.registerReceiver(tabReceiver, new IntentFilter(tabAction(level)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_invite, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_invite);
        emptyView = view.findViewById(R.id.tv_invite_empty);
        // The list starts empty. Each reply replaces its contents through showInvitees.
        adapter = new LevelListAdapter(R.layout.item_invite_level, new ArrayList<MyIncomeParser>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // the host's scroll view scrolls the list
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInvitees();
    }

    private void loadInvitees() {
        // There is no adapter until onCreateView has run, so a tab broadcast that arrives earlier
        // is ignored instead of failing on a null adapter.
        if (adapter == null) {
            return;
        }
        // The request asks for the records of this page's level for the deliverer id stored on the
        // device, so the two pages differ only in the level.
        dataManager.getIncomeTwo(DeliveryUtils.getDeliverId(getContext()), level)
                .compose(this.<MyInComeTwoParser>bindLifecycle())
                .subscribe(new ErrorObserver<MyInComeTwoParser>(getContext()) {
                    @Override
                    public void onNext(MyInComeTwoParser data) {
                        super.onNext(data);
                        // A null payload becomes a null list, which showInvitees shows as empty.
                        showInvitees(data == null ? null : data.getRecords());
                    }
                });
    }

    private void showInvitees(List<MyIncomeParser> records) {
        // A null list is shown as an empty one, so the empty view appears instead of a
        // NullPointerException.
        List<MyIncomeParser> list = records == null ? new ArrayList<MyIncomeParser>() : records;
        adapter.setNewData(list);
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered from the host it was registered on, before the fragment's
        // own teardown.
        host.unregisterReceiver(tabReceiver);
        super.onDestroy();
    }
}
