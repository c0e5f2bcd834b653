/*
 * Supplies the banner widget with pages that each show one center-cropped picture. createHolder
 * gives a fresh ImageHolder for each page. Its createView builds the ImageView, and updateUI picks
 * the picture address out of the page data before loading it with GlideUtil.
 */
package com.alteria.water.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alteria.water.bean.MainNewActivityBean;
import com.alteria.water.utils.Glide.GlideUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner pages showing one picture each. A page's data is either the picture's URL or a home-page
 * advert (MainNewActivityBean.DataBean.AdvListBean) carrying it.
 */
public class BannerHolder implements CBViewHolderCreator {

    @Override
    public Holder<?> createHolder() {
        return new ImageHolder();
    }

    private static class ImageHolder implements Holder<Object> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, Object data) {
            // Data of any other type leaves url null, and that null is still handed to GlideUtil.
            String url = null;
            if (data instanceof String) {
                url = (String) data;
            } else if (data instanceof MainNewActivityBean.DataBean.AdvListBean) {
                url = ((MainNewActivityBean.DataBean.AdvListBean) data).getImage();
            }
            GlideUtil.ShowImage(context, url, imageView);
        }
    }
}
