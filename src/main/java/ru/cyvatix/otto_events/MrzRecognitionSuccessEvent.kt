package ru.cyvatix.otto_events

import ru.cyvatix.db.objects.PersonalInfo

/**
 * The document's machine readable zone was read into [personalInfoBuilder].
 */
class MrzRecognitionSuccessEvent(val personalInfoBuilder: PersonalInfo.Builder)
