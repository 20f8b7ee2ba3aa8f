/*
 * Pairs each entry with a readable display name and an Android package id, so one entry supplies
 * both a label and the identifier the platform uses for an installed app.
 */
package ru.cyvatix.constants

enum class ExternalApplication(val appName: String, val packageId: String) {
    AEROFLOT("Aeroflot", "ru.aeroflot"),
    EMIRATES("Emirates", "com.emirates.ek.android"),
    FACEBOOK_MESSENGER("Facebook Messenger", "com.facebook.orca"),
    FACEBOOK_MESSENGER_LITE("Facebook Messenger Lite", "com.facebook.mlite"),
    LINE("Line", "jp.naver.line.android"),
    ODNOKLASSNIKI("Odnoklassniki", "ru.ok.android"),
    S7("S7", "ru.s7.android"),
    TWITTER("Twitter", "com.twitter.android"),
    VKARMANE("VKarmane", "me.vkarmane"),
    VKONTAKTE("VKontakte", "com.vkontakte.android"),
    WECHAT("WeChat", "com.tencent.mm")
}
