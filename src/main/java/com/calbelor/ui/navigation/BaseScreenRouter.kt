/*
 * Keeps the current FragmentActivity for navigation and counts how many screens have reported
 * creation. The reference is cleared only when that count falls back to zero.
 */
package com.calbelor.ui.navigation

import androidx.fragment.app.FragmentActivity

interface BaseScreenRouter {

    fun getActivity(): FragmentActivity?

    fun setActivity(activity: FragmentActivity?)

    fun onActivityDestroyed()

    fun onActivityCreated(activity: FragmentActivity?)

    class Impl : BaseScreenRouter {

        private var activity: FragmentActivity? = null

        private var connectionsToScreens: Int = 0

        override fun getActivity(): FragmentActivity? = activity

        override fun setActivity(activity: FragmentActivity?) {
            this.activity = activity
        }

        // Drop the activity only once no screen is attached to it any more.
        override fun onActivityDestroyed() {
            --connectionsToScreens
            if (connectionsToScreens == 0) {
                setActivity(null)
            }
        }

        // A new creation replaces the stored activity even while the count is above zero.
        override fun onActivityCreated(activity: FragmentActivity?) {
            setActivity(activity)
            // Two creations and then one destruction leave the count at 1 and keep the activity. A
            // second destruction brings it to 0 and clears it.
            ++connectionsToScreens
        }

    }

}
