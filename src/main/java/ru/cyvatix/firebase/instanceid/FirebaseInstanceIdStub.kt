package ru.cyvatix.firebase.instanceid

/**
 * SDK builds do not register for pushes, so they never have a token.
 */
class FirebaseInstanceIdStub : FirebaseInstanceIdInterface {

    /**
     * Always null, so no push registration can send a token.
     */
    override fun token(): String? = null
}
