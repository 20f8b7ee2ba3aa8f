/*
 * Builds one colored CharSequence from a primary and a secondary string: the primary part gets one
 * color, and the separator and secondary part share the other. Both colors are fixed when an
 * instance is made. The private constructor forces callers through the companion factories, which
 * take the colors as raw ints, theme attributes or color resources.
 */
package ru.cyvatix.screen.searchform.rootsearchform

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import cyvatix.common.ui.util.getThemeAttribute

class PrioritizedTextBuilder
private constructor(
	@param:ColorInt private val primaryTextColor: Int,
	@param:ColorInt private val secondaryTextColor: Int
) {

	// Example: primary "Moscow" and secondary "Sheremetyevo" give "Moscow, Sheremetyevo". The
	// primary color covers 0–6, and the secondary color covers 6–8 for the separator and 8–20 for
	// the secondary text.
	fun getPrioritizedText(
		primary: String,
		secondary: String,
		separator: String = SEPARATOR
	): CharSequence {
		val ssb = SpannableStringBuilder()
		// Each part records start before appending and end after it, so every span covers exactly
		// that part's characters.
		var start = ssb.length
		var end: Int
		ssb.append(primary)
		end = ssb.length
		ssb.setSpan(
			ForegroundColorSpan(primaryTextColor),
			start,
			end,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		)

		start = ssb.length
		ssb.append(separator)
		end = ssb.length
		ssb.setSpan(
			ForegroundColorSpan(secondaryTextColor),
			start,
			end,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		)

		start = ssb.length
		ssb.append(secondary)
		end = ssb.length
		ssb.setSpan(
			ForegroundColorSpan(secondaryTextColor),
			start,
			end,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		)
		// Copies the builder into an immutable SpannedString, so callers cannot change the text or
		// its spans.
		return SpannedString(ssb)
	}

	companion object {

		@AttrRes
		private val DEFAULT_PRIMARY_COLOR = android.R.attr.textColorPrimary

		@AttrRes
		private val DEFAULT_SECONDARY_COLOR = android.R.attr.textColorTertiary

		private const val SEPARATOR = ", "

		/**
		 * Resolves the theme's primary and tertiary text colors, so the result follows the current
		 * theme.
		 */
		fun createDefault(theme: Resources.Theme) = createWithColorAttrs(
			theme,
			DEFAULT_PRIMARY_COLOR,
			DEFAULT_SECONDARY_COLOR
		)

		fun createWithColor(@ColorInt primaryTextColor: Int, @ColorInt secondaryTextColor: Int) =
			PrioritizedTextBuilder(primaryTextColor, secondaryTextColor)

		fun createWithColorAttrs(
			theme: Resources.Theme,
			@AttrRes primaryTextColorAttr: Int,
			@AttrRes secondaryTextColorAttr: Int
		) = PrioritizedTextBuilder(
			theme.getThemeAttribute(primaryTextColorAttr),
			theme.getThemeAttribute(secondaryTextColorAttr)
		)

		/**
		 * The single-argument getColor resolves the resources without a theme, so theme-dependent
		 * color state is not applied.
		 */
		fun createWithColorRes(
			resources: Resources,
			@ColorRes primaryTextColorRes: Int,
			@ColorRes secondaryTextColorRes: Int
		) = createWithColor(
			resources.getColor(primaryTextColorRes),
			resources.getColor(secondaryTextColorRes)
		)

	}
}
