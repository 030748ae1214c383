package com.talletra.app

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.candy.cmwifi.bean.WifiBean
import d.c.a.g.e.b.WifiCallbacks
import d.c.a.g.e.b.WifiHolderFactory
import f.c.a.i.WifiUtils

class WiFiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ITEM_TYPE_TOP = 1

        const val ITEM_TYPE_CLEAN = 2

        const val ITEM_TYPE_WIFI = 3

        const val ITEM_TYPE_LOST = 4

        const val ITEM_TYPE_AD = 5
    }

    private lateinit var mClickListener: WifiCallbacks.OnItemButtonClick

    var mList = mutableListOf<WifiBean>()

    private var mAdMap = mutableMapOf<Int, View>()

    var mViewHolder: WifiHolderFactory = MyViewHolderImpl()

    private var mHasAd: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        // setClickListener must run before the first bind, or reading the lateinit listener
        // throws.
        mViewHolder.bind(mClickListener, mAdMap, mList, baseHolder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Each bean's type is the view type passed to create; a null type throws here.
        return mList[position]?.type!!
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return mViewHolder.create(parent, viewType)
    }

    fun setHeader(bean: WifiBean) {
        // Index 0 holds the head row and is replaced; on an empty list the bean simply becomes the
        // first row.
        // The clean row, and the lost row with Wi-Fi off, are added when not yet there.
        if (mList.size > 0) {
            mList.removeAt(0)
        }
        mList.add(0, bean)
        if (mList.none { it.type == ITEM_TYPE_CLEAN }) mList.add(WifiBean(ITEM_TYPE_CLEAN))
        if (!WifiUtils.isWifiEnabled() && mList.none { it.type == ITEM_TYPE_LOST }) {
            mList.add(WifiBean(ITEM_TYPE_LOST))
        }
        if (mHasAd) addRealAd()
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: WifiCallbacks.OnItemButtonClick) {
        this.mClickListener = clickListener
    }

    fun addHeader(bean: WifiBean) {
        mList.add(bean)
        notifyDataSetChanged()
    }

    fun setWifiList(list: List<WifiBean>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    interface ClickListener : WifiCallbacks.OnItemButtonClick {
        fun menuClick()

        fun permissionClick()
    }

    fun clearList() {
        mList.clear()
    }

    // Puts the ad item at index 2 unless one is already there; short lists get it appended.
    // A short list whose last row is already an ad gets none.
    private fun addRealAd() {
        if (mList.size > 3) {
            if (mList[2]?.type != ITEM_TYPE_AD) {
                mList.add(2, WifiBean(ITEM_TYPE_AD))
                notifyDataSetChanged()
            }
        } else if (mList.size >= 2 && mList.last()?.type != ITEM_TYPE_AD) {
            mList.add(WifiBean(ITEM_TYPE_AD))
            notifyDataSetChanged()
        }
    }

    fun refreshAd() {
        // The flag stays set, so every later setHeader runs ad placement as well.
        mHasAd = true
        addRealAd()
    }

    fun updateData(position: Int) {
        // Positions past the end are ignored.
        if (mList.size > position) {
            notifyItemChanged(position)
        }
    }
}
