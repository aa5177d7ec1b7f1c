/*
 * Re-wraps the view's own text by inserting explicit line breaks so that each line fits the width
 * inside the horizontal padding, measuring each character with the view's paint. The rewrap runs
 * from onMeasure only when both dimensions are exact, the view already has a nonzero size and
 * splitting is enabled. The result replaces the text before the normal measure continues.
 */
package com.evritro.distribution.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;


    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把内容转化为适应屏幕的文本
     */
    private String splitTextToFit(TextView v) {
        String srcText = v.getText().toString();
        Paint paint = v.getPaint();
        // The usable width excludes padding, and it is zero before the first layout, which is why
        // onMeasure checks getWidth and getHeight first.
        float wrap = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();

        // Carriage returns are dropped so CRLF text splits the same way as LF text. Each source
        // line is handled on its own and is followed by one newline.
        String[] arr = srcText.replaceAll("\r", "").split("\n");
        StringBuilder fitTextBuilder = new StringBuilder();
        for (String str : arr) {
            if (paint.measureText(str) <= wrap) {
                fitTextBuilder.append(str);
            } else {
                float lineWidth = 0;
                for (int index = 0; index != str.length(); index += 1) {
                    char appendChar = str.charAt(index);
                    float charWidth = paint.measureText(String.valueOf(appendChar));
                    lineWidth += charWidth;
                    // The second test keeps a character that is wider than a whole line on a line
                    // of its own; without it that character would trigger a break on every pass
                    // and the loop would never advance.
                    if (lineWidth <= wrap || lineWidth == charWidth) {
                        fitTextBuilder.append(appendChar);
                    } else {
                        fitTextBuilder.append("\n");
                        lineWidth = 0;
                        // Stepping back makes the loop measure the same character again as the
                        // first one of the new line.
                        --index;
                    }
                }
            }
            fitTextBuilder.append("\n");
        }
        // Every source line got a trailing newline, so the last one is removed unless the source
        // itself ended with one. For example "ab" becomes "ab\n" and then "ab".
        if (!srcText.endsWith("\n")) {
            fitTextBuilder.deleteCharAt(fitTextBuilder.length() - 1);
        }
        return fitTextBuilder.toString();
    }

    /**
     * 设置是否自动拆分文本
     */
    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            if (getWidth() > 0 && getHeight() > 0 && autoSplitEnabled) {
                String fitText = splitTextToFit(this);
                // An empty result leaves the current text untouched.
                if (!TextUtils.isEmpty(fitText)) {
                    setText(fitText);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
