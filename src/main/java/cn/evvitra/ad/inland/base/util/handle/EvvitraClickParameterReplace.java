/*
 * Fills the inherited AllParameter map with click macro values read from a j0 click record and
 * from the ad's click target. handleClickParameter writes every entry inside one try block, so a
 * failure partway leaves the entries already written in place. handleReplace hands the URL
 * unchanged to the base class implementation.
 */
package cn.evvitra.ad.inland.base.util.handle;

import cn.evvitra.ad.inland.ad.config.EvvitraCustomAdActiveType;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.j0;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.util.DensityUtil;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EvvitraClickParameterReplace extends EvvitraBaseParameterReplace {
    /**
     * Both constructors pass their arguments straight to the base class and set nothing here.
     */
    public EvvitraClickParameterReplace(String bidId, List<EvvitraCustomAdData.SeatbidBean.BidBean.McBean.macroValues> macroList) {
        super(bidId, macroList);
    }

    public EvvitraClickParameterReplace(EvvitraCustomParseAdData customParseAdData) {
        super(customParseAdData);
    }

    @Override
    public void handleClickParameter(j0 clickBean,EvvitraADClickType evvitraADClickType) {
        if (clickBean != null) {
            try {
                LogEvvitra.e("宏替换:   distanceX : " + Math.abs(clickBean.e) + "  distanceY : " + Math.abs(clickBean.f));
                // The absolute values are compared, so the sign is ignored. For example, e = -12
                // gives 12 > 10 and __SLD__ becomes "1", while e = 3 and f = -4 give "0".
                if (Math.abs(clickBean.e) > 10f ||
                        Math.abs(clickBean.f) > 10) {
                    AllParameter.put("__SLD__", "1");
                    LogEvvitra.e("宏替换:   1 - 滑动点击 : ");
                } else {
                    AllParameter.put("__SLD__", "0");
                    LogEvvitra.e("宏替换:   0 - 常规触屏点击 ");
                }
                AllParameter.put("__CLICK_MODE__", "1");
                AllParameter.put("__TS__", String.valueOf(clickBean.v));
                AllParameter.put("__TS_S__", clickBean.v / 1000 + "");
                AllParameter.put("__TS_END__", String.valueOf(clickBean.w));
                AllParameter.put("__TS_END_S__", clickBean.w / 1000 + "");
                AllParameter.put("__PNT_DOWN_X__", String.valueOf(clickBean.a));
                AllParameter.put("__PNT_DOWN_Y__", String.valueOf(clickBean.b));
                AllParameter.put("__PNT_UP_X__", String.valueOf(clickBean.c));
                AllParameter.put("__PNT_UP_Y__", String.valueOf(clickBean.d));

                // The a–d values appear twice: raw under the __PNT_ keys, and converted by
                // DensityUtil.px2dip against the SDK manager's Application under the __DP_PNT_
                // keys.
                AllParameter.put("__DP_PNT_DOWN_X__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.a)));
                AllParameter.put("__DP_PNT_DOWN_Y__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.b)));
                AllParameter.put("__DP_PNT_UP_X__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.c)));
                AllParameter.put("__DP_PNT_UP_Y__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.d)));

                // For g–j the pattern is reversed: raw values go under the __DP_ keys and
                // px2dip-converted values under the plain keys.
                AllParameter.put("__DP_DOWN_X__", String.valueOf(clickBean.g));
                AllParameter.put("__DP_DOWN_Y__", String.valueOf(clickBean.h));
                AllParameter.put("__DP_UP_X__", String.valueOf(clickBean.i));
                AllParameter.put("__DP_UP_Y__", String.valueOf(clickBean.j));

                AllParameter.put("__DOWN_X__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.g)));
                AllParameter.put("__DOWN_Y__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.h)));
                AllParameter.put("__UP_X__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.i)));
                AllParameter.put("__UP_Y__", String.valueOf(DensityUtil.px2dip(EvvitraSDkManager.getInstance().getApplication(), clickBean.j)));

                // These defaults stand unless the click type's target string equals the deeplink
                // target name, in which case both are overwritten.
                AllParameter.put("__DP_RESULT__", "1");
                AllParameter.put("__CALL_RESULT__", "2");
                if (evvitraADClickType != null && evvitraADClickType.getTarget().equals(EvvitraCustomAdActiveType.EvvitraCustomTarget.deeplink.toString())) {
                    AllParameter.put("__DP_RESULT__", "0");
                    AllParameter.put("__CALL_RESULT__", "1");
                }
                // The pattern yields 17 digits in the device's default time zone. A new formatter
                // is created on each call because SimpleDateFormat is not thread-safe.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                Date date = new Date(clickBean.v);
                String formatterText = formatter.format(date);
                AllParameter.put("__TS_CUSTOM_V1__", formatterText);

            } catch (Throwable throwable) {
                // Any Throwable, including a null getTarget() result, is reported instead of
                // propagating to the caller.
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        }

    }

    @Override
    public String handleReplace(String url) {
        // Adds no behaviour of its own.
        return super.handleReplace(url);
    }
}
