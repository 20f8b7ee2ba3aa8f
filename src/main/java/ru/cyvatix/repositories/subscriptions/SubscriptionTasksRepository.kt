package ru.cyvatix.repositories.subscriptions

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * Subscription changes that are running right now (subscribing, unsubscribing, marking as read),
 * so screens can show a progress state for a ticket or direction until the task is removed.
 * Thread-safe; tasks live in memory only.
 */
@Singleton
class SubscriptionTasksRepository @Inject constructor() {

    /**
     * Guarded by its own monitor; every access below synchronizes on it. Being a list, it can hold
     * the same task twice.
     */
    private val tasks = mutableListOf<SubscriptionTask>()

    /** Creates a task of [taskType] (a SubscriptionTask code) for the ticket or direction [id] and adds it. */
    fun createAndAddTask(taskType: Int, id: String, source: String, referenceScreen: String?): SubscriptionTask =
        SubscriptionTask(taskType, id, source, referenceScreen).also { addTask(it) }

    fun addTask(task: SubscriptionTask) {
        synchronized(tasks) { tasks.add(task) }
    }

    fun removeTask(task: SubscriptionTask) {
        // Removes one entry equal to the task, the first match, so a task added twice needs two
        // removals.
        synchronized(tasks) { tasks.remove(task) }
    }

    /** Whether a task of [taskType] is running for the ticket or direction [id]. */
    fun hasSubscriptionTask(id: String?, taskType: Int): Boolean =
        synchronized(tasks) { tasks.any { it.id == id && it.taskType == taskType } }
}
