// Stand-in for the xUtils library as the ad SDK bundles it (sjm.xuitls, not served): its image loader, handing on to
// Glide.
package sjm.xuitls;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import sjm.xuitls.common.Callback;

public class x {

    public static x image() {
        return new x();
    }

    public void bind(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public void bind(ImageView view, String url, Callback.CommonCallback<Drawable> callback) {
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Always passes false for isOnCallback and never calls onCancelled, unlike xUtils,
                // whose bind can report cancellation and flags errors thrown inside onSuccess.
                callback.onError(e, false);
                callback.onFinished();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess(resource);
                callback.onFinished();
                return false;
            }
        }).into(view);
    }
}
