package com.zenbetor.vitotrol.fragment;

import android.app.Fragment;

/**
 * The overlay that the splash and home screens add over their container in Plus builds
 * (FragmentNavigator.addFragment, no back-stack entry). The first commit holds no content for it,
 * so it adds no view of its own and leaves the screen under it as it is.
 */
public class VicareOverlayFragment extends Fragment {
}
