/*
 * Singleton factory for the Wi-Fi app. The init block maps WifiMgr and IFunctionMgr to their
 * implementations in CMFactory's mClassMap, and every caller reaches it through getInstance.
 */
package f.c.a.f

import cm.lib.core.im.CMFactory
import f.c.a.f.j.WifiMgr
import f.c.a.f.j.WifiMgrImpl
import f.c.a.f.l.FunctionMgrImpl
import f.c.a.f.l.IFunctionMgr

class MyFactory private constructor() : CMFactory() {
    init {
        mClassMap[WifiMgr::class.java] = WifiMgrImpl::class.java
        mClassMap[IFunctionMgr::class.java] = FunctionMgrImpl::class.java
    }

    companion object {
        private val instance = MyFactory()

        fun getInstance(): MyFactory = instance
    }
}
