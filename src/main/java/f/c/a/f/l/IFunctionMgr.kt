/*
 * Contract for stamping function runs and asking whether one is still inside its protect window.
 */
package f.c.a.f.l

/** Keeps when each function (a CourseAnimActivity type, 0 for junk clean) last ran. */
interface IFunctionMgr {
    /** True when the function ran within its protect time. */
    fun isInProtectTime(type: Int): Boolean

    fun recordFunction(type: Int)
}
