/*
 * Drives the courier app's training screens in Robolectric against a local DeliveryBackend,
 * logging in through the LoginJobsTest helpers and taking each new screen with AppRun.next. Before
 * a login, the backend's review and trainingResult calls set a seeded courier's state, and that
 * state decides which result screen the login opens. The course centre test signs rider 1001 up
 * for one course and then has the backend turn down a second sign-up.
 */
package com.evritro.distribution.ui.training;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.login.CertificationResultActivity;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.login.TrainingResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.login.LoginJobsTest.click;
import static com.evritro.distribution.ui.login.LoginJobsTest.logIn;
import static com.evritro.distribution.ui.login.LoginJobsTest.loginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Newcomer course, training result and the course centre. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {

    /**
     * Assigned in setUp, so sign-ups and verdicts made in one test never reach the next.
     */
    private DeliveryBackend backend;

    @Before
    public void setUp() throws IOException {
        AppRun.newProcess();
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws IOException {
        backend.stop();
    }

    @Test
    public void certifiedNewcomerSignsUpForACourseAndWaitsForTheVerdict() {
        // Passing the review gives courier 1003 status 3 with firstPass set, so this login answers
        // isFirstPass true and the certification result screen comes first.
        backend.review("1003", true);
        logIn(loginScreen(), "13800000003", DeliveryBackend.SEED_PASSWORD);
        click(AppRun.next(CertificationResultActivity.class).findViewById(R.id.tv_ok));

        EntryTrainingCourseActivity courses = AppRun.next(EntryTrainingCourseActivity.class);
        // Waits for the second course's name, so the list has loaded before the first course is
        // tapped.
        AppRun.runUntil(() -> AppRun.texts(courses).contains("冷链配送规范"));
        AppRun.tap(courses, "新人入门培训");
        EntryTrainingCourseDetailActivity course = AppRun.next(EntryTrainingCourseDetailActivity.class);
        AppRun.runUntil(() -> AppRun.texts(course).contains("报名参加"));
        // Course 101 is seeded with enrolment 12 and upperLimit "30", and nobody has signed up yet
        // in this fresh backend.
        assertTrue(AppRun.texts(course).contains("人    数：12/30"));
        // The backend's apply finds 1003 without a course, raises enrolment to 13, records course
        // 101, sets trainResult 0 and answers 1.
        click(course.findViewById(R.id.tv_sign));

        TrainingResultActivity waiting = AppRun.next(TrainingResultActivity.class);
        assertTrue(AppRun.texts(waiting).contains("请等待管理员审核"));
        click(waiting.findViewById(R.id.tv_ok));
        // Leaving the waiting page goes back to the login screen, not home.
        AppRun.next(LoginActivity.class);
    }

    @Test
    public void trainingVerdictDecidesWhereLoginLeads() {
        // trainResult 2 with firstTrainPass false makes the login answer carry trainResult 2 and
        // flag 1, which leads to the failed page.
        backend.trainingResult("1001", false);
        LoginActivity login = loginScreen();
        logIn(login, "13800000001", DeliveryBackend.SEED_PASSWORD);
        TrainingResultActivity failed = AppRun.next(TrainingResultActivity.class);
        assertTrue(AppRun.texts(failed).contains("重新报名新人课程"));
        click(failed.findViewById(R.id.tv_ok));
        EntryTrainingCourseActivity courses = AppRun.next(EntryTrainingCourseActivity.class);
        AppRun.runUntil(() -> AppRun.texts(courses).contains("新人入门培训"));

        // Now trainResult is 1 and firstTrainPass true, so the next login answers flag 0; the
        // backend's login clears firstTrainPass right after building that answer.
        backend.trainingResult("1001", true);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(again, "13800000001", DeliveryBackend.SEED_PASSWORD);
        TrainingResultActivity passed = AppRun.next(TrainingResultActivity.class);
        assertTrue(AppRun.texts(passed).contains("开始接单"));
        click(passed.findViewById(R.id.tv_ok));
        AppRun.next(HomeActivity.class);
        // the passed page shows once: the next login goes home
        logIn(again, "13800000001", DeliveryBackend.SEED_PASSWORD);
        // This third login gets trainResult 1 with flag 1.
        AppRun.next(HomeActivity.class);
    }

    @Test
    public void courseCentreListsAllAndOwnCoursesAndSignsUpForOne() {
        // Rider 1001 is seeded certified and trained but without a course, which the own-courses
        // tab and the sign-up below depend on.
        HomeActivity home = AppRun.loginAs("13800000001");
        AppRun.tap(home, "个人中心");
        // Polls because rl_training is not in the view tree right after the tap.
        AppRun.runUntil(() -> home.findViewById(R.id.rl_training) != null);
        click(home.findViewById(R.id.rl_training));
        TrainingCourseActivity centre = AppRun.next(TrainingCourseActivity.class);
        AppRun.runUntil(() -> AppRun.texts(centre).contains("冷链配送规范"));
        // the courier's own tab is empty: each course is listed once, on the first tab
        assertEquals(1, Collections.frequency(AppRun.texts(centre), "新人入门培训"));
        click(centre.findViewById(R.id.tv_me_training));
        // The own-courses tab is page 1 of the pager; clicking tv_training goes back to the full
        // list before a course is tapped.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.vp_training)).getCurrentItem());
        click(centre.findViewById(R.id.tv_training));

        AppRun.tap(centre, "新人入门培训");
        TrainingCourseDetailActivity course = AppRun.next(TrainingCourseDetailActivity.class);
        AppRun.runUntil(() -> AppRun.texts(course).contains("报名参加"));
        // apply finds 1001 without a course and answers 1, so the detail switches to signed up and
        // the success toast shows.
        click(course.findViewById(R.id.tv_sign));
        AppRun.runUntil(() -> AppRun.texts(course).contains("已报名"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // one course at a time
        ((RecyclerView) centre.findViewById(R.id.rlv_view)).scrollToPosition(2);
        // Position 2 is the third seeded course, 安全骑行 (103); scrolling to it binds its row before
        // the tap.
        AppRun.runUntil(() -> AppRun.texts(centre).contains("安全骑行"));
        AppRun.tap(centre, "安全骑行");
        TrainingCourseDetailActivity other = AppRun.next(TrainingCourseDetailActivity.class);
        AppRun.runUntil(() -> AppRun.texts(other).contains("报名参加"));
        // Course 103 has status 3, which alone would make apply answer 0. But 1001 now holds
        // course 101, and that check comes first, so the answer is 2 and the app shows the
        // other-course toast.
        click(other.findViewById(R.id.tv_sign));
        AppRun.runUntil(() -> "已报名参加其他课程".equals(ShadowToast.getTextOfLatestToast()));
    }
}
