/*
 * Offered after the first login: the user draws a gesture password twice and it is stored, hashed,
 * in ACache under the phone saved at login (the key HandPasswordLoginActivity reads it back from);
 * "跳过" leaves without one.
 */
package com.cyroza.fund.android.activity.me;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.ACache;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.view.lockpattern.util.LockPatternUtil;
import com.cyroza.fund.android.view.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

public class CreateHandPasswordFirstLoginActivity extends BaseActivity {
    /** Fewest dots a gesture may join. */
    private static final int MIN_POINTS = 4;
    /**
     * Both views are found in initView, which must run before initData attaches the pattern
     * listener.
     */
    private LockPatternView lockPatternView;
    private TextView messageTv;
    /** Hash of the first drawing, null until one was drawn. */
    private byte[] firstPattern;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_create_hand_password);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
        messageTv = (TextView) findViewById(R.id.messageTv);
    }

    @Override
    protected void initData() {
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // A new stroke cancels the clear posted after the previous attempt, so the clear
                // cannot wipe the drawing in progress.
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                patternDrawn(pattern);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Steps through three states: a drawing that is too short is rejected, the first good drawing
     * is remembered, and the second good drawing is compared with the first.
     */
    void patternDrawn(List<LockPatternView.Cell> pattern) {
        // A short drawing leaves firstPattern as it was. For example, three dots after a good
        // first drawing are rejected, and the user still only has to repeat that first drawing.
        if (pattern == null || pattern.size() < MIN_POINTS) {
            messageTv.setText(getString(R.string.gesture_too_short));
            lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        } else if (firstPattern == null) {
            // Only the hash of the first drawing is kept, and the next drawing is hashed the same
            // way before the comparison.
            firstPattern = LockPatternUtil.patternToHash(pattern);
            messageTv.setText(getString(R.string.gesture_draw_again));
        } else if (Arrays.equals(firstPattern, LockPatternUtil.patternToHash(pattern))) {
            // The key is the phone saved under "phone"; if none was saved, the hash is stored
            // under an empty key.
            ACache.getInstance(this).put(SPUtils.getString(this, "phone", ""), firstPattern);
            Toast.makeText(this, R.string.gesture_set_success, Toast.LENGTH_SHORT).show();
            finish();
            // Returns before the clear is posted, since the screen is closing after a successful
            // save.
            return;
        } else {
            // A mismatch discards the first drawing, so the user must start over with two new
            // drawings.
            firstPattern = null;
            messageTv.setText(getString(R.string.gesture_not_same));
            lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        }
        // Each outcome other than success leaves the drawing, or its error state, on screen for
        // 600 ms before the view clears it.
        lockPatternView.postClearPatternRunnable(600L);
    }
}
