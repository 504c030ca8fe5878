/*
 * Gathers the app's build constants and localized resource strings into an AppConfig, choosing
 * between production and development API endpoints and keys. The constructor reads every resource
 * once and fixes whether the device is a Firebase Test Lab device. The getters for base URL, core
 * URL and API key all go through useProductionApi, so they always switch together. Version strings
 * come straight from BuildConfig constants.
 */
package com.landavik.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.landavik.BuildConfig;
import com.landavik.R;
import com.landavik.legacy.LocalizationHelper;
import com.landavik.util.StringUtil;

public class AndroidAppConfig implements AppConfig {
    private static final String CLIENT_API_VERSION = "15";
    private static final String PREF_PRODUCTION_MODE = "PRODUCTIONMODE";

    private final String brandName;
    private final String appName;
    private final String clientApiBaseUrlProduction;
    private final String clientApiBaseUrlDevelopment;
    private final String coreClientApiUrlDevelopment;
    private final String coreClientApiUrlProduction;
    private final String clientApiKeyProduction;
    private final String clientApiKeyDevelopment;
    private final String legalUrlFormat;
    private final String uniqueDeviceId;
    private final SharedPreferences sharedPreferences;
    private final boolean isRunningInFirebaseTestLab;
    private Context context;

    public AndroidAppConfig(final Context context, final String uniqueDeviceId) {
        // A settings value of "true" in any letter case marks a Test Lab run; a missing setting
        // gives null, which parseBoolean turns into false, so ordinary devices count as
        // production.
        isRunningInFirebaseTestLab = Boolean.parseBoolean(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
        this.context = context;
        this.brandName = context.getString(R.string.brand_name);
        this.appName = context.getString(R.string.app_name);
        this.clientApiBaseUrlProduction = context.getString(R.string.landavik_api_url_production);
        // A non-empty LOCAL_API_URL build constant overrides the development base URL resource;
        // the production URL has no such override.
        this.clientApiBaseUrlDevelopment = StringUtil.isEmpty(BuildConfig.LOCAL_API_URL)
                ? context.getString(R.string.landavik_api_url_development) : BuildConfig.LOCAL_API_URL;
        this.coreClientApiUrlDevelopment = context.getString(R.string.landavik_core_api_url_development);
        this.coreClientApiUrlProduction = context.getString(R.string.landavik_core_api_url_production);
        this.clientApiKeyProduction = context.getString(R.string.landavik_api_key_production);
        this.clientApiKeyDevelopment = context.getString(R.string.landavik_api_key_development);
        this.legalUrlFormat = context.getString(R.string.legal_url_format);
        this.uniqueDeviceId = uniqueDeviceId;

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    // API specific
    @Override
    public boolean useProductionApi() {
        // The flag is set once in the constructor, so the endpoint choice cannot change during
        // this object's life.
        return !isRunningInFirebaseTestLab;
    }

    @Override
    public String getUniqueDeviceId() {
        return this.uniqueDeviceId;
    }

    @Override
    public String getApplicationVersion() {
        // Puts the code first and the name second, joined by a slash: version code 5650 and name
        // 3.15.0 give "5650/3.15.0".
        return getVersionCode() + "/" + getVersionName();
    }

    @Override
    public String getVersionCode() {
        return Integer.toString(BuildConfig.VERSION_CODE);
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getClientApiBaseUrl() {
        return useProductionApi() ? this.clientApiBaseUrlProduction : this.clientApiBaseUrlDevelopment;
    }

    @Override
    public String getCoreClientApiBaseUrl() {
        return useProductionApi() ? this.coreClientApiUrlProduction : this.coreClientApiUrlDevelopment;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getClientApiKey() {
        return useProductionApi() ? this.clientApiKeyProduction : this.clientApiKeyDevelopment;
    }

    @Override
    public String getLegalUrl() {
        // The format resource must take two arguments in this order, the locale and then the brand
        // name; the locale is looked up on every call, so a later language change shows up without
        // rebuilding the config.
        return String.format(this.legalUrlFormat, LocalizationHelper.getLocale(this.context), this.brandName);
    }

    @Override
    public String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

    @Override
    public String getBrand() {
        // Returns the build flavor constant, not the brand_name resource that getLegalUrl uses.
        return BuildConfig.FLAVOR;
    }

    @Override
    public String getClientApiVersion() {
        return CLIENT_API_VERSION;
    }
}
