/*
 * Both d overloads have empty bodies, so every call to them does nothing.
 */
package ru.cyvatix.screen.calendar.view;

final class Logr {

    public static void d(final String format, final Object... args) {
    }

    public static void d(final String message) {
    }
}
