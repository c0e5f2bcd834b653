/*
 * Builds one full-screen ImageView per entry of GUIDE_PICS, each with a matching dot in
 * layout_guide, and hands these ready-made page views to the ViewPager through an inline
 * PagerAdapter. The dots are repainted whenever a page is selected. pageList and dotList are
 * filled in the same loop, so index i in both lists is the same page, which selectDot relies on.
 * Only the last page reacts to a tap.
 */
package com.alteria.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages: one full-screen picture per page and a row of dots that follows the page. Tapping
 * the last page opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager_guide)
    ViewPager viewPager_guide;
    @BindView(R.id.layout_guide)
    LinearLayout layout_guide;

    /**
     * Its length sets both the page count and the dot count; three entries give pages 0 to 2 and
     * three dots.
     */
    private static final int[] GUIDE_PICS = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    private final List<ImageView> pageList = new ArrayList<>();
    private final List<ImageView> dotList = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_guide;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the loop below adds dots to layout_guide and before the adapter is set
        // on viewPager_guide, since both fields are filled here.
        ButterKnife.bind(this);
        int dotSize = UtilBox.dip2px(8, this);
        int dotMargin = UtilBox.dip2px(4, this);
        for (int i = 0; i < GUIDE_PICS.length; i++) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(GUIDE_PICS[i]);
            pageList.add(page);

            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMargins(dotMargin, 0, dotMargin, 0);
            dot.setLayoutParams(lp);
            // Dots are added with no image; the selectDot(0) call at the end of onCreate gives
            // every dot its first drawable.
            layout_guide.addView(dot);
            dotList.add(dot);
        }
        // 最后一页点击进入首页
        pageList.get(pageList.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainNew2Activity.class));
                finish();
            }
        });
        viewPager_guide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is one fixed view reused across binds; destroyItem removes it from the
                // container first, because adding a view that still has a parent throws.
                container.addView(pageList.get(position));
                return pageList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Called directly because the page-change listener does not fire for the starting page 0.
        selectDot(0);
    }

    /**
     * Gives the dot at position banner_dot and every other dot banner_gray; for position 1 of 3,
     * dots 0 and 2 go gray. A position outside the list leaves every dot gray.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dotList.size(); i++) {
            dotList.get(i).setImageResource(i == position ? R.drawable.banner_dot : R.drawable.banner_gray);
        }
    }
}
