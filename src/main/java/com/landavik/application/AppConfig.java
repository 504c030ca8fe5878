/*
 * Declares what the app reads about its build and servers: whether to use the production API, base
 * URLs, API key and version, identifiers, names, brand and legal URL.
 */
package com.landavik.application;

/**
 * The app's build and server settings.
 */
public interface AppConfig {
    boolean useProductionApi();

    String getUniqueDeviceId();

    String getApplicationVersion();

    String getVersionCode();

    String getVersionName();

    String getClientApiBaseUrl();

    String getCoreClientApiBaseUrl();

    String getAppName();

    String getClientApiKey();

    String getLegalUrl();

    String getApplicationId();

    String getBrand();

    String getClientApiVersion();
}
