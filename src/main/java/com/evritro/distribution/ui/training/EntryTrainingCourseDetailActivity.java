/*
 * Detail and sign-up screen for one training course. onCreate injects dependencies and binds
 * views. initInjector attaches the state layout and reads deliverId and the course id from the
 * intent. bindClickListeners fetches the detail, and showCourse renders it. Tapping the sign
 * button disables it, posts the sign-up, and handleSignResult reacts to the returned code: 1 opens
 * the result screen and finishes, any other code shows a toast. Back always opens login and
 * finishes.
 */
package com.evritro.distribution.ui.training;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.model.training.CourseListParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.adapter.TrainingCourseListAdapter;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class EntryTrainingCourseDetailActivity extends BaseTitleActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_course_status)
    TextView tvCourseStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.layout_root)
    RootFrameLayout root;

    @Inject
    Navigator navigator;

    /**
     * Taken from the psTrainCourseId extra; stays null when the intent has no extras.
     */
    private String courseId;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * Package-private; "0" when no login info is stored.
     */
    String deliverId;

    /**
     * Fills address, time and count with fixed label prefixes. Status text and colour come from
     * TrainingCourseListAdapter.getStatusByIntStatus for the record's status.
     */
    private void showCourse(CourseListParser.Record record) {
        ImageUtil.loadImage(this, record.getCoursePic(), iv, false, R.drawable.loading_290h);
        tvTitle.setText(record.getCourseName());
        tvAddress.setText("地    址：" + record.getAddress());
        tvTime.setText("上课时间：" + dateFormat.format(record.getStartTime()));
        tvContent.setText(record.getContent());

        TrainingCourseListAdapter.CourseItemSetting courseItemSetting = TrainingCourseListAdapter.getStatusByIntStatus(record.getStatus());
        tvCourseStatus.setText(courseItemSetting.status);
        tvCourseStatus.setTextColor(courseItemSetting.statusColor);
        tvCount.setText("人    数：" + record.getEnrolment() + "/" + record.getUpperLimit());

        // The sign button changes only when courseStatus is present. 0 enables it with the default
        // drawable; any other value greys it out and blocks clicks, e.g. courseStatus 1 gives a
        // textMedium background and setClickable(false).
        if (record.getCourseStatus() != null) {
            boolean clickable = record.getCourseStatus() == 0;
            if (clickable) {
                // Clears a solid colour left by an earlier disabled state before the drawable is
                // applied.
                tvSign.setBackgroundColor(0);
                tvSign.setBackgroundResource(R.drawable.button_bg_default_full);
            } else {
                // Removes the drawable so the flat colour can show.
                tvSign.setBackgroundResource(0);
                tvSign.setBackgroundColor(ThemeColors.textMedium);
            }
            tvSign.setClickable(clickable);
            tvSign.setText(TrainingCourseListAdapter.getButtonTextByStatus(record.getCourseStatus()));
        }
    }

    /**
     * A null result, or any code other than 1 and 2, makes the button clickable again so the user
     * can retry. Code 2 keeps the button as the click handler left it, i.e. not clickable.
     */
    private void handleSignResult(Integer state) {
        if (state != null) {
            switch (state) {
                case 1: {
                    // 报名成功
                    tvSign.setBackgroundResource(R.drawable.button_bg_disabled);
                    tvSign.setClickable(false);
                    navigator.openTrainingResult(0x1111, deliverId, -1);
                    finish();
                    break;
                }
                case 2: {
                    // 已报名参家其他课程
                    ToastUtil.showShort("已报名参加其他课程");
                    tvSign.setBackgroundResource(R.drawable.button_bg_disabled);
                    tvSign.setText("已报名");
                    break;
                }
                default: {
                    // 报名失败
                    ToastUtil.showShort("报名失败");
                    tvSign.setClickable(true);
                    break;
                }
            }
        } else {
            ToastUtil.showShort("报名失败");
            tvSign.setClickable(true);
        }
    }

    /**
     * Must run after ButterKnife.bind because the state layout attaches to root, and before
     * bindClickListeners, which needs courseId and deliverId.
     */
    private void initInjector() {
        stateLayoutManager = stateLayoutManager.with(this)
                .retryListener(EntryTrainingCourseDetailRetryListener.create(this))
                .build().attachTo(root);
        ImageUtil.init(this);

        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(this);
        deliverId = loginInfoParser == null ? "0" : loginInfoParser.getPsDeliverId();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString("psTrainCourseId");
        }
    }

    /**
     * Loads the course detail for courseId and deliverId through the state-layout transformer. The
     * subscription ends on destroy, and each result is rendered by showCourse.
     */
    final void bindClickListeners() {
        dataManager.getCourseDetail(courseId, deliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                .subscribe(new ErrorObserver<CourseListParser.Record>(this) {
                    @Override
                    public void onNext(CourseListParser.Record data) {
                        super.onNext(data);
                        showCourse(data);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Always goes to login, whatever screen came before.
        navigator.openLogin(this, true);
        finish();
    }

    /**
     * Bound to tv_sign by the generated binder.
     */
    @OnClick
    public void onClick(View view) {
        // Disabled before the request so repeated taps cannot send a second sign-up while one is
        // pending; doOnError and handleSignResult make it clickable again.
        tvSign.setClickable(false);
        dataManager.signUpCourse(courseId, deliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .doOnError(e -> tvSign.setClickable(true))
                .subscribe(new ErrorObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer data) {
                        super.onNext(data);
                        handleSignResult(data);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_course_detail_m);

        StatusBarUtil.setStatusBar(this);
        // Injection supplies navigator, which back presses and sign results use.
        getActivityComponent().inject(this);
        showTitle("新人课程");
        setBackVisible(true);
        setActionBarVisible(true);

        // ButterKnife.bind must run before initInjector and the detail load, which both touch
        // bound views.
        ButterKnife.bind(this);
        initInjector();
        bindClickListeners();
    }
}
