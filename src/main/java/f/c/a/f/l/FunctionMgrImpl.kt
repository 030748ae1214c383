package f.c.a.f.l

import f.c.a.i.SpUtils

class FunctionMgrImpl : a {

    companion object {
        const val PROTECT_TIME = 10 * 60 * 1000L
    }

    override fun Q(type: Int): Boolean {
        val time = SpUtils.getLong("function_time_$type")
        return time > 0 && System.currentTimeMillis() - time < PROTECT_TIME
    }

    override fun recordFunction(type: Int) {
        SpUtils.putLong("function_time_$type", System.currentTimeMillis())
    }
}
