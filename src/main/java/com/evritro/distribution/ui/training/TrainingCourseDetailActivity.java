/*
 * Shows one training course and lets the user sign up for it. onCreate injects and binds views,
 * then initInjector attaches the state layout and reads the course id from the intent and the
 * deliver id from stored login info, after which bindClickListeners fetches the detail for
 * showCourse. The sign button sends signUpCourse with the same two ids, and handleSignUpResult
 * turns the status into a toast and a button state.
 */
package com.evritro.distribution.ui.training;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.CcApplication;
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

public class TrainingCourseDetailActivity extends BaseTitleActivity {

    /**
     * From the "psTrainCourseId" extra; stays null if the intent carries no extras, and is then
     * sent as null to both requests.
     */
    private String courseId;
    String deliverId;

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
     * The pattern gives a zero-padded, dot-separated date followed by a 24-hour time.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * Fills every view from one record; the status label and color reuse the list adapter's
     * mapping. The sign button is left as it was when getCourseStatus is null.
     */
    private void showCourse(CourseListParser.Record item) {
        ImageUtil.loadImage(this, item.getCoursePic(), iv, false, R.drawable.loading_290h);
        tvTitle.setText(item.getCourseName());
        tvAddress.setText("地    址：" + item.getAddress());
        tvTime.setText("上课时间：" + dateFormat.format(item.getStartTime()));
        tvContent.setText(item.getContent());
        TrainingCourseListAdapter.CourseItemSetting setting = TrainingCourseListAdapter.getStatusByIntStatus(item.getStatus());
        tvCourseStatus.setText(setting.status);
        tvCourseStatus.setTextColor(setting.statusColor);
        // For example, enrolment 12 with an upper limit of 30 shows 12/30.
        tvCount.setText("人    数：" + item.getEnrolment() + "/" + item.getUpperLimit());
        if (item.getCourseStatus() != null) {
            // Only status 0 enables signing up; any other value greys the button with the disabled
            // theme color and blocks clicks, and the text comes from the adapter.
            boolean clickable = item.getCourseStatus() == 0;
            if (clickable) {
                tvSign.setBackgroundColor(Color.TRANSPARENT);
                tvSign.setBackgroundResource(R.drawable.button_bg_default_full);
            } else {
                tvSign.setBackgroundResource(0);
                tvSign.setBackgroundColor(ThemeColors.DISABLED);
            }
            tvSign.setClickable(clickable);
            tvSign.setText(TrainingCourseListAdapter.getButtonTextByStatus(item.getCourseStatus()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_course_detail_m);
        StatusBarUtil.setup(this);
        // Must come before observeTokenErrors below, which receives the injected navigator.
        getActivityComponent().inject(this);
        showTitleRes(R.string.training_course_title);
        setBackVisible(true);
        setActionBarVisible(true);
        // Binding precedes initInjector, whose attach needs the bound root view.
        ButterKnife.bind(this);

        CcApplication.observeTokenErrors(this, navigator);

        // Order matters: initInjector sets courseId, deliverId and stateLayoutManager, all of
        // which the fetch uses.
        initInjector();
        bindClickListeners();
    }

    /**
     * Rebuilds the inherited stateLayoutManager with a retry hook that re-runs the detail fetch,
     * attaches it to root, then loads the two ids, using "0" as the deliver id when no login info
     * is stored.
     */
    private void initInjector() {
        stateLayoutManager = stateLayoutManager
                .newBuilder(this)
                .setRetryListener(TrainingCourseDetailRetryListener.create(this))
                .build()
                .attach(root);

        ImageUtil.init(this);
        LoginInfoParser parser = LoginInfoUtil.getLoginInfo(this);
        deliverId = parser == null ? "0" : parser.getPsDeliverId();

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            courseId = extras.getString("psTrainCourseId");
        }
    }

    /**
     * Fetches the detail for courseId and deliverId; the state-layout transformer shows loading,
     * error and retry views, and each result goes to showCourse. Runs on create, on retry and
     * after a successful sign-up.
     */
    final void bindClickListeners() {
        dataManager.getCourseDetail(courseId, deliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.<CourseListParser.Record>withStateLayout(stateLayoutManager))
                .subscribe(new ErrorObserver<CourseListParser.Record>(this) {

                    public void onNext(CourseListParser.Record course) {
                        super.onNext(course);
                        showCourse(course);
                    }
                });
    }

    @OnClick(R.id.tv_sign)
    public void onClick(View view) {
        // Blocks repeated sign-up while the request is in flight. Only a failure result or a failed
        // request makes the button clickable again.
        tvSign.setClickable(false);
        // The loading transformer covers the request; doOnError sits upstream of the observer, so
        // a failed request re-enables the button before ErrorObserver handles the error.
        dataManager.signUpCourse(courseId, deliverId)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.<Integer>withLoading(this))
                .doOnError(e -> tvSign.setClickable(true))
                .subscribe(new ErrorObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer status) {
                        super.onNext(status);
                        handleSignUpResult(status);
                    }
                });
    }

    /**
     * Status 1 is success, 2 means already signed up for another course, and anything else or null
     * counts as failure and re-enables the button directly.
     */
    private void handleSignUpResult(Integer status) {
        if (status != null) {
            switch (status) {
                case 1:
                    ToastUtil.show("报名成功");
                    tvSign.setBackgroundResource(R.drawable.button_bg_disabled);
                    tvSign.setClickable(false);
                    // Refetching lets showCourse restyle the button and the count from fresh data.
                    bindClickListeners();
                    break;
                case 2:
                    ToastUtil.show("已报名参加其他课程");
                    tvSign.setBackgroundResource(R.drawable.button_bg_disabled);
                    // Clickability is still false from onClick, so the button stays blocked.
                    tvSign.setText("已报名");
                    break;
                default:
                    ToastUtil.show("报名失败");
                    tvSign.setClickable(true);
                    break;
            }
        } else {
            ToastUtil.show("报名失败");
            tvSign.setClickable(true);
        }
    }
}
