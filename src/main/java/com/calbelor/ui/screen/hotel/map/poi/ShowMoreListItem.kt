/*
 * Toggle row for a group; segmentId holds that group's poi id.
 */
package com.calbelor.ui.screen.hotel.map.poi

class ShowMoreListItem(val segmentId: String, val text: String)
