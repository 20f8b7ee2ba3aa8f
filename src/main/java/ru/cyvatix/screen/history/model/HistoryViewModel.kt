/*
 * Holds the list of history entries shown on the history screen.
 */
package ru.cyvatix.screen.history.model

class HistoryViewModel(val historyItems: List<HistoryViewModelItem>)
