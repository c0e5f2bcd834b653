// Stand-in for the Sjm ad SDK express ad list listener (not served): the loaded ads come as a list.
package com.torrino.sjmsdk.ad;

import java.util.List;

public interface SjmNativeExpressAdListListener extends SjmAdListener {
    void onSjmNativeExpressAd(List<SjmNativeAd> ads);
}
