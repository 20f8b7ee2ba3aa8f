/*
 * A profile list row that displays the app version text. create inflates the row's layout for the
 * parent without attaching it, and each bindTo call writes the model's value into the version text
 * view.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.AppVersionItemModel
import com.calbelor.ui.view.recycler.ItemView

class ProfileAppVersionItemView(context: Context, attrs: AttributeSet) :
  ConstraintLayout(context, attrs),
  ItemView<AppVersionItemModel> {

  override fun bindTo(model: AppVersionItemModel) {
    // The value is shown exactly as given, with no formatting here.
    findViewById<TextView>(R.id.versionTextView).text = model.value
  }

  companion object {
    fun create(parent: ViewGroup): ProfileAppVersionItemView {
      // The cast relies on the layout's root element being this class.
      return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.hl_view_profile_item_app_version, parent, false) as ProfileAppVersionItemView
    }
  }
}
