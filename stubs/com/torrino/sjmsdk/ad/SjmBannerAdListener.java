// Stand-in for the Sjm ad SDK banner ad listener (not served): the events every ad reports.
package com.torrino.sjmsdk.ad;

public interface SjmBannerAdListener extends SjmAdListener {
}
