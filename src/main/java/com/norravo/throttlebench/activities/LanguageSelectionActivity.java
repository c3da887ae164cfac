/*
 * Reads the stored language tag and, on API 33 and later, applies it as the app locale before the
 * activity is created, then sets up its screen content.
 */
package com.norravo.throttlebench.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import c.r_2;

import d.c_2;

import oj.j;

import base.BaseActivity;
import base.ScreenContent;

import settings.AppPreferences;

public final class LanguageSelectionActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        String languageTag = AppPreferences.getLanguageTag(AppPreferences.getPreferences(this));
        // On releases below API 33 the tag is read but not applied.
        if (Build.VERSION.SDK_INT >= 33) {
            // When j.U0 holds for the tag, the empty locale list is set instead of the parsed tag.
            AppCompatDelegate.setApplicationLocales(j.U0(languageTag) ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(languageTag));
        }
        super.onCreate(bundle);
        r_2.a(this);
        c_2.a(this, new y0.a_2(-1640973590, new ScreenContent(this, 1), true));
    }
}
