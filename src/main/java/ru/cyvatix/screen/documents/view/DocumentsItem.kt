/*
 * Models each row the documents list can show: a person's document, or one of four fixed header,
 * help and button rows.
 */
package ru.cyvatix.screen.documents.view

import ru.cyvatix.db.objects.PersonalInfo

sealed class DocumentsItem {
    data class Document(
        val name: String,
        val surname: String,
        val documentType: PersonalInfo.DocumentType,
        val id: Int,
        val documentNumber: String?
    ) : DocumentsItem()

    object NotAuthorized : DocumentsItem()
    object NotRegistered : DocumentsItem()
    object Help : DocumentsItem()
    object CreateDocument : DocumentsItem()
}
