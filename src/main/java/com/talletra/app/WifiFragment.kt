/*
 * Shows a pull-to-refresh list of Wi-Fi networks, with header rows for the connected network, and
 * keeps it current from the callbacks of a WifiMgr. onActivityCreated wires everything in a fixed
 * order: refresh header, adapter and RecyclerView, header rows, then the Wi-Fi listener and
 * traffic meter, then ads. Scans go through scan(), and their results return through scanComplete,
 * which rebuilds the adapter and ends any running refresh. Each connectivity callback rescans or
 * resets the header and reports a Stats event.
 */
package com.talletra.app

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cm.lib.utils.UtilsPermissions
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener
import cm.tt.cmmediationchina.core.`in`.IMediationConfig
import cm.tt.cmmediationchina.core.`in`.IMediationMgr

import com.blossom.fireworks.wifi.app.R
import com.candy.cmwifi.bean.WifiBean
import com.candy.cmwifi.main.MainActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import f.c.a.f.MyFactory
import f.c.a.f.j.WifiListener
import f.c.a.f.j.WifiMgr
import f.c.a.g.ScanTrace
import f.c.a.g.Stats
import f.c.a.h.b.BaseFragment
import com.talletra.app.WiFiAdapter as WifiAdapter
import f.c.a.i.PermissionHelper
import f.c.a.i.SpUtils
import f.c.a.i.ToastUtils
import f.c.a.i.TrafficUtils
import f.c.a.i.WifiUtils

class WifiFragment : BaseFragment(R.layout.wifi_fragment) {

    private var mPermissionAnim: ObjectAnimator? = null
    /**
     * Set only in initRecycleView, so every listener callback and init step that touches it must
     * run after that.
     */
    private lateinit var mAdapter: WifiAdapter

    /**
     * Created when the fragment is constructed; onDestroyView calls its onDestroy.
     */
    private var mWifiMgr: WifiMgr = MyFactory.getInstance().createInstance(WifiMgr::class.java)

    companion object {

        fun newInstance(): WifiFragment {
            return WifiFragment()
        }
    }

    /**
     * Lazy, so the listener object is first built when initData registers it.
     */
    private val mWifiListener by lazy {
        object : WifiListener() {

            override fun notifyNetSpeed() {
                super.notifyNetSpeed()
                // The speed labels are updated only while the stored network_state is neither 2
                // nor 3.
                if (SpUtils.getInt("network_state") != 2 &&
                    SpUtils.getInt("network_state") != 3
                ) {
                    // findViewById on the RecyclerView searches its attached rows and returns the
                    // first matching descendant; if no row with this id is laid out, the label is
                    // simply not updated.
                    view?.findViewById<RecyclerView>(R.id.recycle_view)?.let { recycleView ->
                        var uplaod = recycleView.findViewById<TextView>(R.id.tv_upload_speed)
                        if (uplaod != null) {
                            uplaod.text = TrafficUtils.getInstance().uploadSpeed()
                        }
                    }
                    view?.findViewById<RecyclerView>(R.id.recycle_view)?.let { recycleView ->
                        var download = recycleView.findViewById<TextView>(R.id.tv_download_speed)
                        if (download != null) {
                            download.text = TrafficUtils.getInstance().downloadSpeed()
                        }
                    }
                }
            }

            /**
             * The list is cleared first so old results never mix with new ones. If Wi-Fi is
             * disabled, the method returns after setting the header, so only the header row
             * remains.
             */
            override fun scanComplete(list: MutableList<WifiBean>, isRefresh: Boolean) {
                super.scanComplete(list, isRefresh)
                mAdapter.clearList()
                view?.findViewById<SmartRefreshLayout>(R.id.smart_layout)?.finishRefresh()
                mAdapter.setHeader(WifiUtils.getConnectedWifi())
                if (!WifiUtils.isWifiEnabled()) {
                    return
                }
                mAdapter.setWifiList(list)
            }

            /**
             * Connect and disconnect both trigger a fresh scan through the permission check in
             * scan() and report their own event name.
             */
            override fun notifyWifiConnect() {
                super.notifyWifiConnect()
                scan()
                Stats.reporter.reportEvent("connect")
            }

            override fun notifyWifiUnConnect() {
                super.notifyWifiUnConnect()
                scan()
                Stats.reporter.reportEvent("not_connected")
            }

            /**
             * With Wi-Fi still enabled this rescans; otherwise the list is replaced by a single
             * ITEM_TYPE_TOP header. Either way the scan trace is finished.
             */
            override fun notifyMobile() {
                super.notifyMobile()
                if (WifiUtils.isWifiEnabled()) {
                    scan()
                } else {
                    mAdapter.clearList()
                    mAdapter.setHeader(WifiBean(WifiAdapter.ITEM_TYPE_TOP))
                }
                Stats.reporter.reportEvent("move")
                ScanTrace.tracer.finish()
            }

            override fun notifyRecycleView() {
                super.notifyRecycleView()
                mAdapter.notifyDataSetChanged()
            }

            /**
             * The reset is posted on the list view and runs 1000 ms later. If the fragment has no
             * view, nothing is posted. The "off" event is reported at once, not after the delay.
             */
            override fun notifyWifiLost() {
                super.notifyWifiLost()
                view?.findViewById<RecyclerView>(R.id.recycle_view)
                    ?.postDelayed(object :
                        Runnable {
                        override fun run() {
                            mAdapter.clearList()
                            mAdapter.setHeader(WifiUtils.createBean(0))
                        }
                    }, 1000)
                Stats.reporter.reportEvent("off")
            }

            override fun notifyWifiOpen() {
                super.notifyWifiOpen()
                scan()
                Stats.reporter.reportEvent("open_not_connected")
            }
        }
    }

