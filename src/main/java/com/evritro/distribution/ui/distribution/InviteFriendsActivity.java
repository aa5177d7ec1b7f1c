/*
 * Lets the user invite others by sharing a link through the OnekeyShare panel, with one entry per
 * kind of invitee. onCreate reads the share entries stored with the personal info into
 * shareUrlMap, keyed by their type, and then hides entries according to the login info. Tapping an
 * entry marks it selected and passes the matching entry to shareInvite, which fills and shows the
 * share panel and reports a completed share to the server. The title bar's share button is
 * repurposed to open the invite rules dialog.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.income.ShareUrlVO;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.RuleTextDialog;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendsActivity extends BaseTitleActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_or_cap)
    TextView tvUserOrCap;
    /**
     * The order here fixes the indices used by selectTab and initInjector: 0 user, 1 plus, 2
     * business, 3 knight, 4 captain.
     */
    @BindViews({R.id.ll_new_user, R.id.ll_new_plus, R.id.ll_new_business, R.id.ll_new_knight, R.id.ll_new_captain})
    List<View> views;

    private RuleTextDialog ruleDialog;
    /**
     * Share entries keyed by ShareUrlVO.getTypes(). It is filled once in onCreate and only read
     * afterwards, so a type absent from the stored list gives null on lookup.
     */
    private Map<Integer, ShareUrlVO> shareUrlMap;

    /**
     * Creates the rules dialog on the first tap and reuses the same instance on later taps.
     */
    void showInviteRule(View v) {
        if (ruleDialog == null) {
            ruleDialog = new RuleTextDialog(this, "邀请规则", getString(R.string.invite_rule));
        }
        ruleDialog.show();
    }

    /**
     * A null entry, meaning the map lacks that type, only shows a toast. Otherwise the entry's
     * title, message, link and head image become the share content, and the link is also used as
     * the site URL and the title URL.
     */
    private void shareInvite(ShareUrlVO shareUrlVO) {
        if (shareUrlVO == null) {
            ToastUtil.showToast("暂不支持对该类型用户的邀请");
            return;
        }
        final String headUrl = shareUrlVO.getHeadUrl();
        final String title = shareUrlVO.getTitle();
        final String msg = shareUrlVO.getMsg();
        final String shareUrl = shareUrlVO.getShareUrl();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(msg);
        oks.setUrl(shareUrl);
        oks.setImageUrl(headUrl);
        oks.setSiteUrl(shareUrl);
        // 设置分享内容自定义回调
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 新浪微博不带链接，把链接拼到分享文本后面
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    paramsToShare.setUrl(null);
                    String text = msg + "  " + shareUrl;
                    paramsToShare.setText(text);
                }
            }
        });
        // 设置自定义的外部回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show(InviteFriendsActivity.this, getResources().getString(R.string.share_fail));
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.show(InviteFriendsActivity.this, getResources().getString(R.string.share_success));
                // After a successful share the server is told through reportShare(3). The call is
                // bound to the DESTROY lifecycle, so it stops with the activity, and failures go
                // to ErrorObserver.
                dataManager.reportShare(3).compose(bindToLifecycle(LifeCycle.DESTROY)).subscribe(new ErrorObserver());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show(InviteFriendsActivity.this, getResources().getString(R.string.share_cancel));
            }
        });
        // 启动分享GUI
        oks.setTitleUrl(shareUrl);
        oks.show(this);
    }

    @OnClick
    public void onClick(View view) {
        // 按分享类型取出对应的分享内容
        switch (view.getId()) {
            // Each entry selects its own tab index and shares the entry for a fixed type: user 3,
            // plus 4, business 1, knight 2, captain 3.
            case R.id.ll_new_user:
                selectTab(0);
                shareInvite(shareUrlMap.get(3));
                break;
            case R.id.ll_new_plus:
                selectTab(1);
                shareInvite(shareUrlMap.get(4));
                break;
            case R.id.ll_new_business:
                selectTab(2);
                shareInvite(shareUrlMap.get(1));
                break;
            case R.id.ll_new_knight:
                selectTab(3);
                shareInvite(shareUrlMap.get(2));
                break;
            case R.id.ll_new_captain:
                selectTab(4);
                shareInvite(shareUrlMap.get(3));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        // The map is created before the read loop, so it exists even when no personal info is
        // stored; in that case every tap falls through to the toast in shareInvite.
        shareUrlMap = new HashMap<>(5);
        // Runs after the layout is set, because it configures the title bar and the share button
        // of this screen.
        bindClickListeners();
        PersonalInfoParser infoParser = LoginInfoUtil.getPersonalInfo(this);
        if (infoParser != null && infoParser.getShareUrlVOList() != null) {
            List<ShareUrlVO> shareUrlList = infoParser.getShareUrlVOList();
            final int size = shareUrlList.size();
            for (int i = 0; i < size; i++) {
                ShareUrlVO share = shareUrlList.get(i);
                // A later entry with the same type replaces an earlier one, so the last one in the
                // list wins.
                shareUrlMap.put(share.getTypes(), share);
                Logger.debug("--", "shareType-->" + share.getTypes() + "\nshare-->" + share);
            }
        }
        // Indexes the bound views list, so it must stay after ButterKnife.bind.
        initInjector();
    }

    /**
     * Marks only the view at the tab index as selected and clears the others; an index outside 0
     * to 4 clears all five.
     */
    private void selectTab(int tab) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            views.get(i).setSelected(tab == i);
        }
    }

    /**
     * Missing login info is treated like a user who is not a station master, so in that case the
     * captain entry is hidden.
     */
    private void initInjector() {
        // 站长隐藏前两个入口，其他用户隐藏最后一个入口
        final LoginInfoParser loginInfo = LoginInfoUtil.getLoginInfo(this);
        if (loginInfo != null && loginInfo.getIsStationMaster()) {
            views.get(0).setVisibility(View.GONE);
            views.get(1).setVisibility(View.GONE);
        } else {
            views.get(4).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the title, back and share buttons. It then swaps the share button's icon and click
     * action so that the button opens the invite rules through showInviteRule.
     */
    private void bindClickListeners() {
        showTitle("邀请好友");
        setActionBarVisible(true);
        setBackVisible(true);
        setShareVisible(true);
        getShareButton().setImageResource(R.drawable.explain_ic);
        getShareButton().setOnClickListener(this::showInviteRule);
    }
}
