/*
 * Turns the raw body of the ad-config HTTP request into a callback result and a network event.
 * onSuccess parses the body with Gson into EvvitraServiceConfig and branches on its code. For code
 * 0 it also parses the nested data string into a DataBean. onFail passes transport errors straight
 * through. Each path tells the optional callback of success or failure and, when a request
 * parameter is given, stamps it with a status and uploads it through EvvitraADEventManager;
 * branches that upload their own status return early so the switch's status is not uploaded as
 * well.
 */
package cn.evvitra.ad.inland.core;

import android.text.TextUtils;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.network.HttpConfigCallBack;
import cn.evvitra.ad.inland.base.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.init.ConfigCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 功能描述：<br>
 *    * 获取广告配置响应处理器
 *    * 处理广告配置接口的响应结果，包括成功、失败和异常情况
 */
public final class ConfigResponseHandler implements EvvitraHttpNetCallBack {
    /**
     * Optional receiver; every notification is guarded by a null check, so a null callback only
     * suppresses notifications while events are still uploaded.
     */
    public final HttpConfigCallBack callback;
    /**
     * Used only to label the exception reported for a signature error (code 11).
     */
    public final String appKey;


    /**
     * Neither argument is validated; both may be null.
     */
    public ConfigResponseHandler(ConfigCallback callback, String appKey) {
        this.callback = callback;
        this.appKey = appKey;
    }


