/*
 * Gives every subclass screen a shared frame: a title bar with a back arrow, a title, and a
 * right-hand icon and text, above a container that holds the subclass's own layout. onCreate sets
 * the shared layout, hides the soft keyboard with resize mode and colors the status bar. It then
 * calls initViews, which finds the bar views, inflates the layout id from setBaseView into the
 * container, and hides the bar when setTitleText is empty. Subclasses react to bar taps by
 * overriding the three listener hooks and restyle the bar through the setters, which work only
 * after super.onCreate has run initViews.
 */
package com.alteria.water;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.UtilBox;

/**
 * 统一标题栏
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate, so it is null until super.onCreate has run.
     */
    protected Context mContext;

    private ImageView base_activity_back, base_activity_more;
    private TextView base_activity_moretext, base_activity_title_text;
    private RelativeLayout base_activity_title;
    private View base_activity_divider_line;
    /**
     * Container that receives the subclass layout; setBaseBack colors it.
     */
    private FrameLayout base_activity_father_view;
    private RelativeLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because every view lookup there searches this layout.
        setContentView(R.layout.activity_base);

        UtilBox.Log("BaseActivity" + this.getClass().getName());
        mContext = this;
        //防止滑动界面变形
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarCompat.setStatusBar(this, true, false);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.mainBackground));
        // Runs inside super.onCreate, so the subclass's setTitleText and setBaseView are called
        // before any code that follows super.onCreate in the subclass's own onCreate.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //监听back
    @Override
    public void onBackPressed() {
        // The system back key comes here, not through backListener, so overriding backListener
        // changes only what the title bar arrow does.
        UtilBox.hintKeyboard(this);
        finish();
    }

    private void initViews() {
        base_activity_divider_line = findViewById(R.id.base_activity_divider_line);
        base_activity_moretext = findViewById(R.id.base_activity_moretext);
        base_activity_back = findViewById(R.id.base_activity_back);
        base_activity_father_view = findViewById(R.id.base_activity_father_view);
        base_activity_more = findViewById(R.id.base_activity_more);
        base_activity_title = findViewById(R.id.base_activity_title);
        base_activity_title_text = findViewById(R.id.base_activity_title_text);
        // With a null root the inflated view keeps none of its own layout_width or layout_height;
        // FrameLayout's default params make it fill the container.
        base_activity_father_view.addView(View.inflate(this,setBaseView(),null));
        // setTitleText is called here and again below, so it should return the same value both
        // times. Null or empty hides the bar and its divider; any other text shows the bar and
        // leaves the divider as the layout set it.
        if (TextUtils.isEmpty(setTitleText())) {
            base_activity_title.setVisibility(View.GONE);
            base_activity_divider_line.setVisibility(View.GONE);
        } else {
            base_activity_title.setVisibility(View.VISIBLE);
        }
        base_activity_title_text.setText(setTitleText());

        // Each of the three bar controls forwards its tap to an overridable hook.
        base_activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener();
            }
        });

        base_activity_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               moreImgListener();
            }
        });

        base_activity_moretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moretextListener();
            }
        });
    }

    /**
     * Read during onCreate; returning null or an empty string hides the title bar.
     */
    public abstract String setTitleText();

    /**
     * Layout resource id inflated into the container under the title bar.
     */
    public abstract int setBaseView();

    public void moreImgListener() {

    }

    public void moretextListener() {

    }

    /**
     * Default action of the title bar's back arrow: it hides the keyboard and finishes, as
     * onBackPressed does.
     */
    public void backListener() {
        UtilBox.hintKeyboard(this);
        finish();
    }

    /**
     * Only changes the text, so it does not show a bar that was hidden because setTitleText was
     * empty. A String argument picks this overload; a CharSequence argument reaches
     * Activity.setTitle instead.
     */
    public void setTitle(String title) {
        base_activity_title_text.setText(title);
    }

    /**
     * The icon and the text are shown one at a time here and in setMoreText; setMoreImgText shows
     * both.
     */
    public void setMoreImg(int drawable) {
        base_activity_moretext.setVisibility(View.GONE);
        base_activity_more.setVisibility(View.VISIBLE);
        base_activity_more.setImageResource(drawable);
    }

    public void setMoreText(String more) {
        base_activity_moretext.setVisibility(View.VISIBLE);
        base_activity_more.setVisibility(View.GONE);
        base_activity_moretext.setText(more);
    }

    public void setMoreImgText(int drawable,String more){
        base_activity_moretext.setVisibility(View.VISIBLE);
        base_activity_more.setVisibility(View.VISIBLE);
        base_activity_more.setImageResource(drawable);
        base_activity_moretext.setText(more);
    }

    /**
     * Parsed by Color.parseColor, e.g. "#FFFFFF" or "#80000000"; text it cannot parse throws
     * IllegalArgumentException.
     */
    public void setBaseBack(String baseColor) {
        base_activity_father_view.setBackgroundColor(Color.parseColor(baseColor));
    }

    public void showBack(boolean showBack) {
        if (showBack) {
            base_activity_back.setVisibility(View.VISIBLE);
        } else {
            base_activity_back.setVisibility(View.GONE);
        }
    }

    public void setBackImg(int resid) {
        base_activity_back.setImageResource(resid);
    }

    /**
     * The flag is inverted: true hides the divider, false shows it.
     */
    public void goinLine(boolean goin) {
        if (goin) {
            base_activity_divider_line.setVisibility(View.GONE);
        } else {
            base_activity_divider_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a color resource id, not an ARGB value, and resolves it through getResources below.
     */
    public void setTitleTextColor(int id) {
        base_activity_title_text.setTextColor(getResources().getColor(id));
    }

    public void setTitleBackground(int id) {
        base_activity_title.setBackgroundColor(getResources().getColor(id));
    }

    public void setTitleBackgroundImg(int id) {
        base_activity_title.setBackgroundResource(id);
    }

    /**
     * 设置状态栏背景状态
     */
    protected void SetStatusBarColor(int color){
        // Also takes a color resource id, resolved with ContextCompat.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color));//状态栏颜色
    }

    /**
     * 设置状态栏为透明
     */
    protected void SetTranslanteBar(){
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * Takes a web view out of its parent and destroys it, so that it no longer holds this screen.
     */
    protected void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // getParent returns a ViewParent; the cast expects the web view to sit in a ViewGroup.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            // Detaching first means destroy runs on a web view that is no longer part of the
            // layout.
            parent.removeView(webView);
        }
        webView.destroy();
    }

    /**
     * Removes the fragments that the fragment manager restored under these tags, so that a screen
     * which hands its fragments their data through constructors builds them again.
     */
    protected void removeRestoredFragments(Bundle savedInstanceState, String... tags) {
        // On a fresh start nothing was restored, so there is nothing to remove.
        if (savedInstanceState == null) {
            return;
        }
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // Tags with no matching fragment are skipped; all removals go into one transaction.
        for (String tag : tags) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                restored.remove(fragment);
            }
        }
        // commitNow applies the removals before returning, so the caller can add new fragments
        // under the same tags right away.
        restored.commitNow();
    }

    @Override
    public Resources getResources() {
        // Returns the superclass's resources; setTitleTextColor and setTitleBackground resolve
        // their ids through this method.
        final Resources resources = super.getResources();
        resources.getConfiguration();
        return resources;
    }
}
