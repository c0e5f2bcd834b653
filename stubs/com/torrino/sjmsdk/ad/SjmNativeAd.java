// Stand-in for the Sjm ad SDK (not served): one express ad of a list, rendered into a container the app gives.
package com.torrino.sjmsdk.ad;

import android.view.View;
import android.view.ViewGroup;

public interface SjmNativeAd {
    View getExpressAdView();

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void render(ViewGroup container);

    void onSjmVideoPlayListener(FeedVideoPlayListener listener);

    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdError(SjmAdError error);

    void onSjmAdClicked();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void onResume();

    interface FeedFullVideoAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, SjmAdError error);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onSjmAdClose();
    }

    interface FeedVideoPlayListener {
        void onVideoInit();

        void onVideoError(SjmAdError error);

        void onVideoPause();

        void onVideoCompleted();
    }
}
