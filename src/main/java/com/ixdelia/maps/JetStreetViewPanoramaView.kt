/*
 * Wraps a Google Play services Street View panorama view in a FrameLayout that also holds a
 * placeholder view, and shows exactly one of the two depending on availability. The host's
 * lifecycle calls are forwarded to the inner view. After onDestroy, the wrapper reports itself
 * unavailable and drops panorama callbacks that arrive late.
 */
package com.ixdelia.maps

import com.google.android.gms.maps.StreetViewPanoramaView as GoogleStreetViewPanoramaView

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

internal class JetStreetViewPanoramaView : FrameLayout, StreetViewPanoramaView {

  private lateinit var googleStreetViewPanoramaView: GoogleStreetViewPanoramaView
  private lateinit var googleMapNotAvailablePlaceholderView: GoogleMapNotAvailablePlaceholderView

  /**
   * Set by onDestroy and never cleared; it makes isStreetViewPanoramaAvailable return false and
   * suppresses later panorama callbacks.
   */
  private var destroyed = false

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context)
  }

  private fun init(context: Context) {
    // Both children overlap in the same FrameLayout; setUpVisibility must run only after both
    // lateinit fields are assigned, since it reads each one.
    googleStreetViewPanoramaView = GoogleStreetViewPanoramaView(context).also { addView(it) }
    googleMapNotAvailablePlaceholderView = GoogleMapNotAvailablePlaceholderView(context).also { addView(it) }
    setUpVisibility()
  }

  private fun setUpVisibility() {
    googleStreetViewPanoramaView.visibility = if (isStreetViewPanoramaAvailable()) VISIBLE else GONE
    googleMapNotAvailablePlaceholderView.visibility = if (isStreetViewPanoramaAvailable()) GONE else VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    googleStreetViewPanoramaView.onCreate(savedInstanceState)
  }

  override fun onResume() {
    googleStreetViewPanoramaView.onResume()
    // Availability is re-checked on every resume, so the view can swap between panorama and
    // placeholder while attached.
    setUpVisibility()
  }

  override fun onPause() {
    googleStreetViewPanoramaView.onPause()
  }

  override fun onDestroy() {
    googleStreetViewPanoramaView.onDestroy()
    destroyed = true
  }

  override fun onLowMemory() {
    googleStreetViewPanoramaView.onLowMemory()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    googleStreetViewPanoramaView.onSaveInstanceState(outState)
  }

  override fun isStreetViewPanoramaAvailable(): Boolean {
    return !destroyed && GooglePlayServices.isAvailable(context)
  }

  override fun getStreetViewPanoramaAsync(callback: OnStreetViewPanoramaReadyCallback) {
    googleStreetViewPanoramaView.getStreetViewPanoramaAsync { streetViewPanorama ->
      if(!destroyed) {
        callback.onStreetViewPanoramaReady(JetStreetViewPanorama(streetViewPanorama))
      }
    }
  }
}
