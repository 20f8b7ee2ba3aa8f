/*
 * Describes a sort setting that can be reset, reports whether it is untouched, and exposes its
 * current type plus an Observable of type changes. The types form a sealed, serializable
 * hierarchy.
 */
package com.calbelor.core.filters

import io.reactivex.Observable
import java.io.Serializable

interface Sort {

    fun reset()

    fun inInitialState(): Boolean

    fun observeSortType(): Observable<Type>

    sealed class Type : Serializable {

        // readResolve returns the singleton, so Java deserialization never leaves a second
        // instance and equality checks still match.
        object ByTrendingSpeed : Type() {
            private fun readResolve(): Any = ByTrendingSpeed
        }

        object ByRating : Type() {
            private fun readResolve(): Any = ByRating
        }

        object ByDiscount : Type() {
            private fun readResolve(): Any = ByDiscount
        }

        object ByPrice : Type() {
            private fun readResolve(): Any = ByPrice
        }

        object ByRank : Type() {
            private fun readResolve(): Any = ByRank
        }

        object ByReviewsCount : Type() {
            private fun readResolve(): Any = ByReviewsCount
        }

        // As a plain class, ByDistance compares by identity, so two instances with the same target
        // are not equal.
        class ByDistance(val distanceTarget: DistanceTarget) : Type()
    }

    var type: Type
}
