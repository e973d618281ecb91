package com.dortarix.allfestivalframe.activity;

/**
 * Called by MyAIImageActivity.onBackPressed before the screen closes.
 */
final class BackPressHelper {

    static void onBack() {
    }
}
