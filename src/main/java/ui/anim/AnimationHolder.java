/*
 * Lazily builds one AnimationPair from the picture library's enter and exit animations and returns
 * that same instance on later calls.
 */
package ui.anim;

import com.luck.picture.lib.R;

public final class AnimationHolder {
    public AnimationPair animations;

    public final AnimationPair getAnimations() {
        if (this.animations == null) {
            this.animations = new AnimationPair(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
        }
        return this.animations;
    }
}
