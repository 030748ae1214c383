/*
 * Moves holder creation and binding out of the Wi-Fi list's adapter. bind receives the click
 * callback, the ad views map and the rows together with the holder to fill.
 */
package d.c.a.g.e.b

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.candy.cmwifi.bean.WifiBean

/** Creates and binds the holders of the Wi-Fi list. */
interface WifiHolderFactory {
    fun bind(mClickListener: WifiCallbacks.OnItemButtonClick?, mAdMap: MutableMap<Int, View>, mList: List<WifiBean>, baseHolder: RecyclerView.ViewHolder, i: Int)

    fun create(parent: ViewGroup, i: Int): RecyclerView.ViewHolder
}
