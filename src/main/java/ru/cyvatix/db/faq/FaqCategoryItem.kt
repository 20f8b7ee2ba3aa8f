/*
 * Pairs an FAQ category id with its name; data-class equality lets duplicate pairs collapse.
 */
package ru.cyvatix.db.faq

data class FaqCategoryItem(
    val id: String,
    val name: String
)
