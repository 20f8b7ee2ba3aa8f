/*
 * Animates a results list for RecyclerView. Added rows fade in while sliding up from half their
 * height until finishFirstAdd is called, and from one full width to the right after that. Removed
 * rows fade out. For a changed row the old holder is finished at once and the new one slides in
 * from the right. preAnimateAddImpl sets the start state and animateAddImpl runs the matching
 * animation; both branch on isFirstAdd, so the two match only if the flag is unchanged between
 * those calls.
 */
package ru.cyvatix.screen.results.adapters;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelia.ui.recycler.BaseItemAnimator;

public class CustomListItemAnimator extends BaseItemAnimator {

    private static final int ADD_ANIMATION_DURATION = 300;
    private static final int REMOVE_ANIMATION_DURATION = 200;

    private Interpolator outInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator inInterpolator = new DecelerateInterpolator();
    /**
     * When false, add and remove durations become 0 and the add start state is not applied, so
     * rows appear and vanish without visible motion.
     */
    private boolean animate = true;
    /**
     * Starts true and only ever goes to false through finishFirstAdd; nothing here sets it back.
     */
    private boolean isFirstAdd = true;


    public void finishFirstAdd() {
        isFirstAdd = false;
    }

    public void setAnimationsEnabled(boolean enabled) {
        this.animate = enabled;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {

        // The old holder is reported finished straight away with no animation, so only the new
        // holder moves.
        dispatchChangeFinished(oldHolder, true);

        animateChange(newHolder);

        // Returning true tells RecyclerView that an animation was scheduled for this change.
        return true;
    }

    @Override
    public long getAddDuration() {
        // A zero duration also applies to animateChange and the remove animation, since they read
        // their durations from these getters.
        if (!animate) return 0;
        return ADD_ANIMATION_DURATION;
    }

    @Override
    public long getRemoveDuration() {
        if (!animate) return 0;
        return REMOVE_ANIMATION_DURATION ;
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        if (!animate) return;

        if (isFirstAdd) {
            prepareToFirstAdd(holder);
        } else {
            prepareToNextAdd(holder);
        }
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        if (isFirstAdd) {
            animateFirstAdd(holder);
        } else {
            animateNextAdd(holder);
        }
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(outInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    private void prepareToFirstAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0);
        // The integer division happens before the cast, so a height of 101 gives an offset of 50
        // pixels.
        holder.itemView.setTranslationY((float) (holder.itemView.getHeight() / 2));
    }

    private void prepareToNextAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0);
        // The row starts one full width to the right, outside its own bounds.
        holder.itemView.setTranslationX(holder.itemView.getWidth());
    }

    private void animateFirstAdd(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .alpha(1)
                .translationY(0)
                .setDuration(getAddDuration())
                .setInterpolator(inInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    private void animateNextAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(inInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    private void animateChange(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0);
        holder.itemView.setTranslationX(holder.itemView.getWidth());
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(inInterpolator)
                .setListener(new DefaultChangedVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    // Only the first items get a staggered delay; later ones appear at once
    @Override
    protected long getAddDelay(RecyclerView.ViewHolder holder) {
        // A holder without an adapter position reports -1, which is below 10, so it still takes
        // the base delay.
        final int position = holder.getAdapterPosition();
        if (position < 10) {
            return super.getAddDelay(holder);
        }
        return 0;
    }

}
