// Stand-in for the OkGo HTTP library (not served): cache policy of a request.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Deliver the stored copy (if any) to onSuccess first, then request and deliver again. */
    FIRST_CACHE_THEN_REQUEST
}
