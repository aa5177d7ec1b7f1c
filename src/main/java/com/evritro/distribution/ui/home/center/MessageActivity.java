/*
 * Shows the deliverer's message list with pull to refresh and tracks which messages have been
 * read. onCreate first sets up the state layout, adapter, read store and deliverer id. It then
 * requests the index message and publishes an IndexEvent when it arrives. Finally it builds a
 * PageLoader that pages through dataManager.getMessages. Each loaded page records unseen message
 * ids as unread. Tapping a message marks it read and opens either a web view or the message detail
 * screen.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.model.event.IndexEvent;
import com.evritro.distribution.model.order.IndexMessage;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.center.adapter.MsgListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.utils.db.MessageReadHelper;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.statelayout.StateLayoutBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息中心页
 */

public class MessageActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.rv_msg_list)
  RecyclerView rvMsgList;
  @BindView(R.id.root_view)
  RootFrameLayout root;
  @BindView(R.id.ptr_msg)
  PtrFrameLayout ptrFrameLayout;

  @Inject
  Navigator navigator;
  /**
   * Created in initRefresh and reused by refresh, which the state layout's retry callback calls.
   */
  private PageLoader<MessageParser.Message> pageLoader;
  private MsgListAdapter msgAdapter;
  private List<MessageParser.Message> messages = new ArrayList<>();
  private MessageReadHelper readStore;
  private String deliverId;
  /**
   * Number of messages requested per page, handed to the PageLoader.
   */
  final int pageSize = 10;
  final String httpPrefix = "http://";
  final String httpsPrefix = "https://";

  final int typeTwo = 2;
  final int typeThree = 3;


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    StatusBarUtil.setStatusBarStyle(this);
    setContentView(R.layout.activity_message_m);
    getActivityComponent().inject(this);
    setActionBarVisible(true);
    setBackVisible(true);
    showTitleRes(R.string.message_center);
    ButterKnife.bind(this);

    // The order matters: initRefresh uses the adapter, state layout and read store that
    // bindClickListeners creates.
    bindClickListeners();
    initInjector();
    initRefresh();
  }

  private void initInjector() {
    String pushId = DeliveryUtils.getDeliverId(this);
    // On each result an IndexEvent is published on RxBus for other subscribers; the IndexMessage
    // itself is not used here.
    dataManager.getIndexMessage(pushId, 1).subscribe(new ErrorObserver<IndexMessage>(this) {
      @Override
      public void onNext(IndexMessage indexMessage) {
        super.onNext(indexMessage);
        RxBus.publish(new IndexEvent());
      }
    });

  }

  /**
   * 绑定视图事件
   */
  private void bindClickListeners() {
    // The retry callback goes through refresh, so it depends on pageLoader, which initRefresh
    // creates after this method returns.
    stateLayoutManager = StateLayoutBuilder.create(this)
            .setRetryCallback(this::refresh)
            .build()
            .attachTo(root);
    ImageUtil.init(this);

    readStore = new MessageReadHelper(this);

    rvMsgList.setLayoutManager(new LinearLayoutManager(this));

    msgAdapter = new MsgListAdapter(R.layout.item_msg_list_m, messages, readStore);
    // Shown by the adapter in place of the list when there are no messages.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_message_no_data, null);
    msgAdapter.setEmptyView(emptyView);
    msgAdapter.setOnItemClickListener(this);
    msgAdapter.bindToRecyclerView(rvMsgList);

    LoginInfoParser info = LoginInfoUtil.getLoginInfo(this);
    // Without login info, "-1" is sent as the deliverer id in every message request.
    deliverId = info == null ? "-1" : info.getPsDeliverId();

  }

  /**
   * Data source for pageLoader, which supplies the page index and size for each load.
   */
  io.reactivex.Observable requestMessages(int pageIndex, int pageSize) {
    return dataManager.getMessages(deliverId, pageIndex, pageSize);
  }

  private void initRefresh() {
    pageLoader = new PageLoader<>(this, msgAdapter, pageSize);
    pageLoader.setRefreshView(ptrFrameLayout);
    pageLoader.setStateLayout(stateLayoutManager);
    pageLoader.setRefreshEnabled(true);
    pageLoader.setDataSource(this::requestMessages);
    pageLoader.setPageListener(new PageLoader.PageListener<PageData<MessageParser.Message>>() {
      @Override
      public void onFinally() {
      }

      @Override
      public void onData(PageData<MessageParser.Message> data) {
        // 新消息默认记为未读
        for (MessageParser.Message message : data.data) {
          String messageId = message.getSmMssageId();
          // Only unknown ids are stored as "0", so a message already marked read keeps that state
          // across refreshes.
          if (!readStore.containsKey(messageId)) {
            readStore.put(messageId, "0");
          }
        }
      }
    });
    pageLoader.refresh();
  }

  final void refresh() {
    pageLoader.refresh();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    MessageParser.Message msg = msgAdapter.getData().get(position);
    // The list is redrawn only when the read state actually changes, so the adapter, which holds
    // readStore, shows the new state.
    if (!readStore.isRead(msg.getSmMssageId())) {
      readStore.markRead(msg.getSmMssageId());
      adapter.notifyDataSetChanged();
    }

    String content = msg.getContent();
    if (null != content) {
      if (content.startsWith(httpPrefix) || content.startsWith(httpsPrefix)) {
        navigator.openWebView(msg.getTitle(), content, true);
      } else {
        //消息详情
        navigator.openMessageDetail(msg);
      }
    } else {
      //消息详情
      navigator.openMessageDetail(msg);
    }

  }
}
