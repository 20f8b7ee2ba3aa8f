package ru.cyvatix.ui.views

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Reflection into private TextView/Editor fields; any failure (renamed field, null editor, bad
 * resource) is swallowed and leaves the default cursor.
 */
fun EditText.setCursorColor(color: Int) = try {
    val cursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
    cursorDrawableRes.isAccessible = true
    val cursorDrawableRes1 = cursorDrawableRes.getInt(this)

    val editor = TextView::class.java.getDeclaredField("mEditor")
    editor.isAccessible = true
    val editorObject: Any? = editor.get(this)

    val drawable = ContextCompat.getDrawable(context, cursorDrawableRes1)
    // With a layered cursor only layer 1 is tinted, so layer 0 keeps its own colour.
    if (drawable is LayerDrawable && drawable.numberOfLayers > 1) {
        val drawableForeground = drawable.getDrawable(1)
        drawableForeground?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    } else {
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    // The editor field holds two cursor drawables; the same tinted instance fills both slots.
    val drawableArray = arrayOf<Drawable?>(drawable, drawable)

    val drawables = editorObject!!.javaClass.getDeclaredField("mCursorDrawable")
    drawables.isAccessible = true
    drawables.set(editorObject, drawableArray)
} catch (ignored: Exception) {
}

/**
 * Same reflective write as setCursorColor, without tinting; null is stored as given and errors are
 * swallowed.
 */
fun EditText.setCursorDrawable(drawable: Drawable?) = try {
    val editor = TextView::class.java.getDeclaredField("mEditor")
    editor.isAccessible = true
    val editorObject = editor.get(this)

    val drawableArray = arrayOf<Drawable?>(drawable, drawable)

    val drawables = editorObject!!.javaClass.getDeclaredField("mCursorDrawable")
    drawables.isAccessible = true
    drawables.set(editorObject, drawableArray)
} catch (ignored: Exception) {
}
