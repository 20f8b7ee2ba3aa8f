/*
 * Plays a Lottie animation once and then closes with RESULT_OK and a fade transition. The
 * companion create starts it for a result from another activity, which receives it under request
 * code 44.
 */
package ru.cyvatix.screen.initial.di

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView

import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

class LaunchAnimationActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		// On phones portrait is locked before super.onCreate, ahead of the layout being set.
		if (AndroidUtils.isPhone(this)) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_launch_anim)
		val lottieView = findViewById<LottieAnimationView>(R.id.lottieView)
		lottieView.playAnimation()
		lottieView.addAnimatorListener(object: AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				// The result is set before finish so that the caller receives RESULT_OK.
				setResult(RESULT_OK)
				finish()
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
			}
		})
	}

	companion object {

		fun create(from: Activity) {
			val intent = Intent(from, LaunchAnimationActivity::class.java)
			from.startActivityForResult(intent, 44)
			from.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
		}
	}
}
