package ru.cyvatix.screen.searchform.events

/**
 * Posted when a block (place or date) of a complex route segment is tapped: the segment's index
 * and the block's type.
 */
class OpenJawBlockClickedEvent(val segmentIndex: Int, val blockType: Int)
