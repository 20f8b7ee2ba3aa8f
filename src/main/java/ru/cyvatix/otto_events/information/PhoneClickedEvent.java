/*
 * Event object that carries one phone string.
 */
package ru.cyvatix.otto_events.information;

public class PhoneClickedEvent {
    private String phone;

    public PhoneClickedEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
