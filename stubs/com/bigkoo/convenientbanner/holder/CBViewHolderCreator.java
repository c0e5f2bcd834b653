// Stand-in for the ConvenientBanner library (not served): creates one Holder per banner page view.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    Holder<?> createHolder();
}
