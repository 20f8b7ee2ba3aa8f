/*
 * Resolves the activity that hosts a view, and returns null when the view has no context.
 */
package ru.cyvatix.screen.common.activityprovider;

import android.view.View;

import ru.cyvatix.ui.activity.BaseActivity;
import ru.cyvatix.utils.AndroidUtils;

public class ViewBaseActivityProvider implements BaseActivityProvider {

    private View view;

    public ViewBaseActivityProvider(View view) {
        this.view = view;
    }

    @Override
    public BaseActivity getActivity() {
        if (view.getContext() == null) {
            return null;
        }
        // The cast requires that the activity found from the context is a BaseActivity.
        return (BaseActivity) AndroidUtils.activityFrom(view.getContext());
    }

}
