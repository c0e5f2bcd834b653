/*
 * Converts images between Base64 text, local files, remote addresses and Bitmap objects. getimage
 * decodes a file in two passes to shrink its pixel size, then passes the bitmap to compressImage,
 * which lowers JPEG quality until the encoded data is about 100 KB or less. The other methods are
 * standalone conversions that report failure by returning null and printing the stack trace.
 */
package com.alteria.water.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {

    /**
     * decodeByteArray returns null when the decoded bytes are not an image format the platform can
     * read.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 质量压缩方法
     *
     * @param image 图片
     * @return Bitmap 压缩后的图片
     */
    public static Bitmap compressImage(Bitmap image) {

        // Pixel size never changes here, only JPEG quality does; the result is decoded from the
        // last JPEG encoding, so any transparency is lost.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The loop tests whole kilobytes by integer division, so it goes on only from 103,424
        // bytes (101 KB) up; quality steps through 90, 80 and so on down to 0, and the loop stops
        // after the quality-0 pass even if the data is still larger.
        int options = 100;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            //重置baos即清空baos
            baos.reset();
            //每次都减少10
            options -= 10;
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 根据文件路径转换为Base64字符串
     *
     * @param path 文件路径
     * @return Base64字符串
     */

    public static String imageToBase64(String path) {
        // A null or empty path returns null without opening a file; an IOException while reading
        // also leaves result null.
        if (TextUtils.isEmpty(path))
            return null;
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both paths; a failing close is only logged and does not
            // discard a result that was already encoded.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * 根据图片的路径进行二次采样加载
     *
     * @param srcPath 图片路径
     * @return Bitmap 压缩后的图片
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass allocates no pixels and returns null; it only
        // fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        //此时返回bitmap为null
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //目标高和宽
        float hh = 800f;
        // The target box is 480 wide by 800 tall; landscape and square images compare their width
        // with 480, and portrait images compare their height with 800.
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        //如果宽度大的话根据宽度固定大小缩放
        if (w >= h && w > ww) {
            // Truncates: 1920×1080 gives 1920/480 = 4 and 600×600 gives 1, while a 3000×4000
            // portrait takes the other branch, 4000/800 = 5.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        //设置采样率
        if (be <= 0) {
            be = 1;
        }
        // The decoder may round this down to a power of two, so a factor of 5 can sample like 4.
        newOpts.inSampleSize = be;
        //最后再次解码
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // Null when the file is missing or is not an image; quality compression is skipped then.
        if (bitmap == null) {
            return null;
        }
        //压缩好比例大小后再进行质量压缩
        return compressImage(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        // A null bitmap gives null; otherwise the bitmap is encoded as JPEG at quality 100, which
        // drops transparency, and then as single-line NO_WRAP Base64.
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据图片的url路径获得Bitmap对象
     *
     * @param url 图片地址
     * @return Bitmap，加载失败时为null
     */
    public static Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            // A malformed address returns null before any connection is made.
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // The request blocks the calling thread, and Android rejects network I/O on the main
            // thread. Any IOException, including an HTTP error status, yields null, and so does a
            // response that is not an image.
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;

    }
}
