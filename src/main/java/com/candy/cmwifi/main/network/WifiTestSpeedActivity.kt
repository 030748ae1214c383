package com.candy.cmwifi.main.network

import androidx.appcompat.app.AppCompatActivity

/** The speed test screen. */
class WifiTestSpeedActivity : AppCompatActivity()
