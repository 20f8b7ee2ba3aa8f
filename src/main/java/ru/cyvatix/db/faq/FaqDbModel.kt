package ru.cyvatix.db.faq

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A question of the FAQ kept on the device, with its category (id and name).
 */
@DatabaseTable
class FaqDbModel(
    @DatabaseField(generatedId = true) val id: Int? = null,
    @DatabaseField(columnName = "category") val category: String = "",
    @DatabaseField(columnName = "categoryName") val categoryName: String = "",
    @DatabaseField(columnName = "question") val question: String = "",
    @DatabaseField(columnName = "answer") val answer: String = ""
)