    /**
     * Registers the listener before init, so it is already in place when the manager starts.
     * TrafficUtils is started here and feeds notifyNetSpeed.
     */
    private fun initData() {
        mWifiMgr.addLifecycleListener(mWifiListener, this)
        mWifiMgr.init()
        TrafficUtils.getInstance().start()
    }

    /**
     * Besides listening for later loads, it checks whether "view_ad_main" is already loaded. That
     * way an ad that finished loading before registration is still shown.
     */
    private fun initAd() {
        var mMediationManager = CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
        mMediationManager.addLifecycleListener(mAdListener, this)
        mMediationManager = CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
        if (mMediationManager.isAdLoaded("view_ad_main")) {
            mAdapter.refreshAd()
        }
    }

    private val mAdListener = object : SimpleMediationMgrListener() {
        override fun onAdLoaded(config: IMediationConfig, extra: Any?) {
            super.onAdLoaded(config, extra)
            if (config.adKey == "view_ad_main") {
                mAdapter.refreshAd()
            }
        }
    }

    /**
     * Pull-to-refresh either scans, leaving scanComplete or scan() to end the refresh, or shows a
     * toast and closes the header after 1000 ms when Wi-Fi is off.
     */
    private fun initToolbar() {
        var header = ClassicsHeader(activity)
        context?.let { header.setAccentColor(ContextCompat.getColor(it, R.color.colorWhite)) }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout)?.setRefreshHeader(header)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout)?.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (WifiUtils.isWifiEnabled()) {
                    scan()
                } else {
                    ToastUtils.show(getString(R.string.plase_open_connect_wifi))
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout)
                        .finishRefresh(1000)
                }
            }
        })
    }

    /**
     * onPermissionGet runs the adapter's callback only when the permission request answers. It
     * does nothing if the fragment has no activity. menuClick opens setup only when the host is
     * MainActivity.
     */
    private fun initRecycleView() {
        mAdapter = WifiAdapter().apply {
            setClickListener(object : WifiAdapter.ClickListener {
                override fun onPermissionGet(permissionGetListener: () -> Unit) {
                    activity?.let {
                        PermissionHelper.requester.request(
                            it as AppCompatActivity
                        ) { permissionGetListener() }
                    }
                }

                override fun menuClick() {
                    Stats.reporter.report("set_up")
                    if (activity is MainActivity) {
                        (activity as MainActivity).openSetup()
                    }
                }

                override fun permissionClick() {
                    Stats.reporter.report("authority")
                }
            })
        }
        activity?.let {
            requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
                LinearLayoutManager(activity)
        }
        // All item animation durations are zero and change animations are off, so the frequent
        // list rebuilds and notifyDataSetChanged calls redraw rows at once.
        requireView().findViewById<RecyclerView>(R.id.recycle_view).itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recycle_view).isFocusableInTouchMode = false
        requireView().findViewById<RecyclerView>(R.id.recycle_view).isFocusable = false
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        requireView().findViewById<RecyclerView>(R.id.recycle_view).setHasFixedSize(true)
    }

    /**
     * Adds two header rows in this order: the currently connected network, then a row of type
     * ITEM_TYPE_CLEAN.
     */
    private fun initTopData() {
        val connectWifi = WifiUtils.getConnectedWifi()
        val titleBean = WifiBean(WifiAdapter.ITEM_TYPE_CLEAN)
        mAdapter.addHeader(connectWifi)
        mAdapter.addHeader(titleBean)
    }

    /**
     * The order matters. initRecycleView creates mAdapter, which initTopData, initData and initAd
     * all use. Calling any of them earlier would throw UninitializedPropertyAccessException on the
     * lateinit property.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initRecycleView()
        initTopData()
        initData()
        initAd()
    }

    /**
     * This is a no-op when the fragment has no activity. The cast throws if the host is not an
     * AppCompatActivity. A scan starts only if ACCESS_FINE_LOCATION is among the granted
     * permissions.
     * Otherwise no scanComplete will come, so a running refresh is finished here.
     */
    fun scan() {
        activity?.let {
            PermissionHelper.requester.request(it as AppCompatActivity) { permissions ->
                if (permissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
                    mWifiMgr.startScan(it)
                else
                    view?.findViewById<SmartRefreshLayout>(R.id.smart_layout)?.finishRefresh()
            }
        }
    }

    /**
     * Only delegates; the layout comes from the id passed to BaseFragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * A running permission animation is ended and cancelled. The Wi-Fi manager is then shut down
     * together with the view its callbacks update.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPermissionAnim?.let {
            if (it.isRunning) {
                it.end()
                it.cancel()
            }
        }
        mWifiMgr.onDestroy()

    }

    /**
     * Rescans on every resume, but only when fine location is already granted, so resuming without
     * it does not go through the permission request in scan().
     */
    override fun onResume() {
        super.onResume()
        if (UtilsPermissions.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            scan()
        }
    }
}
