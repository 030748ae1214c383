/*
 * Creates and binds the rows of a RecyclerView list of WifiBean items through the
 * WifiHolderFactory interface. create picks a layout and holder class from the view type, and bind
 * casts the recycled holder to the class that matches the bean's type before filling it. The top
 * row and the clean row read an int stored under "network_state" through SpUtils and switch their
 * content on its value (1, 2 or 3, 5). Most taps hand a block to the listener's onPermissionGet,
 * with a stats report and a screen launch inside that block. The instance keeps one animation flag
 * for the top rows it binds, and ad rows share a position-keyed view cache, mAdMap, with the
 * caller.
 */
package com.talletra.app

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import cm.lib.utils.UtilsSize
import cm.logic.tool.CMApplication
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationMgr

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blossom.fireworks.wifi.app.R
import com.candy.cmwifi.bean.WifiBean
import com.candy.cmwifi.main.anim.CourseAnimActivity
import com.candy.cmwifi.main.network.WifiInfoActivity
import com.candy.cmwifi.main.network.WifiTestSpeedActivity
import com.candy.cmwifi.main.new_clean.JunkCleanActivity

import f.c.a.f.MyFactory
import f.c.a.f.j.WifiMgr
import f.c.a.f.l.IFunctionMgr
import f.c.a.g.Stats
import d.c.a.g.e.b.WifiHolderFactory
import d.c.a.g.e.b.WifiCallbacks
import com.talletra.app.WiFiAdapter.ClickListener
import com.talletra.app.WiFiAdapter.Companion.ITEM_TYPE_AD
import com.talletra.app.WiFiAdapter.Companion.ITEM_TYPE_CLEAN
import com.talletra.app.WiFiAdapter.Companion.ITEM_TYPE_LOST
import com.talletra.app.WiFiAdapter.Companion.ITEM_TYPE_TOP
import com.talletra.app.WiFiAdapter.Companion.ITEM_TYPE_WIFI
import f.c.a.i.ResUtils
import f.c.a.i.TrafficUtils
import f.c.a.i.ViewUtils
import f.c.a.i.WifiUtils
import f.c.a.i.SpUtils

/**
 * bind casts without checking, so for each position create must have been given the same type
 * constant as that position's bean.type. Otherwise the cast in the matching branch throws
 * ClassCastException.
 */
class MyViewHolderImpl : WifiHolderFactory {
    private var mInit = false
    /**
     * Set when the looping Lottie animation is started in state 1 or 5, and cleared when states 2
     * or 3 cancel it. This stops a re-bind that is already playing from reloading the asset and
     * restarting the loop.
     */
    private var mIsAnimating = false

