/*
 * Opens TipsActivity under Robolectric with a content text and the single-button flag in its
 * intent. It checks the single-button layout: the content is shown, the left button stays visible,
 * and the right button and the ic_line view are gone.
 */
package com.evritro.distribution.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// CcApplication pulls in the whole app; the dialog screen needs no more than a plain Application
@Config(application = Application.class)
public class TipsActivityTest {

    @Test
    public void singleButtonTipsShowContentAndHideRightButton() {
        // The extras "content" and "isSingleButton" are the only inputs the screen gets here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsActivity.class)
                .putExtra("content", "订单已超时")
                .putExtra("isSingleButton", true);
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views exist and hold their final visibility before the checks.
        TipsActivity activity = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();

        assertEquals("订单已超时", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_l_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_r_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_line).getVisibility());
    }
}
