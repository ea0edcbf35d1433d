package com.zenbetor.vitotrol.activity.vitocharge;

import android.util.SparseArray;
import android.view.View;

/**
 * Per-view lookup cache for recycled list item views.
 */
public class ViewFinder {
    // Looks up a child view once and caches it in the parent's tag.
    public static <T extends View> T findCachedView(View view, int id) {
        // The tag must be null or a SparseArray, since any other tag object fails this cast.
        SparseArray<View> holderList = (SparseArray<View>) view.getTag();
        if (holderList == null) {
            holderList = new SparseArray<>();
            view.setTag(holderList);
        }
        View resView = holderList.get(id);
        // A null findViewById result is stored as null, so the lookup repeats on the next call.
        if (resView == null) {
            resView = view.findViewById(id);
            holderList.put(id, resView);
        }
        return (T) resView;
    }
}
