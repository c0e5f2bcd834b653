/*
 * Opens the ImagePreview library's zoomable viewer on a list of image addresses. Both overloads
 * apply identical settings: drag-down to close, no close or download button, a position indicator
 * and an error placeholder image. They differ only in how the starting index is obtained.
 */
package com.alteria.water.utils;

import android.app.Activity;

import cc.shinichi.library.ImagePreview;

import com.alteria.water.R;

import java.util.List;

public class ImageZoom {


    /**
     * The starting index comes from indexOf, which matches by String equality and takes the first
     * hit. With list [a, b, a] and pic a, the preview opens at 0. A pic that is absent from the
     * list gives -1, which is passed on unchanged.
     */
    public static void show(Activity mContext, String pic, List<String> mList) {

        int i = mList.indexOf(pic);
        //图片预览
        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(mContext)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(i)
                // 图片地址列表
                .setImageList(mList)
                // 加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                // 保存图片的文件夹名字
                .setFolderName("BigImageView")
                // 切换动画耗时(ms)
                .setZoomTransitionDuration(300)
                // 加载失败的时候是否吐司提示
                .setShowErrorToast(false)
                // 是否使用点击大图关闭
                .setEnableClickClose(false)
                // 是否使用下拉关闭
                .setEnableDragClose(true)
                // 是否显示关闭按钮
                .setShowCloseButton(false)
                // 设置关闭按钮的图标资源id
                .setCloseIconResId(R.drawable.ic_action_close)
                // 是否显示下载按钮
                .setShowDownButton(false)
                // 设置下载按钮的图标资源id
                .setDownIconResId(R.drawable.icon_download_new)
                // 是否显示顶部的指示器（1/9）
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                //启动
                .start();
    }



    /**
     * The caller's position is used as the starting index exactly as given, with no lookup in
     * mList.
     */
    public static void show(Activity mContext, int positon, List<String> mList) {

        //图片预览
        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(mContext)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(positon)
                // 图片地址列表
                .setImageList(mList)
                // 加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                // 保存图片的文件夹名字
                .setFolderName("BigImageView")
                // 切换动画耗时(ms)
                .setZoomTransitionDuration(300)
                // 加载失败的时候是否吐司提示
                .setShowErrorToast(false)
                // 是否使用点击大图关闭
                .setEnableClickClose(false)
                // 是否使用下拉关闭
                .setEnableDragClose(true)
                // 是否显示关闭按钮
                .setShowCloseButton(false)
                // 设置关闭按钮的图标资源id
                .setCloseIconResId(R.drawable.ic_action_close)
                // 是否显示下载按钮
                .setShowDownButton(false)
                // 设置下载按钮的图标资源id
                .setDownIconResId(R.drawable.icon_download_new)
                // 是否显示顶部的指示器（1/9）
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                //启动
                .start();
    }
}
