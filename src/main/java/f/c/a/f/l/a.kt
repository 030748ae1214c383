package f.c.a.f.l

/** Keeps when each function (a CourseAnimActivity type, 0 for junk clean) last ran. */
interface a {
    /** True when the function ran within its protect time. */
    fun Q(type: Int): Boolean

    fun recordFunction(type: Int)
}
