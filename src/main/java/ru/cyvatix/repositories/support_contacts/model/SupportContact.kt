/*
 * Lists the contacts support can offer. Social contacts carry a url through Linkable, while email
 * has no url and is a single object.
 */
package ru.cyvatix.repositories.support_contacts.model

sealed class SupportContact(val code: String) {
    interface Linkable {
        val url: String
    }

    class VK(override val url: String) : SupportContact("vk"), Linkable
    /**
     * Its code is "fb", unlike the "facebook" code in Metadata.
     */
    class FACEBOOK(override val url: String) : SupportContact("fb"), Linkable
    object EMAIL : SupportContact("email")
}
