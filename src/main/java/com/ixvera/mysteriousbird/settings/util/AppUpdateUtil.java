/*
 * Fetches the latest release record from the settings API and compares it with the installed
 * version code to decide whether to offer an update and how to fetch it. getNetVersion has to
 * succeed first, because it fills mUpdate. Until then, checkUpdate only reports no update and
 * createUpdater does nothing. When an update is due, the file at the release url goes to
 * DownloadUtils if the system download provider is enabled; otherwise the url is opened with an
 * ACTION_VIEW intent.
 */
package com.ixvera.mysteriousbird.settings.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ixvera.base.updater.DownloadUtils;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.SettingsRequestApi;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.settings.util.bean.UpdateBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class AppUpdateUtil {

    public interface OnCheckListener {
        void check(boolean update);
    }

    /**
     * Shared instance, created lazily by getInstance so every caller sees the same cached mUpdate.
     */
    public static AppUpdateUtil instance;
    /**
     * Last release record from the server; null until getNetVersion succeeds, and overwritten by
     * each later success.
     */
    private UpdateBean mUpdate;

    public static AppUpdateUtil getInstance() {
        if (instance == null) {
            synchronized (AppUpdateUtil.class) {
                if (instance == null) {
                    instance = new AppUpdateUtil();
                }
            }
        }
        return instance;
    }

    public void checkUpdate(Activity activity, OnCheckListener listener) {
        if (mUpdate != null) {
            // Numeric comparison, e.g. installed code 12 against version "13": 12 < 13 starts the
            // updater. On this branch the listener is not called at all; it only ever hears false.
            if (CommonUtil.getVersionCode(activity) < StringUtils.toInt(mUpdate.version)) {
                createUpdater(activity);
            } else {
                listener.check(false);
            }
        } else {
            listener.check(false);
        }
    }

    public interface OnVersionCallBack {
        void version(String newVersion, boolean canUpdate, boolean force);
    }

    public void getNetVersion(Activity activity, OnVersionCallBack callBack) {
        // Posts app_ident=user; on failure, or when the body or its data is null, the callback is
        // never invoked and mUpdate keeps its earlier value.
        ProRequest.get(activity).setUrl(SettingsRequestApi.getUrl("/api/v1/5f3de8d284639"))
                .addParam("app_ident", "user")
                .build()
                .postAsync(new ICallback<MyBaseResponse<UpdateBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UpdateBean> result) {
                        if (result != null && result.data != null) {
                            mUpdate = result.data;
                            if (callBack != null) {
                                // canUpdate is true only when the installed code is lower than the
                                // server version; force comes from is_force == 1 and is passed in
                                // both branches.
                                if (CommonUtil.getVersionCode(activity) < StringUtils.toInt(mUpdate.version)) {
                                    callBack.version(mUpdate.version_name, true, mUpdate.is_force == 1 ? true : false);
                                } else {
                                    callBack.version(mUpdate.version_name, false, mUpdate.is_force == 1 ? true : false);
                                }
                            }

                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }


    public void createUpdater(final Context act) {
        // Nothing to download until getNetVersion has cached a record.
        if (mUpdate == null) {
            return;
        }

        if(isDownloadManagerAvailable(act)){
            new DownloadUtils(act,mUpdate.url,mUpdate.version_name);
        }else{
            // No usable download manager: open the download url in a browser
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mUpdate.url));
            act.startActivity(intent);
        }

    }

    /**
     * Returns true only on API 9 and above when the downloads provider package is in none of the
     * three disabled states; the default and enabled states both count as usable.
     */
    public boolean isDownloadManagerAvailable(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state == context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_USER ||
                        state == context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED ||
                        state == context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any exception, such as the provider package not being installed, is treated as
            // unavailable.
            return false;
        }
    }

}
