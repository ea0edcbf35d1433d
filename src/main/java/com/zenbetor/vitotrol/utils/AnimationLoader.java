/*
 * Loads view animations from resources and, when the static flag is set, sets the repeat count of
 * the loaded animation and each nested child to zero, so every part plays once.
 */
package com.zenbetor.vitotrol.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

/***
 * This class loads animation by resource with zero repeat count, if flag clearRepeats is set.
 */
public class AnimationLoader {
    private static boolean clearRepeats = false;

    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        Animation animation = AnimationUtils.loadAnimation(context, id);
        if (clearRepeats) {
            clearRepeat(animation);
        }

        return animation;
    }

    /**
     * Recurses into AnimationSet children, so a set nested inside another set also gets a repeat
     * count of zero at every level.
     */
    private static void clearRepeat(Animation animation) {
        animation.setRepeatCount(0);
        if (animation instanceof AnimationSet) {
            for (Animation child: ((AnimationSet)animation).getAnimations()) {
                clearRepeat(child);
            }
        }
    }
}
