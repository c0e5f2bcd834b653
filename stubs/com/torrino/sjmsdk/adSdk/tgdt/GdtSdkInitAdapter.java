// Stand-in for the Sjm ad SDK's init adapter of the GDT network (not served); only its name is used.
package com.torrino.sjmsdk.adSdk.tgdt;

public class GdtSdkInitAdapter {
}
