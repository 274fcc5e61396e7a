/*
 * Collects dialog options through chained setters and shows a styled AlertDialog. Each setter only
 * writes to a Param and returns the same instance; nothing is inflated until show() runs. show()
 * takes one of two paths. If a custom view is set, it wraps that view directly. Otherwise it
 * inflates the common data-bound layout, adjusts margins, content text and minimum height,
 * optionally sets up a WebView, and routes both buttons through default listeners before binding
 * Param to the layout. Both paths finish in showDialog(), which sizes the window. The binding and
 * dialog fields are only assigned by show(), so getSureTV() needs show() to have run on the layout
 * path first.
 */
package com.galvevo.core.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevo.core.BR;
import com.galvevo.core.R;
import com.galvevo.core.databinding.CoreUiDialogCommonBinding;
import com.galvevo.core.utils.ScreenUtil;
import com.galvevo.core.utils.SpannableUtil;

/**
 * 通用弹窗
 */

public class CommonDialog {

    /**
     * Holds every collected option. show() hands the whole object to the layout as its data
     * variable, so values this class never reads itself still reach the layout through the
     * binding.
     */
    public static class Param {
        public View customView;
        public int imageRes = 0;
        public String title = null;
        public int titleColor = Color.parseColor("#333333");
        public String content = null;
        public SpannableString spannableContent = null;
        public int contentTextSize = 15;
        /**
         * This value is in dp and is converted with dp2px in show(). show() resets the minimum
         * height to 0 when there is no content, note or web page.
         */
        public int contentViewMinHeight = 70;
        public String html = null;
        public String htmlFileName = null;
        public String htmlUrl = null;
        public Gravity gravity = null;
        public Gravity noteGravity = Gravity.LEFT;
        public int noteColor = Color.parseColor("#999999");
        public String note = null;
        public DialogInterface.OnClickListener postiveButtonClickListener;
        public DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * These are filled in by show() and wrap the caller's listeners. Each call to show()
         * replaces them.
         */
        public DialogInterface.OnClickListener defaultPositiveButtonClickListener;
        public DialogInterface.OnClickListener defaultNegativeButtonClickListener;
        public String positiveButton = null;
        public String negativeButton = null;
        public int textColor = -1;
        public String contentHighLightColor = null;
        /**
         * When true, show() schedules a dismiss 2000 ms later and then runs autoDismissListener.
         */
        public boolean autoDismiss = false;
        public Runnable autoDismissListener;
        public UrlLoadListener mUrlLoadListener;
    }

    /**
     * Receives each URL the WebView tries to navigate to, along with the dialog. When set, it
     * replaces loading the URL in the same WebView.
     */
    public interface UrlLoadListener {
        void urlLoadListener(AlertDialog alertDialog, String url);
    }

    public enum Gravity {
        LEFT, CENTER
    }

    Context context;
    CoreUiDialogCommonBinding binding;
    AlertDialog dialog;
    Param param = new Param();

    /**
     * Instances are created only through getInstance, which returns a new dialog each time.
     * Builders are never shared.
     */
    private CommonDialog(Context _context) {
        context = _context;
    }

    public static CommonDialog getInstance(Context _context) {
        return new CommonDialog(_context);
    }

    public CommonDialog setImageRes(@DrawableRes int imageRes) {
        param.imageRes = imageRes;
        return this;
    }

    public CommonDialog setTitle(String title) {
        param.title = title;
        return this;
    }

    public CommonDialog setTitleColor(int color) {
        param.titleColor = color;
        return this;
    }

    public CommonDialog setContent(String content) {
        param.content = content;
        return this;
    }

    /**
     * When set, this takes precedence over any plain content string in show().
     */
    public CommonDialog setContent(SpannableString spannableContent) {
        param.spannableContent = spannableContent;
        return this;
    }

    public CommonDialog setContent(String content, int color) {
        param.content = content;
        param.textColor = color;
        return this;
    }

    /**
     * The colour string is passed to SpannableUtil.setTextSizeAndColor in show(). Without it,
     * "#FF7800" is passed instead.
     */
    public CommonDialog setContentHighLightColor(String content, String color) {
        param.content = content;
        param.contentHighLightColor = color;
        return this;
    }

    public CommonDialog setContentTextSize(int contentTextSize) {
        param.contentTextSize = contentTextSize;
        return this;
    }

