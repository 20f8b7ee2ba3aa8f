/*
 * Shows a modal progress dialog that the user cannot dismiss, with a message and an animated
 * activity indicator that can be hidden. `create` puts the message into the arguments bundle, and
 * `onCreate` reads it back into `message` before `onCreateView` puts it on the text view. The back
 * key is taken by the dialog and passed to the host activity's `onBackPressed`. A caller's dismiss
 * listener runs before the base dismiss handling. The fragment instance is retained across
 * configuration changes.
 */
package ru.cyvatix.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.BaseDialogFragment;
import ru.cyvatix.ui.views.ActivityIndicatorAnimatedView;

public class ProgressDialogWindow extends BaseDialogFragment {
    public static final String ARG_MESSAGE = "arg_message";
    private TextView tvMessage;
    private ActivityIndicatorAnimatedView activityIndicator;
    private DialogInterface.OnDismissListener onDismissListener;
    private String message;

    /**
     * Static flag shared by every instance and read only in `onCreateView`, so changing it affects
     * views created afterwards; `INVISIBLE` hides the indicator but keeps its layout space.
     */
    @VisibleForTesting
    public static boolean showActivityIndicator = true;

    /**
     * The message travels in the arguments bundle so that a recreated fragment can read it again;
     * a null message leaves the text view with its layout text.
     */
    public static ProgressDialogWindow create(String message) {
        ProgressDialogWindow progressDialogWindow = new ProgressDialogWindow();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        progressDialogWindow.setArguments(args);
        return progressDialogWindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance works together with `onDestroyView`, which stops the dialog from
        // being dismissed when its view is torn down.
        setRetainInstance(true);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        // Touches outside the dialog and back presses do not cancel it; back is handled by the key
        // listener in `onCreateView` instead.
        setCancelable(false);
        loadArguments();
    }

    /**
     * Saves nothing, and `super` is not called, so the base class adds nothing to `outState`
     * either.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_progress, container, false);
        tvMessage = contentView.findViewById(R.id.tvMessage);
        if (message != null) {
            tvMessage.setText(message);
        }
        activityIndicator = contentView.findViewById(R.id.progressBar);
        if (!showActivityIndicator) {
            activityIndicator.setVisibility(View.INVISIBLE);
        }
        final ProgressDialogWindow window = this;
        // Returns true for both the down and the up back events, so the dialog never acts on back
        // itself; the activity gets one `onBackPressed` per press, on release. With no activity
        // attached it returns false and normal handling applies.
        getDialog().setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && window.getActivity() != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    window.getActivity().onBackPressed();
                }
                return true;
            }
            return false;
        });
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message stops the base teardown from dismissing the retained dialog
        // during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * The listener is held only in this field, not in the arguments bundle.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the base class finishes the dismissal.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    /**
     * With no arguments set, `message` stays null and the layout text is kept.
     */
    private void loadArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString(ARG_MESSAGE);
        }
    }
}