    /**
     * Returns early on an empty list, a null bean or a null type; a type with no branch leaves the
     * holder untouched. Only emptiness is checked, so i must still lie within mList. Listeners are
     * set again on every bind, so each closure captures this call's holder and bean rather than
     * the ones from the row the holder was recycled from.
     */
    override fun bind(mClickListener: WifiCallbacks.OnItemButtonClick?, mAdMap: MutableMap<Int, View>, mList: List<WifiBean>, baseHolder: RecyclerView.ViewHolder, i: Int) {
        if (mList.size > 0) {
            val bean: WifiBean? = mList[i]
            if (bean == null || bean.type == null)return
            when (bean.type) {
                ITEM_TYPE_TOP -> {
                    val holder = (baseHolder as WifiTopViewHolder)
                    // Menu and permission taps reach the listener only when it is a ClickListener.
                    // A plain OnItemButtonClick gets nothing.
                    holder.ivMenu.setOnClickListener {
                        if (mClickListener is ClickListener) {
                            mClickListener.menuClick()
                        }
                    }
                    holder.ivPermission.setOnClickListener {
                        if (mClickListener is ClickListener) {
                            mClickListener.permissionClick()
                        }
                    }
                    // A value other than 1, 2, 3 or 5 matches no branch, so the top row keeps
                    // whatever text, animation and listeners the recycled holder last had.
                    val networkState = SpUtils.getInt("network_state")
                    when (networkState) {
                        1 -> {
                            val bean2 = WifiUtils.getConnectedWifi()
                            val ivWifiStatus = holder.ivWifiStatus
                            if (!mIsAnimating) {
                                mIsAnimating = true
                                ivWifiStatus.imageAssetsFolder = "anim/main/images"
                                ivWifiStatus.setAnimation("anim/main/data.json")
                                ivWifiStatus.repeatCount = LottieDrawable.INFINITE
                                ivWifiStatus.playAnimation()
                            }
                            // The else branch resets the padding to 0 and clears the left
                            // drawable, so a holder last bound with the boost icon does not keep
                            // it. Example: with pull_wifi_boost stored as 30, the tip text ends in
                            // "30%".
                            if (MyFactory.getInstance().createInstance(IFunctionMgr::class.java).isInProtectTime(11)) {
                                holder.tvTip.text = "\u672c\u6b21\u5df2\u4e3a\u60a8\u52a0\u901f" + SpUtils.getInt("pull_wifi_boost") + "%"
                                holder.tvTip.compoundDrawablePadding = UtilsSize.dpToPx(CMApplication.getApplication(), 10f)
                                holder.tvTip.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getDrawable(R.drawable.icon_item_top_wifiboost), null, null, null)
                            } else {
                                holder.tvTip.text = ResUtils.getString(R.string.curr_wifi_can_boost)
                                holder.tvTip.compoundDrawablePadding = UtilsSize.dpToPx(CMApplication.getApplication(), 0f)
                                holder.tvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            }
                            // The level shown comes from WifiUtils.getSignalPercent applied to result.level when result
                            // exists, and from bean2.level directly otherwise.
                            if (bean2.result != null) {
                                holder.tvLevel.text = "${WifiUtils.getSignalPercent(bean2.result!!.level)}%"
                            } else {
                                holder.tvLevel.text = "${bean2.level}%"
                            }
                            holder.tvNetSafe.text = ResUtils.getString(R.string.item_wifi_top_anti_rubbing_net)
                            holder.tvDownloadSpeed.text = TrafficUtils.getInstance().downloadSpeed()
                            holder.tvWifiName.text = bean2.name
                            // tvTip is made visible again here because states 2 and 3 hide it.
                            ViewUtils.setVisible(holder.tvTip)
                            holder.tvState.text = "\u5df2\u8fde\u63a5"
                            // Each of the four tap handlers in this state passes a block to
                            // onPermissionGet. The stats report and the screen launch sit inside
                            // that block, so they happen only if the listener runs it; a null
                            // listener makes the tap do nothing.
                            holder.linState.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("details")
                                        WifiInfoActivity.start(holder.itemView.context, 1)
                                    }
                                }
                            }
                            holder.ivWifiStatus.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("acceleration")
                                        CourseAnimActivity.start(holder.itemView.context, 11, "main")
                                    }
                                }
                            }
                            holder.linSafe.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("rubbing")
                                        CourseAnimActivity.start(holder.itemView.context, 14, "main")
                                    }
                                }
                            }
                            holder.linSpeed.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("velocity")
                                        val context = holder.itemView.context
                                        val intent = Intent(context, WifiTestSpeedActivity::class.java)
                                        // Android requires FLAG_ACTIVITY_NEW_TASK when
                                        // startActivity is called from a context that is not an
                                        // Activity. An Activity context launches without it.
                                        if (context !is Activity) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }
                        2, 3 -> {
                            // Stopping the animation and clearing the flag lets a later state-1 or
                            // state-5 bind start it again. The empty listeners below replace the
                            // handlers set by those states, since the holder may have been
                            // recycled from such a bind and its old handlers would still launch
                            // screens.
                            val ivWifiStatus = holder.ivWifiStatus
                            ivWifiStatus.cancelAnimation()
                            mIsAnimating = false
                            ivWifiStatus.setImageResource(R.drawable.bg_not_net)
                            ivWifiStatus.setOnClickListener {}
                            ViewUtils.setInvisible(holder.tvTip)
                            holder.tvState.text = "\u672a\u8fde\u63a5"
                            holder.tvWifiName.text = "--"
                            holder.tvDownloadSpeed.text = "--"
                            holder.linState.setOnClickListener {}
                            holder.linSafe.setOnClickListener {}
                            holder.linSpeed.setOnClickListener {}
                        }
                        5 -> {
                            // State 5 uses R.string.mobile as the name and safe_test_text for the
                            // safety label. tvLevel is not written in this branch, so it keeps the
                            // text it had.
                            holder.tvNetSafe.text = ResUtils.getString(R.string.safe_test_text)
                            val ivWifiStatus = holder.ivWifiStatus
                            if (!mIsAnimating) {
                                mIsAnimating = true
                                ivWifiStatus.imageAssetsFolder = "anim/main/images"
                                ivWifiStatus.setAnimation("anim/main/data.json")
                                ivWifiStatus.repeatCount = LottieDrawable.INFINITE
                                ivWifiStatus.playAnimation()
                            }
                            // Uses the same escaped prefix as state 1, but checks
                            // isInProtectTime(15) and reads pull_mobile_boost. Unlike state 1, it
                            // leaves the compound drawable and its padding as they were.
                            holder.tvTip.text = if (MyFactory.getInstance().createInstance(IFunctionMgr::class.java).isInProtectTime(15)) {
                                "\u672c\u6b21\u5df2\u4e3a\u60a8\u52a0\u901f" + SpUtils.getInt("pull_mobile_boost") + "%"
                            } else {
                                ResUtils.getString(R.string.net_can_boost)
                            }
                            holder.tvWifiName.text = ResUtils.getString(R.string.mobile)
                            holder.tvDownloadSpeed.text = TrafficUtils.getInstance().downloadSpeed()
                            ViewUtils.setVisible(holder.tvTip)
                            holder.tvState.text = "\u5df2\u8fde\u63a5"
                            holder.ivWifiStatus.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("move")
                                        CourseAnimActivity.start(holder.itemView.context, 15, "main")

                                    }
                                }
                            }
                            holder.linSafe.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("safe")
                                        CourseAnimActivity.start(holder.itemView.context, 16, "main")

                                    }
                                }
                            }
                            holder.linSpeed.setOnClickListener {
                                if (mClickListener != null) {
                                    mClickListener.onPermissionGet {
                                        Stats.reporter.report("velocity")
                                        val context = holder.itemView.context
                                        val intent = Intent(context, WifiTestSpeedActivity::class.java)
                                        if (context !is Activity) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                        context.startActivity(intent)
                                    }
                                }
                            }
                            // linState gets an empty handler so a holder recycled from a state-1
                            // bind stops opening WifiInfoActivity.
                            holder.linState.setOnClickListener {}
                        }
                    }
                }
                ITEM_TYPE_CLEAN -> {

                    val holder = baseHolder as WifiCleanViewHolder
                    //联网状态
                    val networkState = SpUtils.getInt("network_state")
                    // linNetwork is shown for states 1 and 5 and gone for 2 and 3. Any other value
                    // leaves it as the recycled holder had it.
                    when (networkState) {
                        1 -> ViewUtils.setVisible(holder.linNetwork)
                        2, 3 -> ViewUtils.setGone(holder.linNetwork)
                        5 -> ViewUtils.setVisible(holder.linNetwork)
                    }
                    // deepClean, boost and cool all go through onPermissionGet and do nothing when
                    // the listener is null. Each reports its own stat key before it launches a
                    // screen.
                    holder.deepClean.setOnClickListener {
                        if (mClickListener != null) {
                            mClickListener.onPermissionGet {
                                Stats.reporter.report("clear")
                                // Whether isInProtectTime(0) holds decides between the course animation and
                                // opening JunkCleanActivity directly.
                                if (MyFactory.getInstance().createInstance(IFunctionMgr::class.java).isInProtectTime(0)) {
                                    CourseAnimActivity.start(holder.itemView.context, 0, "main")
                                } else {
                                    JunkCleanActivity.start(holder.itemView.context, "main")
                                }
                            }
                        }
                    }
                    // Opens the course animation with mode 3, without checking isInProtectTime the
                    // way deepClean does.
                    holder.boost.setOnClickListener {
                        if (mClickListener != null) {
                            mClickListener.onPermissionGet {
                                Stats.reporter.report("boost")
                                CourseAnimActivity.start(holder.itemView.context, 3, "main")
                            }
                        }
                    }
                    holder.cool.setOnClickListener {
                        if (mClickListener != null) {
                            mClickListener.onPermissionGet {
                                Stats.reporter.report("cool")
                                CourseAnimActivity.start(holder.itemView.context, 2, "main")
                            }
                        }
                    }
                }
                ITEM_TYPE_WIFI -> {
                    val holder = baseHolder as WifiViewHolder
                    // prevBean is filled only for a middle row (0 < i < size - 1). The first row
                    // keeps null, so neither prevBean case below matches. The last row is handled
                    // by the isLast case before prevBean is read. Example: in a list of 5, i = 2
                    // reads mList[1], while i = 0 and i = 4 leave it null.
                    var prevBean: WifiBean? = null
                    if (i != mList.size - 1) {
                        if (i > 0) {
                            prevBean = mList[i - 1]
                        }
                    }
                    val isLast = i == mList.size - 1
                    // The cast needs the item's layout params to be MarginLayoutParams, which
                    // RecyclerView.LayoutParams is. Both margins start from 0 on every bind
                    // because the holder may come from a row that had the 20dp bottom margin or
                    // the 10dp top margin.
                    val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                    params.bottomMargin = 0
                    // The background goes back to white for the same reason.
                    holder.itemView.setBackgroundColor(Color.WHITE)
                    // The first matching case wins. The last row gets the bottom background and a
                    // 20dp bottom margin. A row after another WIFI row stays white. A row after an
                    // AD row gets a 10dp top margin. A row after any other type stays white with
                    // no margins.
                    when {
                        isLast -> {
                            holder.itemView.setBackgroundResource(R.drawable.bg_item_wifi_bottom)
                            params.bottomMargin = UtilsSize.dpToPx(holder.itemView.context, 20f)
                        }
                        prevBean?.type == ITEM_TYPE_WIFI -> {
                            holder.itemView.setBackgroundColor(Color.WHITE)
                        }
                        prevBean?.type == ITEM_TYPE_AD -> {
                            params.topMargin = UtilsSize.dpToPx(holder.itemView.context, 10f)
                        }
                    }
                    // viewBottom is hidden only on the last row and shown on all others, so a
                    // recycled holder always gets one state or the other.
                    if (isLast) {
                        ViewUtils.setGone(holder.viewBottom)
                    } else {
                        ViewUtils.setVisible(holder.viewBottom)
                    }
                    // The margin changes take effect only when the params are assigned back,
                    // because setting layoutParams requests a new layout.
                    holder.itemView.layoutParams = params
                    // A null result sets the text to null, which a TextView shows as empty.
                    holder.name.text = bean.result?.SSID
                    // Only the exact values 100, 80 and 30 pick a specific icon. Any other level,
                    // for example 50, falls to the else branch and shows the same icon as 100.
                    val drawableRight = when (bean.level) {
                        100 -> holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                        80 -> holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_2)
                        30 -> holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_1)
                        else -> holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                    }
                    // The icon goes in the right-hand slot, and the other three slots are cleared.
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                    val connectSSID = bean.result?.SSID
                    // With a null SSID neither setGone nor setVisible runs, so holder.connect keeps
                    // whatever state the recycled holder had.
                    if (connectSSID != null) {
                        // The stored value is looked up with the SSID itself as the key.
                        val checkedSSID = SpUtils.getString(connectSSID)
                        // setGone is applied when SpUtils.getString gives null or empty for the SSID, or
                        // when the SSID equals WifiUtils.getConnectedSsid(). setVisible is applied in
                        // every other case.
                        if (checkedSSID.isNullOrEmpty() || WifiUtils.getConnectedSsid() == connectSSID) {
                            ViewUtils.setGone(holder.connect)
                        } else {
                            ViewUtils.setVisible(holder.connect)
                        }
                    }
                    // The whole row is the tap target. The block sees the bean captured by this
                    // bind, so the target follows the row the holder now shows.
                    holder.itemView.setOnClickListener {
                        if (mClickListener != null) {
                            mClickListener.onPermissionGet {
                                Stats.reporter.report("wifi_list")
                                // The tap does nothing when result is null. Otherwise result is
                                // handed to WifiMgr before the info screen opens with mode 2.
                                val result = bean.result
                                if (result != null) {
                                    MyFactory.getInstance().createInstance(WifiMgr::class.java).selectedResult = result
                                    WifiInfoActivity.start(holder.itemView.context, 2)
                                }
                            }
                        }
                    }
                }
                ITEM_TYPE_LOST -> {
                    val holder = baseHolder as WifiLostViewHolder
                    // Unlike the other rows, this tap does not go through onPermissionGet and
                    // works even when the listener is null.
                    holder.openWifi.setOnClickListener {
                        Stats.reporter.report("wifi_open")
                        WifiUtils.openWifi()
                    }
                }
                ITEM_TYPE_AD -> {
                    val flAd = (baseHolder as WifiADViewHolder).flAd
                    // setGone runs on every bind before either branch, so a recycled container
                    // starts from the same state. setVisible follows only once a view is in place.
                    ViewUtils.setGone(flAd)
                    // mAdMap maps an adapter position to the ad view shown there, so the same view
                    // is reused each time that position is bound. This method only adds entries to
                    // it.
                    val view = mAdMap[i]
                    if (view != null) {
                        // an ad view can only have one parent, so detach it from the previous container
                        (view.parent as? ViewGroup)?.removeView(view)
                        // Clearing first keeps the container at one child, since a recycled
                        // container may still hold another position's ad view.
                        flAd.removeAllViews()
                        flAd.addView(view)
                        ViewUtils.setVisible(flAd)
                    } else {
                        // When nothing is cached, showAdView is asked to fill flAd under
                        // "view_ad_main". flAd[0] is getChildAt(0) and would throw on an empty
                        // container, so childCount is checked first. If the call returns false or
                        // adds no child, nothing is cached and flAd stays gone.
                        val mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
                        if (mediationMgr.showAdView("view_ad_main", flAd) && flAd.childCount > 0) {
                            mAdMap[i] = flAd[0]
                            ViewUtils.setVisible(flAd)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the view type to a layout and a matching holder; any unknown type falls back to the
     * WIFI row layout. Each inflate passes parent so the layout's own params are built, and passes
     * attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun create(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            ITEM_TYPE_TOP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_top1, parent, false)
                WifiTopViewHolder(view)
            }
            ITEM_TYPE_CLEAN -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_clean1, parent, false)
                WifiCleanViewHolder(view)
            }
            ITEM_TYPE_WIFI -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
                WifiViewHolder(view)
            }
            ITEM_TYPE_LOST -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_lost, parent, false)
                WifiLostViewHolder(view)
            }
            ITEM_TYPE_AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_ad, parent, false)
                WifiADViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
                WifiViewHolder(view)
            }
        }
    }

    /**
     * Looks up every child view once when the holder is built, so bind only reads these fields.
     * Each findViewById casts to the declared type, so the layout must hold a matching view for
     * each id, such as a LottieAnimationView for iv_wifi_status.
     */
    inner class WifiTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvState: TextView = itemView.findViewById(R.id.item_tv_wifi_state)
        val tvWifiName: TextView = itemView.findViewById(R.id.tv_wifi_name)
        val tvDownloadSpeed: TextView = itemView.findViewById(R.id.tv_download_speed)
        val ivWifiStatus: LottieAnimationView = itemView.findViewById(R.id.iv_wifi_status)
        val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
        val ivPermission: ImageView = itemView.findViewById(R.id.iv_permission)
        val tvTip: TextView = itemView.findViewById(R.id.tv_wifi_top_title)
        val linState: LinearLayout = itemView.findViewById(R.id.lin_state)
        val linSpeed: LinearLayout = itemView.findViewById(R.id.item_top_test_speed)
        val linItemLevel: LinearLayout = itemView.findViewById(R.id.item_top_wifi_level)
        val tvLevelSubText: TextView = itemView.findViewById(R.id.item_tv_wifi_level_sub_text)
        val tvNetSafe: TextView = itemView.findViewById(R.id.item_top_tv_net_safe)
        val linLevel: LinearLayout = itemView.findViewById(R.id.item_lin_level)
        val linSafe: LinearLayout = itemView.findViewById(R.id.item_top_net_safe)
        val tvLevel: TextView = itemView.findViewById(R.id.item_tv_wifi_level)
    }

    /**
     * Holds the clean row's tap targets and the linNetwork block, whose visibility bind sets from
     * the network state.
     */
    inner class WifiCleanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deepClean: TextView = itemView.findViewById(R.id.item_tv_deep_clean)
        val boost: TextView = itemView.findViewById(R.id.item_tv_boost)
        val cool: TextView = itemView.findViewById(R.id.item_tv_cool)
        val networkBoost: TextView = itemView.findViewById(R.id.item_tv_network_boost)
        val linNetwork: LinearLayout = itemView.findViewById(R.id.item_lin_network)
    }

    /**
     * viewBottom is the view that bind hides on the last row and shows on every other row.
     */
    inner class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.item_tv_wifi_name)
        val connect: TextView = itemView.findViewById(R.id.item_tv_connect)
        val viewBottom: View = itemView.findViewById(R.id.view_bottom)
    }

    /**
     * Holds the single button that bind wires to WifiUtils.openWifi.
     */
    inner class WifiLostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val openWifi: TextView = itemView.findViewById(R.id.tv_open_wifi)
    }

    /**
     * flAd is the container that bind fills from mAdMap or through showAdView, and keeps gone when
     * neither gives it a view.
     */
    inner class WifiADViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flAd: FrameLayout = itemView.findViewById(R.id.item_fl_ad)
    }
}