    public CommonDialog setContentViewMinHeight(int contentViewMinHeight) {
        param.contentViewMinHeight = contentViewMinHeight;
        return this;
    }

    public CommonDialog setHtml(String html) {
        this.param.html = html;
        return this;
    }

    public CommonDialog setHtmlFileName(String htmlFileName) {
        this.param.htmlFileName = htmlFileName;
        return this;
    }

    /**
     * When set, show() ignores every other option and displays only this view.
     */
    public CommonDialog setCustomView(View customView) {
        this.param.customView = customView;
        return this;
    }

    public CommonDialog setHtmlUrl(String html) {
        param.htmlUrl = html;
        return this;
    }

    public CommonDialog setUrlLoadListener(UrlLoadListener mUrlLoadListener) {
        this.param.mUrlLoadListener = mUrlLoadListener;
        return this;
    }

    public CommonDialog setNote(String note) {
        param.note = note;
        return this;
    }

    public CommonDialog setNoteGravity(Gravity noteGravity) {
        this.param.noteGravity = noteGravity;
        return this;
    }

    public CommonDialog setNoteColor(@ColorInt int noteColor) {
        this.param.noteColor = noteColor;
        return this;
    }

    public CommonDialog setContentGravity(Gravity gravity) {
        param.gravity = gravity;
        return this;
    }

    public CommonDialog setAutoDismiss(boolean autoDismiss, Runnable listener) {
        this.param.autoDismiss = autoDismiss;
        this.param.autoDismissListener = listener;
        return this;
    }

    /**
     * A null listener makes the button simply dismiss the dialog.
     */
    public CommonDialog setPositiveButton(String button, @Nullable DialogInterface.OnClickListener listener) {
        param.positiveButton = button;
        param.postiveButtonClickListener = listener;
        return this;
    }

    public CommonDialog setNegativeButton(String button, @Nullable DialogInterface.OnClickListener listener) {
        param.negativeButton = button;
        param.negativeButtonClickListener = listener;
        return this;
    }

    /**
     * Returns the confirm button of the inflated layout. It is only available after show() has
     * taken the non-custom path.
     */
    public TextView getSureTV() {
        return binding.btnConfirm;
    }

    public AlertDialog show() {
        int layoutId = R.layout.core_ui_dialog_common;

        // The custom path skips the binding entirely, so binding stays unset and getSureTV()
        // cannot be used.
        if (null != param.customView) {
            dialog = new AlertDialog.Builder(context, R.style.CoreUiCommonDialog)
                    .setView(param.customView)
                    .create();
            // The window background is made transparent so that only the view's own background is
            // visible around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showDialog();
            return dialog;
        }

        // The view is inflated without a parent because the dialog attaches it later through
        // setView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        binding.vgContent.setMinimumHeight(ScreenUtil.dp2px(context, param.contentViewMinHeight));

        // With no positive text, the cancel button's margins are replaced by 10 dp on each side.
        // The block below does the same for the confirm button when there is no negative text.
        if (null == param.positiveButton) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.btnCancel.getLayoutParams();
            lp.setMargins(ScreenUtil.dp2px(context, 10), 0, ScreenUtil.dp2px(context, 10), 0);
            binding.btnCancel.setLayoutParams(lp);
        }

