package viewcompat

/** Window insets, compared by value. */
data class WindowInsetsData(val systemWindowInsetTop: Int)
