package ru.cyvatix.api.explore.vsepoka.objects

/**
 * Airlines of the ticket: IATA code to airline name.
 */
class Airlines : LinkedHashMap<String, String>()