    @Override
    public void onSuccess(String response, EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        LogEvvitra.e("EvvitraCoreNetWorkProxy onSuccess: " + response);
        try {
            // A fresh Gson per call; Gson returns null for an empty body, which leads to the
            // null-config branch below rather than an exception.
            Gson gson = new Gson();
            EvvitraServiceConfig evvitraServiceConfig = gson.fromJson(response, EvvitraServiceConfig.class);

            LogEvvitra.e("EvvitraCoreNetWorkProxy (null == evvitraServiceConfig)=" + (null == evvitraServiceConfig));

            // handleNullConfig uploads SERVER_DATA_JSON_IS_NULL itself, so the return skips the
            // status upload after the switch.
            if (null == evvitraServiceConfig) {
                // 处理配置对象为空的情况
                handleNullConfig(evvitraADNetBodyParameter);
                return;
            }

            int code = evvitraServiceConfig.getCode();
            LogEvvitra.e("EvvitraCoreNetWorkProxy code=: " + code + " message=" + evvitraServiceConfig.getMessage());

            // Only code 0 parses the nested data. Code 12 hands the envelope to the callback's
            // onSuccess unparsed, so its DataBean is not set here. Every other code becomes a
            // failure with error code 10000 while the event keeps the server code, e.g. code 10
            // gives the callback error 10000 and an event with status 10.
            switch (code) {
                case 0:
                    // 数据为空或无法解析时已自行上报，不再上报状态码
                    if (!processSuccessResponse(evvitraServiceConfig, response, evvitraADNetBodyParameter)) {
                        return;
                    }
                    break;
                case 1:
                    handleAppIdNotFound(evvitraServiceConfig);
                    break;
                case 10:
                    handleAdPositionNotFound(evvitraServiceConfig);
                    break;
                case 11:
                    handleSignatureError(evvitraServiceConfig);
                    break;
                case 12:
                    processCachedResponse(response, evvitraServiceConfig);
                    break;
                case 13:
                    handleAppIdPackageNameMismatch(evvitraServiceConfig);
                    break;
                default:
                    handleUnknownResponseCode(code, evvitraServiceConfig);
                    break;
            }

            // Reached for every code except a failed code 0; the raw server code becomes the event
            // status, so a successful load uploads status 0.
            if (evvitraADNetBodyParameter != null) {
                evvitraADNetBodyParameter.setStatus(code);
                EvvitraADEventManager.uploadNetEvent(evvitraADNetBodyParameter);
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            // Malformed JSON in either the envelope or the nested data string lands here, since
            // processValidData runs inside this try.
            LogEvvitra.e("EvvitraCoreNetWorkProxy JsonSyntaxException: " + jsonSyntaxException.getMessage());
            handleJsonSyntaxException(jsonSyntaxException, response, evvitraADNetBodyParameter);
        } catch (Throwable throwable) {
            // Any other failure is only reported to the SDK manager; the callback gets neither
            // success nor failure in this case.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraAdBaseError, EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        // Transport failures are forwarded unchanged, and the parameter is uploaded with whatever
        // status it already carries, since none is set here.
        LogEvvitra.e("EvvitraCoreNetWorkProxy onFailure: " + evvitraAdBaseError.getErrorMessage());
        if (null != callback) {
            callback.onFail(evvitraAdBaseError);
        }
        if (evvitraADNetBodyParameter != null) {
            EvvitraADEventManager.uploadNetEvent(evvitraADNetBodyParameter);
        }
    }


    /**
     * 功能描述：<br>
     * 处理配置对象为空的情况
     * 当服务器响应无法正确解析为配置对象时调用
     * <p>
     * 处理流程：
     * 1. 通知回调失败，错误类型为JSON数据为空
     * 2. 如果有请求参数，设置请求状态并上报事件
     */
    private void handleNullConfig(EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        if (null != callback) {
            callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL);
        }
        if (evvitraADNetBodyParameter != null) {
            evvitraADNetBodyParameter.setStatus(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL.getErrorCode());
            EvvitraADEventManager.uploadNetEvent(evvitraADNetBodyParameter);
        }
    }


    /**
     * 功能描述：<br>
     * 处理成功响应
     * 当服务器返回成功状态码时调用
     * <p>
     * 处理流程：
     * 1. 验证数据是否为空
     * 2. 如果数据为空，通知回调失败并上报事件
     * 3. 如果数据不为空，解析并设置最新配置
     *
     * @param evvitraServiceConfig      服务配置对象
     * @param response                服务器响应字符串
     * @param evvitraADNetBodyParameter 广告网络请求参数
     * @return 是否需要继续上报响应状态码
     */
    private boolean processSuccessResponse(EvvitraServiceConfig evvitraServiceConfig, String response,
                                           EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        // The data field is itself a JSON string inside the envelope and is parsed a second time
        // in processValidData.
        String dataContent = evvitraServiceConfig.getData();
        LogEvvitra.e("EvvitraCoreNetWorkProxy data =" + dataContent);

        // TextUtils.isEmpty treats null and "" alike, so a missing data field also counts as
        // empty.
        if (TextUtils.isEmpty(dataContent)) {
            // 处理空数据情况
            handleEmptyData(evvitraADNetBodyParameter);
            return false;
        } else {
            // 处理有效数据
            return processValidData(evvitraServiceConfig, response, evvitraADNetBodyParameter);
        }
    }


    /**
     * 功能描述：<br>
     * 处理错误码12
     * 直接将服务器响应和配置对象回传给回调
     *
     * @param response            服务器响应字符串
     * @param evvitraServiceConfig 服务配置对象
     */
    private void processCachedResponse(String response, EvvitraServiceConfig evvitraServiceConfig) {
        // The response and envelope pass through as success without touching getData; onSuccess
        // then uploads status 12.
        if (null != callback) {
            callback.onSuccess(response, evvitraServiceConfig);
        }
    }


    /**
     * 功能描述：<br>
     * 处理空数据情况
     * 当服务器返回的配置数据为空时调用
     * <p>
     * 处理流程：
     * 1. 通知回调失败，错误类型为数据为空
     * 2. 如果有请求参数，设置请求状态并上报事件
     *
     * @param evvitraADNetBodyParameter 广告网络请求参数
     */
    private void handleEmptyData(EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        LogEvvitra.e("EvvitraCoreNetWorkProxy data isEmpty no update");
        if (null != callback) {
            callback.onFail(EvvitraAdBaseError.AD_VIDEO_LOAD_DATA_EMPTY);
        }
        if (evvitraADNetBodyParameter != null) {
            evvitraADNetBodyParameter.setStatus(EvvitraAdBaseError.AD_VIDEO_LOAD_DATA_EMPTY.getErrorCode());
            EvvitraADEventManager.uploadNetEvent(evvitraADNetBodyParameter);
        }
    }


    /**
     * 功能描述：<br>
     * 处理有效数据情况
     * 当服务器返回的配置数据不为空时调用，解析并设置最新配置
     * <p>
     * 处理流程：
     * 1. 解析数据为DataBean对象
     * 2. 解析结果为空时按配置对象为空处理
     * 3. 设置最新配置对象
     * 4. 通知回调处理成功
     *
     * @param evvitraServiceConfig      服务配置对象
     * @param response                服务器响应字符串
     * @param evvitraADNetBodyParameter 广告网络请求参数
     * @return 是否需要继续上报响应状态码
     */
    private boolean processValidData(EvvitraServiceConfig evvitraServiceConfig, String response,
                                     EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        // Data holding no JSON value, such as only whitespace, passes the isEmpty check but makes
        // Gson yield null, which the check below catches.
        EvvitraServiceConfig.DataBean dataBean = new Gson().fromJson(evvitraServiceConfig.getData(), EvvitraServiceConfig.DataBean.class);
        LogEvvitra.e("EvvitraCoreNetWorkProxy （null==dataBean）=" + (dataBean == null));
        if (null == dataBean) {
            handleNullConfig(evvitraADNetBodyParameter);
            return false;
        }

        // The DataBean is attached to the same envelope the callback receives; this class stores
        // no configuration itself.
        evvitraServiceConfig.setDataBean(dataBean);

        // The local and server config versions are only logged side by side, not compared.
        LogEvvitra.e("EvvitraCoreNetWorkProxy local=: " + EvvitraServiceConfigParse.getInstance().getCfgVer() +
                " service=" + evvitraServiceConfig.getCfgVer());

        if (null != callback) {
            callback.onSuccess(response, evvitraServiceConfig);
        }
        // True lets onSuccess upload status 0.
        return true;
    }


    /**
     * 功能描述：<br>
     * 处理AppID不存在的情况
     * 错误码: 1
     */
    private void handleAppIdNotFound(EvvitraServiceConfig evvitraServiceConfig) {
        // Codes 1, 10, 11, 13 and unknown codes all use error code 10000; only the message, which
        // embeds the server code, tells them apart.
        if (null != callback) {
            callback.onFail(new EvvitraAdBaseError(10000, "code =" + evvitraServiceConfig.getCode() + "message=appid 不存在"));
        }
    }


    /**
     * 功能描述：<br>
     * 处理广告位不存在的情况
     * 错误码: 10
     */
    private void handleAdPositionNotFound(EvvitraServiceConfig evvitraServiceConfig) {
        if (null != callback) {
            callback.onFail(new EvvitraAdBaseError(10000, "code =" + evvitraServiceConfig.getCode() + "message=广告位不存在"));
        }
    }


    /**
     * 功能描述：<br>
     * 处理签名错误的情况
     * 错误码: 11
     */
    private void handleSignatureError(EvvitraServiceConfig evvitraServiceConfig) {
        // Reported before the callback check, so the exception is uploaded even when callback is
        // null.
        EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable("签名不合法---" + appKey));

        if (null != callback) {
            callback.onFail(new EvvitraAdBaseError(10000, "code =" + evvitraServiceConfig.getCode() + "message=请检查 appid和key是否正确" + evvitraServiceConfig.getMessage()));
        }
    }


