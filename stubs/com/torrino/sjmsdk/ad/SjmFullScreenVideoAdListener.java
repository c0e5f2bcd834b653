// Stand-in for the Sjm ad SDK full-screen video ad listener (not served): the events every ad reports.
package com.torrino.sjmsdk.ad;

public interface SjmFullScreenVideoAdListener extends SjmAdListener {
}
