/*
 * A single stateless Model that BasicModelCombiner places in the main recycler slot.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model

object LoadingModel: Model()
