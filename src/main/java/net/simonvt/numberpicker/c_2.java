package net.simonvt.numberpicker;

/** Changes the picker's value by one and posts itself again after the picker's update interval. */
class c_2 implements Runnable {
    final NumberPicker a;
    private boolean b;

    c_2(NumberPicker picker) {
        this.a=picker;
    }

    /**
     * Sets the direction used by every later run.
     */
    final void a(boolean increment) {
        this.b = increment;
    }

    @Override
    public void run() {
        a.changeValueByOne(b);
        // Reposts itself after a.t, so it keeps stepping until it is removed from the picker's
        // queue.
        a.postDelayed(this, a.t);
    }
}
