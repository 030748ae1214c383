package f.c.a.h.b

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A fragment whose view is inflated from the given layout. */
open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
