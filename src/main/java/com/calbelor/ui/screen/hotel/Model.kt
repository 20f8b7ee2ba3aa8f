package com.calbelor.ui.screen.hotel

/**
 * Base of the hotel screen's state models: the segment models listed on the hotel screen, the
 * loading and error states, and the browser's states.
 */
abstract class Model
