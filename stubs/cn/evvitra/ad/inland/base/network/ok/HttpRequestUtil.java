// Stand-in for the Evvitra ad SDK's HTTP helper (not served): a picture loads into its view through Glide.
package cn.evvitra.ad.inland.base.network.ok;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class HttpRequestUtil {

    public static void downloadBitmap(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
