package ru.cyvatix.screen.profile.router;

import android.view.View;
import android.view.ViewGroup;

import ru.cyvatix.repositories.support_contacts.model.SupportContact;

/**
 * Navigation between the screens shown inside the profile's screen container; ProfileFragment
 * implements it.
 */
public interface ProfileScreenRouter {

    ViewGroup getScreenContainer();

    void replaceScreen(View screen);

    void replaceScreenToRoot(View screen);

    void openSupportScreen();

    void openSocialNetworkLink(String link);

    /**
     * Takes both the newly chosen support contact and the one used before it.
     */
    void openResendSupportMessageDialog(SupportContact currentContact, SupportContact prevContact);
}
