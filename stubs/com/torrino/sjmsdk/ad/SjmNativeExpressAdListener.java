// Stand-in for the Sjm ad SDK native express (template) ad listener (not served): loaded, shown, error, closed, clicked.
package com.torrino.sjmsdk.ad;

public interface SjmNativeExpressAdListener extends SjmAdListener {
}
