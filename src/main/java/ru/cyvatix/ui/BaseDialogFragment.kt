package ru.cyvatix.ui

import androidx.fragment.app.DialogFragment

/**
 * The dialog type the activity's DialogDelegate shows, one at a time under its own tag.
 */
open class BaseDialogFragment : DialogFragment()