    /**
     * 功能描述：<br>
     * 处理错误码13，透传服务器返回的信息
     * 错误码: 13
     */
    private void handleAppIdPackageNameMismatch(EvvitraServiceConfig evvitraServiceConfig) {
        if (null != callback) {
            // The server's message is passed through as is.
            callback.onFail(new EvvitraAdBaseError(10000, "code =" + evvitraServiceConfig.getCode() + "message=" + evvitraServiceConfig.getMessage()));
        }
    }


    /**
     * 功能描述：<br>
     * 处理未知的响应码
     */
    private void handleUnknownResponseCode(int code, EvvitraServiceConfig evvitraServiceConfig) {
        LogEvvitra.e("EvvitraCoreNetWorkProxy default: " + code);
        if (null != callback) {
            callback.onFail(new EvvitraAdBaseError(10000, "code =" + code + "message=" + evvitraServiceConfig.getMessage()));
        }
    }


    /**
     * 功能描述：<br>
     * 处理JSON语法异常
     * 当响应内容无法被正确解析为JSON时调用
     * <p>
     * 处理流程：
     * 1. 通知回调解析失败
     * 2. 更新请求状态
     * 3. 上报事件统计
     * 4. 记录异常信息到事件系统
     *
     * @param response                服务器响应字符串
     * @param evvitraADNetBodyParameter 广告网络请求参数
     */
    private void handleJsonSyntaxException(JsonSyntaxException jsonSyntaxException, String response,
                                           EvvitraADNetBodyParameter evvitraADNetBodyParameter) {
        // 10002 marks a parse failure both for the callback and for the event status.
        if (null != callback) {
            callback.onFail(new EvvitraAdBaseError(10002, jsonSyntaxException.getMessage()));
        }

        if (evvitraADNetBodyParameter != null) {
            evvitraADNetBodyParameter.setStatus(10002);
            EvvitraADEventManager.uploadNetEvent(evvitraADNetBodyParameter);
            // The raw response joined with the parse message is reported only when a request
            // parameter exists.
            EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable(response + "---" + jsonSyntaxException.getMessage()));
        }
    }

}
