/*
 * Drives a PageLoader wired to a PtrFrameLayout from an inflated screen layout, with a data source
 * that records each requested page number and returns a PublishSubject the test answers later. The
 * test first loads page 1, then starts a pull and reaches the list end while the pull is still
 * pending. It checks that load-more does not start its own request then, and that once the pull
 * ends the next load-more asks for page 2. Finally it fails a second pull and records what the
 * pull header shows as that pull completes.
 */
package com.evritro.distribution.data.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritro.distribution.R;
import com.evritro.distribution.model.PageData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-to-refresh beside load-more, on a list loader as the screens set it up. */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Page numbers in the order the loader asked for them; index i in answers is the reply for
     * request i.
     */
    private final List<Integer> pages = new ArrayList<>();
    private final List<PublishSubject<PageData<String>>> answers = new ArrayList<>();

    /**
     * Answers the given request with a full page of ten rows, matching the page size 10 given to
     * the loader, then completes it.
     */
    private void answer(int request) {
        answers.get(request).onNext(new PageData<>(new ArrayList<>(Collections.nCopies(10, "row")), 1, 3, 30));
        answers.get(request).onComplete();
    }

    @Test
    public void aPullKeepsItsPageWhenTheListEndIsReachedAndAFailedPullSaysSo() {
        // not on screen: the header has no height to scroll through, and a pull ends at once
        View screen = LayoutInflater.from(activity).inflate(R.layout.activity_card_manage_m, null);
        PtrFrameLayout pull = screen.findViewById(R.id.pf);
        // A zero minimum loading time lets the pull finish as soon as its request does, so
        // isRefreshing can be checked straight after answering.
        pull.setLoadingMinTime(0);
        // convert is empty because only the loader's requests and the header text are checked, not
        // row contents.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_msg_list_m) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        };
        PageLoader<String> loader = new PageLoader<>(activity, adapter, 10);
        loader.setRefreshLayout(pull);
        loader.setDataSource((page, size) -> {
            pages.add(page);
            answers.add(PublishSubject.<PageData<String>>create());
            return answers.get(answers.size() - 1);
        });
        // Request 0 asks for page 1 and is answered at once.
        loader.refresh();
        answer(0);

        // Starts a pull, which becomes request 1, again for page 1.
        pull.autoRefresh(true);
        // the end of the list comes into view while the pull is under way
        loader.onLoadMoreRequested();
        // Still only two requests: the load-more during the pull did not ask for a page of its
        // own.
        assertEquals(Arrays.asList(1, 1), pages);
        assertTrue(answers.get(1).hasObservers());
        answer(1);
        assertFalse(pull.isRefreshing());
        // With the pull done, load-more now asks for page 2 as request 2, which is never answered.
        loader.onLoadMoreRequested();
        assertEquals(Arrays.asList(1, 1, 2), pages);

        TextView status = pull.getHeaderView().findViewById(R.id.tv_text);
        List<String> shown = new ArrayList<>();
        // Reads the header text at the moment the pull completes, which is what the header shows
        // when the pull ends.
        pull.addPtrUIHandler(new PtrUIHandler() {
            @Override public void onUIReset(PtrFrameLayout frame) { }
            @Override public void onUIRefreshPrepare(PtrFrameLayout frame) { }
            @Override public void onUIRefreshBegin(PtrFrameLayout frame) { }
            @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte state, PtrIndicator indicator) { }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                shown.add(status.getText().toString());
            }
        });
        // The second pull is request 3 even though request 2 is still pending, so a waiting
        // load-more does not hold back a pull; failing it must leave the header showing
        // pull_failed.
        pull.autoRefresh(true);
        answers.get(3).onError(new IOException("offline"));
        assertEquals(Collections.singletonList(activity.getString(R.string.pull_failed)), shown);
    }
}
