/*
 * Describes what a multi-choice filter shows: NotInitialized while data is absent, or Initialized
 * with a result count and a mixed list of Group entries and selectable Items.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.calbelor.ui.screen.filters.FiltersViewModel

sealed class MultiChoiceFilterModel {

    /**
     * Marker shared by Group and Item so both can sit in one list.
     */
    interface BaseItem

    data class NotInitialized(
        val isLoading: Boolean
    ) : MultiChoiceFilterModel()

    data class Initialized(
        val filteredHotelsCount: FiltersViewModel.FiltersResult.FilteredHotelsCount,
        val items: List<BaseItem>
    ) : MultiChoiceFilterModel()

    object Group : BaseItem

    data class Item(
        val key: String,
        val text: String,
        var checked: Boolean
    ) : BaseItem {

        companion object {
            const val KEY_SELECT_ALL = "key_select_all"
        }

        // Equality ignores the mutable checked flag
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Item
            if (key != other.key) return false
            if (text != other.text) return false
            return true
        }

        /**
         * Hashes the same two fields that equals compares, so flipping checked changes neither
         * equality nor the adapter's stable ID.
         */
        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }
    }
}
