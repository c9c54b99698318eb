/*
 * Supplies an InitializationStatus whose adapter map is always a new, empty mutable map.
 */
package app.ads.banner

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

object EmptyInitStatus : InitializationStatus {
    override fun getAdapterStatusMap(): MutableMap<String, AdapterStatus> = mutableMapOf()
}
