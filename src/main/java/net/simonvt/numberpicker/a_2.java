/*
 * Exposes a number picker to accessibility services as a root node with up to three virtual
 * children: 1 for the next value, 2 for the input text and 3 for the previous value.
 * createAccessibilityNodeInfo builds nodes on demand, and findAccessibilityNodeInfosByText matches
 * their text. performAction handles focus, click and scroll requests, changes the value through
 * the picker and sends events. Field d records which virtual view holds accessibility focus, and
 * every node builder reads it, so a node built after performAction always offers the focus action
 * that fits the current state. Buttons 1 and 3 appear and send events only while the value can
 * still move in their direction.
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class for managing virtual view tree rooted at a number picker.
 * Virtual view ids: 1 is the increment button, 2 the input text, 3 the decrement button.
 */
class a_2 extends AccessibilityNodeProvider {
    /**
     * The picker whose size, state and value every node and action reads.
     */
    final NumberPicker a;

    /** Temporary rectangle to minimize object creation. */
    private final Rect b = new Rect();

    /** Temporary array to minimize object creation. */
    private final int[] c = new int[2];

    /** The identifier of the virtual view that has accessibility focus. */
    private int d = Integer.MIN_VALUE;

    a_2(NumberPicker picker) {
        this.a=picker;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // View.NO_ID asks for the root node, ids 1 to 3 give the virtual children, and any other
        // id is left to the base class.
        switch (virtualViewId) {
            case View.NO_ID:{
                return a(
                        a.getScrollX(), a.getScrollY(),
                        a.getScrollX() + (a.getRight() - a.getLeft()),
                        a.getScrollY() + (a.getBottom() - a.getTop()));
            }
            case 1: {
                // Node 1 spans the full width from a.aa - a.S down to the bottom of the visible
                // area. Its label is the next value's text, which is null when there is no next
                // value.
                String text = e();
                return a(
                        1, text, a.getScrollX(),
                        a.aa - a.S, a.getScrollX() +
                        (a.getRight() - a.getLeft()), a.getScrollY() +
                        (a.getBottom() - a.getTop()));
            }
            case 2: {
                // Node 2 comes from a.d's own node, with the picker and id 2 set as its source.
                return a();
            }
            case 3: {
                String text = d();
                // Node 3 spans the full width from the top of the visible area down to a.W + a.S,
                // labelled with the previous value's text.
                return a(
                        3, text, a.getScrollX(), a.getScrollY(),
                        a.getScrollX() + (a.getRight() - a.getLeft()),
                        a.W + a.S);
            }
        }
        return super.createAccessibilityNodeInfo(virtualViewId);
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String searched,
                                                                             int virtualViewId) {
        // Null or empty search text yields no matches.
        if (TextUtils.isEmpty(searched)) {
            return Collections.emptyList();
        }

        // The search and the node text are both lowercased in the default locale, so matching
        // ignores case; for example, "Ap" finds the label "april".
        String searchedLowerCase = searched.toLowerCase();
        List<AccessibilityNodeInfo> result = new ArrayList<>();
        switch (virtualViewId) {
            case View.NO_ID: {
                // A search on the root checks 3, 2 and then 1, so matches are listed in that
                // order.
                a(searchedLowerCase, 3,
                        result);
                a(searchedLowerCase, 2, result);
                a(searchedLowerCase, 1,
                        result);
                return result;
            }
            case 3:
            case 2:
            case 1: {
                a(searchedLowerCase, virtualViewId, result);
                return result;
            }
        }
        // Ids outside the picker's own nodes go to the base class search.
        return super.findAccessibilityNodeInfosByText(searched, virtualViewId);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        switch (virtualViewId) {
            case View.NO_ID: {
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                        // Focus on the root is granted only when the root does not already hold
                        // it; a repeated request returns false. Once d is View.NO_ID, no child
                        // matches d, so every child node offers focus again.
                        if (d != virtualViewId) {
                            d = virtualViewId;
                            // The root is the picker itself, so the picker's own focus action is
                            // invoked.
                            a.performAccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                        if (d == virtualViewId) {
                            d = Integer.MIN_VALUE;
                            a.performAccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                        // Forward scrolling is accepted under the same condition that makes the
                        // root advertise SCROLL_FORWARD; for example, it is refused at the maximum
                        // value unless the wheel wraps.
                        if (a.isEnabled() && (a.getWrapSelectorWheel() ||
                                a.getValue() < a.getMaxValue())) {
                            a.changeValueByOne(true);
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                        // Backward scrolling mirrors forward scrolling against the minimum value.
                        if (a.isEnabled() && (a.getWrapSelectorWheel() ||
                                a.getValue() > a.getMinValue())) {
                            a.changeValueByOne(false);
                            return true;
                        }
                    } return false;
                }
            } break;
            // Every action for node 2 returns inside the inner switch, so control never falls
            // through to case 1. Actions not listed go to a.d's own performAccessibilityAction.
            case 2: {
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_FOCUS: {
                        // Input focus is requested only while the picker is enabled and a.d does
                        // not already have it.
                        if (a.isEnabled() && !a.d.isFocused()) {
                            return a.d.requestFocus();
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS: {
                        if (a.isEnabled() && a.d.isFocused()) {
                            a.d.clearFocus();
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_CLICK: {
                        if (a.isEnabled()) {
                            a.b();
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                        if (d != virtualViewId) {
                            d = virtualViewId;
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                            // After the focus change, a.d is redrawn rather than a region of the
                            // picker.
                            a.d.invalidate();
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                        if (d == virtualViewId) {
                            d = Integer.MIN_VALUE;
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            a.d.invalidate();
                            return true;
                        }
                    } return false;
                    default:
                        return a.d.performAccessibilityAction(action, arguments);
                }
            }
            case 1: {
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_CLICK: {
                        if (a.isEnabled()) {
                            // A click on node 1 raises the value by one, then reports a
                            // TYPE_VIEW_CLICKED event from node 1.
                            a.changeValueByOne(true);
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_CLICKED);
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                        if (d != virtualViewId) {
                            d = virtualViewId;
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                            // Redraws the picker from a.aa down to its bottom edge rather than the
                            // whole view.
                            a.invalidate(0, a.aa,
                                    a.getRight(), a.getBottom());
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                        if (d == virtualViewId) {
                            d = Integer.MIN_VALUE;
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            a.invalidate(0, a.aa,
                                    a.getRight(), a.getBottom());
                            return true;
                        }
                    } return false;
                    default:
                        // Node 1 handles no other actions and returns false instead of falling
                        // through to the base class.
                        return false;
                }
            }
            case 3: {
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_CLICK: {
                        if (a.isEnabled()) {
                            // virtualViewId is 3 here, so increment is false and the click lowers
                            // the value by one.
                            boolean increment = (virtualViewId == 1);
                            a.changeValueByOne(increment);
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_CLICKED);
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                        if (d != virtualViewId) {
                            d = virtualViewId;
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                            // Redraws only the band from the top of the picker down to a.W.
                            a.invalidate(0, 0, a.getRight(),
                                    a.W);
                            return true;
                        }
                    } return false;
                    case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                        if (d == virtualViewId) {
                            d = Integer.MIN_VALUE;
                            a(virtualViewId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            a.invalidate(0, 0, a.getRight(),
                                    a.W);
                            return true;
                        }
                    } return false;
                    default:
                        return false;
                }
            }
        }
        // Root actions not handled above, and ids the picker does not own, reach the base class.
        return super.performAction(virtualViewId, action, arguments);
    }

    /** Sends an accessibility event of the given type for a virtual view. */
    public void a(int virtualViewId, int eventType) {
        // Events for buttons 1 and 3 are skipped when the value cannot move that way, matching
        // when the root lists them as children. Other ids send nothing.
        switch (virtualViewId) {
            case 1:
                if (c()) {
                    String label = e();
                    a(virtualViewId, eventType, label);
                }
                break;
            case 3:
                if (b()) {
                    String label = d();
                    a(virtualViewId, eventType, label);
                }
                break;
            case 2:
                a(eventType);
                break;
        }
    }

    /** Sends an accessibility event for the input text. */
    private void a(int eventType) {
        AccessibilityManager manager = (AccessibilityManager)
                a.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Events are built and sent only while accessibility is enabled; otherwise the call does
        // nothing.
        if (manager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
            // The event takes its content from a.d and is then given the picker with id 2 as its
            // source, so it is reported as coming from the virtual input text.
            a.d.onInitializeAccessibilityEvent(event);
            a.d.onPopulateAccessibilityEvent(event);
            event.setSource(a, 2);
            a.requestSendAccessibilityEvent(a, event);
        }
    }

    /** Sends an accessibility event for a virtual button with the given label. */
    private void a(int virtualViewId, int eventType, String label) {
        AccessibilityManager manager = (AccessibilityManager)
                a.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
            // The button event carries the Button class name, the label and the picker's enabled
            // state, with the picker and the virtual id as its source.
            event.setClassName(Button.class.getName());
            event.setPackageName(a.getContext().getPackageName());
            event.getText().add(label);
            event.setEnabled(a.isEnabled());
            event.setSource(a, virtualViewId);
            a.requestSendAccessibilityEvent(a, event);
        }
    }

    /** Adds the node of the given virtual view to the result if its text contains the search. */
    private void a(String searchedLowerCase,
                                                                int virtualViewId, List<AccessibilityNodeInfo> outResult) {
        // Buttons are matched on their value label; a null label from d() or e() never matches.
        switch (virtualViewId) {
            case 3:
            case 1:
                String searchedContentDescription =
                        virtualViewId == 1
                        ? e()
                        : d();
                if (!TextUtils.isEmpty(searchedContentDescription) && searchedContentDescription
                        .toString().toLowerCase().contains(searchedLowerCase)) {
                    // The node is built fresh through createAccessibilityNodeInfo, so it reflects
                    // the current focus and enabled state.
                    outResult.add(createAccessibilityNodeInfo(virtualViewId));
                }
                return;
            case 2:
                // Node 2 matches on a.d's text, and at most one node is added for it.
                CharSequence text = a.d.getText();
                if (!TextUtils.isEmpty(text) &&
                        text.toString().toLowerCase().contains(searchedLowerCase)) {
                    outResult.add(createAccessibilityNodeInfo(2));
                    return;
                }
                text = a.d.getText();
                if (!TextUtils.isEmpty(text) &&
                        text.toString().toLowerCase().contains(searchedLowerCase)) {
                    outResult.add(createAccessibilityNodeInfo(2));
                    return;
                }
                break;
        }
    }

    /** Creates the node for the input text. */
    private AccessibilityNodeInfo a() {
        AccessibilityNodeInfo info = a.d.createAccessibilityNodeInfo();
        info.setSource(a, 2);
        // The focus actions follow d: a node offers ACCESSIBILITY_FOCUS when it is not focused and
        // CLEAR_ACCESSIBILITY_FOCUS when it is, never both.
        if (d != 2) {
            info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }
        if (d == 2) {
            info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        }
        return info;
    }

    /** Creates the node for a virtual button with the given text and bounds. */
    private AccessibilityNodeInfo a(int virtualViewId, String text,
                                                              int left, int top, int right, int bottom) {
        AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain();
        nodeInfo.setClassName(Button.class.getName());
        nodeInfo.setPackageName(a.getContext().getPackageName());
        nodeInfo.setSource(a, virtualViewId);
        nodeInfo.setParent(a);
        nodeInfo.setText(text);
        // Clickable and long-clickable are always set, but ACTION_CLICK is added only while the
        // picker is enabled.
        nodeInfo.setClickable(true);
        nodeInfo.setLongClickable(true);
        nodeInfo.setEnabled(a.isEnabled());
        Rect boundsInParent = this.b;
        // The shared rectangle is first set to the parent bounds, then offset by the picker's
        // screen location to give the screen bounds; for example, bounds (0, 0, 100, 50) on a
        // picker at screen (20, 300) become (20, 300, 120, 350).
        boundsInParent.set(left, top, right, bottom);
        nodeInfo.setBoundsInParent(boundsInParent);
        int[] locationOnScreen = this.c;
        a.getLocationOnScreen(locationOnScreen);
        boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
        nodeInfo.setBoundsInScreen(boundsInParent);

        if (d != virtualViewId) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }
        if (d == virtualViewId) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        }
        if (a.isEnabled()) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
        return nodeInfo;
    }

    /** Creates the node for the picker itself with its virtual children. */
    private AccessibilityNodeInfo a(int left, int top, int right, int bottom) {
        AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain();
        nodeInfo.setClassName(NumberPicker.class.getName());
        nodeInfo.setPackageName(a.getContext().getPackageName());
        nodeInfo.setSource(a);
        Rect boundsInParent = this.b;
        // The root bounds arrive from the NO_ID case as the scroll offset plus the view's width
        // and height, and are turned into screen bounds the same way as for the buttons.
        boundsInParent.set(left, top, right, bottom);
        nodeInfo.setBoundsInParent(boundsInParent);
        int[] locationOnScreen = this.c;
        a.getLocationOnScreen(locationOnScreen);
        boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
        nodeInfo.setBoundsInScreen(boundsInParent);

        // Children go in the order 3, 2, 1, with 3 only when the value can decrease and 1 only
        // when it can increase; for example, at the maximum value without wrapping, child 1 is
        // left out.
        if (b()) {
            nodeInfo.addChild(a, 3);
        }
        nodeInfo.addChild(a, 2);
        if (c()) {
            nodeInfo.addChild(a, 1);
        }

        // The parent is whatever the picker reports as its accessibility parent, cast to View.
        nodeInfo.setParent((View) a.getParentForAccessibility());
        nodeInfo.setEnabled(a.isEnabled());
        nodeInfo.setScrollable(true);

        // The root compares d with View.NO_ID, which differs from the MIN_VALUE that means no
        // focus, so the root shows as focused only after its own focus action.
        if (d != View.NO_ID) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }
        if (d == View.NO_ID) {
            nodeInfo.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        }
        if (a.isEnabled()) {
            // The scroll actions use the same limits as b() and c() and as the scroll handling in
            // performAction.
            if (a.getWrapSelectorWheel() || a.getValue() < a.getMaxValue()) {
                nodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            }
            if (a.getWrapSelectorWheel() || a.getValue() > a.getMinValue()) {
                nodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
            }
        }

        return nodeInfo;
    }

    /** Whether the value can be decremented. */
    private boolean b() {
        // With wrapping on, a decrement is always possible regardless of the bounds.
        return a.getWrapSelectorWheel() || a.getValue() > a.getMinValue();
    }

    /** Whether the value can be incremented. */
    private boolean c() {
        return a.getWrapSelectorWheel() || a.getValue() < a.getMaxValue();
    }

    /** Text of the previous value, or null if there is none. */
    private String d() {
        // Takes a.p minus one, passes it through a.c when a.O is set, and returns null when the
        // result is below a.n_2. Otherwise the text comes from a.e(value) when a.m_2 is null, or
        // from a.m_2 at offset value - a.n_2; for example, with a.n_2 = 1 and value 3 it is the
        // entry at index 2.
        int value = a.p;
        value--;
        if (a.O) {
            value = a.c(value);
        }
        return value >= a.n_2 ? a.m_2 == null ? a.e(value)
                : a.m_2[value - a.n_2] : null;
    }

    /** Text of the next value, or null if there is none. */
    private String e() {
        // Mirrors d() with a.p plus one and the upper bound a.o_2; for example, a.p equal to a.o_2
        // with a.O unset gives a value past the bound, and so null.
        int value = a.p;
        value++;
        if (a.O) {
            value = a.c(value);
        }
        return value <= a.o_2 ? a.m_2 == null ? a.e(value)
                : a.m_2[value - a.n_2] : null;
    }
}
