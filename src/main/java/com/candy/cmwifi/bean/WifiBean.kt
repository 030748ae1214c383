/*
 * Row data: network rows fill result and level, the top card fills name and level, and the rest
 * keep their defaults.
 */
package com.candy.cmwifi.bean

import android.net.wifi.ScanResult

/**
 * One row of the Wi-Fi list; the type is the row's view type (1 top card, 2 tools, 3 network,
 * 4 Wi-Fi off, 5 ad).
 */
class WifiBean(var type: Int?) {
    var result: ScanResult? = null
    var level: Int = 0
    var name: String? = null
}
