/*
 * Holds four animation resource ids for opening and closing a screen; the constructor gives the
 * close pair the same enter and exit ids as the open pair.
 */
package ui.anim;

import androidx.annotation.AnimRes;

public final class AnimationPair {
    public AnimationPair(@AnimRes int enterAnimRes, @AnimRes int exitAnimRes) {
        this.openEnterAnim = enterAnimRes;
        this.openExitAnim = exitAnimRes;
        this.closeEnterAnim = enterAnimRes;
        this.closeExitAnim = exitAnimRes;
    }

    @AnimRes
    public final int openEnterAnim;
    @AnimRes
    public final int openExitAnim;
    @AnimRes
    public final int closeEnterAnim;
    @AnimRes
    public final int closeExitAnim;
}
