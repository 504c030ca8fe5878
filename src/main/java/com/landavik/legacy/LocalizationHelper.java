package com.landavik.legacy;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

public final class LocalizationHelper {
    private LocalizationHelper() {
    }

    /**
     * The language code of the app's current locale, such as "en".
     */
    public static String getLocale(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage();
    }
}
