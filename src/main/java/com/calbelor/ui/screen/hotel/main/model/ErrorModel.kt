/*
 * Singleton Model subclass that declares no properties of its own.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model

object ErrorModel : Model()
