// Stand-in for the Evvitra ad SDK's download confirmation (not served): a popup with the promoted app's logo, name,
// description and details and a download button. The stand-in's ads promote no app, and clicks skip it while the
// SDK's config says the whole ad is a hotspot.
package cn.evvitra.ad.inland.base;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity;

public class DownloadPopup extends PopupWindow {

    public final Activity activity;
    public final Context context;
    public final ImageView logoView;
    public final TextView nameText, descText;
    public final AppInfoView infoView;
    public final ActionButton actionButton;
    public EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener listener;

    public DownloadPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(logoView = new ImageView(activity));
        content.addView(nameText = new TextView(activity));
        content.addView(descText = new TextView(activity));
        content.addView(infoView = new AppInfoView(activity));
        content.addView(actionButton = new ActionButton(activity));
        setContentView(content);
    }

    public static class ActionButton extends TextView {
        public ActionButton(Context context) {
            super(context);
        }

        public void setButtonText(String text, boolean busy) {
            setText(text);
        }
    }

    public static class AppInfoView extends TextView {
        public AppInfoView(Context context) {
            super(context);
        }

        public void setAppInfo(EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean info) {
            setText(info.getApp_name());
        }
    }
}
