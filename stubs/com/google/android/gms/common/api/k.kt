// Stand-in for Play services' GoogleApi (shrunk name).
package com.google.android.gms.common.api

open class k
