package com.valnevio.weighttracker

import android.app.Application
import android.content.Context
import prefs.AppSettings

class WTApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        // The file the settings screen writes, so AppSettings sees its changes.
        AppSettings.initPrefs(this, packageName + "_preferences", MODE_PRIVATE)
    }

    companion object {
        private lateinit var app: WTApplication

        @JvmStatic
        fun getAppContext(): Context = app
    }
}