        if (null == param.negativeButton) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.btnConfirm.getLayoutParams();
            lp.setMargins(ScreenUtil.dp2px(context, 10), 0, ScreenUtil.dp2px(context, 10), 0);
            binding.btnConfirm.setLayoutParams(lp);
        }

        // Content without a title is drawn in #333333.
        if (TextUtils.isEmpty(param.title)) {
            binding.tvContent.setTextColor(Color.parseColor("#333333"));
        }

        // Spannable content wins. The highlight step runs only for plain string content.
        if (null != param.spannableContent) {
            binding.tvContent.setText(param.spannableContent);
        } else {
            binding.tvContent.setText(param.content);
            if (param.contentHighLightColor != null) {
                SpannableUtil.setTextSizeAndColor(binding.tvContent, 0, param.contentHighLightColor);
            } else {
                SpannableUtil.setTextSizeAndColor(binding.tvContent, 0, "#FF7800");
            }
        }

        // The runnable is posted before dialog is assigned below. It runs 2000 ms later, by which
        // time the field holds the created dialog. It dismisses first and then calls the listener.
        if (param.autoDismiss) {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if (null != param.autoDismissListener) {
                        param.autoDismissListener.run();
                    }
                }
            }, 2000);
        }

        dialog = new AlertDialog.Builder(context, R.style.CoreUiCommonDialog)
                .setView(binding.getRoot())
                .create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Any of the three HTML sources switches on the WebView path. This also hides the root
        // until a page finishes loading.
        boolean needShowWebView = param.html != null || param.htmlFileName != null || param.htmlUrl != null;
        if (needShowWebView) {
            binding.webview.setVisibility(View.VISIBLE);

            binding.webview.getSettings().setJavaScriptEnabled(true);
            binding.webview.getSettings().setDefaultTextEncodingName("UTF-8");
            binding.webview.setWebViewClient(new WebViewClient() {

                // Always returns true, so the WebView never navigates on its own. The URL goes
                // either to the listener or to an explicit loadUrl in the same view.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (param.mUrlLoadListener != null) {
                        param.mUrlLoadListener.urlLoadListener(dialog, url);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

                // The root was set INVISIBLE before showing. It is revealed 100 ms after the page
                // finishes, so the dialog appears with its page already rendered.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    binding.getRoot().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.getRoot().setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                }
            });

            // On each layout pass the WebView height is capped at 350 dp. For example, a 1200 px
            // view on a 3x screen is about 400 dp, so its height is set to 1050 px.
            binding.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    int webHeight = ScreenUtil.px2dp(context, binding.webview.getHeight());
                    if (webHeight > 350) {
                        binding.webview.getLayoutParams().height = ScreenUtil.dp2px(context, 350);
                    }
                }
            });
        }

        // With nothing to display in the content area, the minimum height from
        // contentViewMinHeight is dropped.
        if (param.spannableContent == null && TextUtils.isEmpty(param.content) && TextUtils.isEmpty(param.note) && !needShowWebView) {
            binding.vgContent.setMinimumHeight(0);
        }

        // Only one source is loaded, in the priority order html, then htmlFileName, then htmlUrl.
        if (param.html != null) {
            binding.webview.loadDataWithBaseURL(null, param.html, "text/html", "utf-8", null);
        } else if (param.htmlFileName != null) {
            binding.webview.loadUrl("file:///android_asset/" + param.htmlFileName);
        } else if (param.htmlUrl != null) {
            binding.webview.loadUrl(param.htmlUrl);
        }

        // Wraps the caller's positive listener. When none was given, the click falls back to
        // dismissing.
        param.defaultPositiveButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null == param.postiveButtonClickListener) {
                    dialog.dismiss();
                } else {
                    param.postiveButtonClickListener.onClick(dialog, which);
                }
            }
        };

        param.defaultNegativeButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null == param.negativeButtonClickListener) {
                    dialog.dismiss();
                } else {
                    param.negativeButtonClickListener.onClick(dialog, which);
                }
            }
        };

        // Both buttons pass 1 as the which argument, so listeners cannot tell the buttons apart by
        // that value.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param.defaultNegativeButtonClickListener.onClick(dialog, 1);
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param.defaultPositiveButtonClickListener.onClick(dialog, 1);
            }
        });

        // Binding happens after the default listeners are assigned, so the layout sees the final
        // Param.
        binding.setVariable(BR.data, param);

        // Both branches show the dialog. The WebView branch first hides the root, and
        // onPageFinished reveals it later.
        if (!needShowWebView) {
            showDialog();
        } else {
            binding.getRoot().setVisibility(View.INVISIBLE);
            showDialog();
        }
        return dialog;
    }

    /**
     * Sets the window width to the screen width minus 20 dp on each side. For example, a 1080 px
     * screen at 3x gives 1080 − 2·60 = 960 px.
     */
    private void showDialog() {

        // The attributes are changed after show() because the dialog's window layout is applied
        // when it is shown.
        dialog.show();

        int screenWidth = ScreenUtil.getScreenWidth(context);
        int margin = ScreenUtil.dp2px(context, 20);

        int width = screenWidth - 2 * margin;
        int height = ScreenUtil.getScreenHeight(context) - ScreenUtil.dp2px(context, 80);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
    }

}
