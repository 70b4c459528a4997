/*
 * When the animator it is attached to finishes, detaches the holder's content view from the
 * holder's container, so the view leaves the layout only after the animation has played.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syravel.lib_syravel_base.widget.adlibrary.AdViewHolder;

public class RemoveViewListener extends AnimatorListenerAdapter {

    public final AdViewHolder holder;

    public RemoveViewListener(SpringAnimator springAnimator, AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.container.removeView(holder.contentView);
    }
}
