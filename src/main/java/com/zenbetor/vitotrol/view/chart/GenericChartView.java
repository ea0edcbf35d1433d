/*
 * Chart view that keeps a DataSeries and paints it with four renderers: a title, a y axis, the
 * bars and date labels under the bars. Setters that change the series or styles mark the view
 * dirty. The next draw or selection then tells every registered listener through onChartUpdated,
 * once per batch of changes. handleTouch maps a touch point to a bar and broadcasts the chosen
 * index to the listeners. A ChartRange sets the bar count and calendar field that the bar and date
 * renderers share.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Custom view used to display Histogram
 *
 */
public class GenericChartView extends View {

    /**
     * Created once in the constructor. axisRenderer, barRenderer and labelRenderer are also
     * registered as listeners; calendarRenderer is not.
     */
    private final DateAxisRenderer calendarRenderer;
    private final TitleRenderer labelRenderer;
    private final AdditiveBarRenderer barRenderer;
    private final YAxisRenderer axisRenderer;
    /**
     * Per-series style overrides keyed by series index; getSeriesStyle falls back to defaultStyle
     * where none is set.
     */
    final private SparseArray<ChartSeriesStyle> seriesStyles;

    private static final String TAG = GenericChartView.class.getSimpleName();

    /**
     * addListener keeps this list free of duplicates, and listeners are notified in insertion
     * order.
     */
    private List<ChartListener> listeners = new ArrayList<ChartListener>();

    private DataSeries statistics;

    private int titlePadding, labelsPadding;
    
    private Calendar referenceCalendar;

    /**
     * Set by markDirty and cleared by notifyListeners, so listeners hear of each batch of changes
     * once.
     */
    private boolean dirty = false;
    private ChartSeriesStyle defaultStyle;
    private ChartType chartType;

    /**
     * getStylesForSeries reuses and refills this list on each call, so lists handed out earlier
     * change along with it.
     */
    private List<ChartSeriesStyle> styles = new ArrayList<ChartSeriesStyle>();
    DragListener dragHandler;

    /**
     * Constructor used when inflating the view from XML
     */
    public GenericChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.titlePadding = context.getResources().getDimensionPixelOffset(R.dimen.ChartTitleVerticalPadding);
        this.labelsPadding = context.getResources().getDimensionPixelOffset(R.dimen.ChartLabelsVerticalPadding);
        this.chartType = ChartType.BarAdditive;
        this.axisRenderer = new YAxisRenderer(context, attrs, this);
        this.barRenderer = new AdditiveBarRenderer(context,this);
        setOnTouchListener( new ChartTouchListener(this));
        this.calendarRenderer = new DateAxisRenderer(context, attrs, this);
        this.labelRenderer = new TitleRenderer(context, attrs, this);
        addListener(axisRenderer);
        addListener(barRenderer);
        addListener(labelRenderer);

        final Resources resources = context.getResources();
        seriesStyles = new SparseArray<ChartSeriesStyle>(2);
        defaultStyle = new ChartSeriesStyle().withLineColor(resources.getColor(R.color.chart_selected))
        										.withTopColor(resources.getColor(R.color.chart_gradient_start))
        									  	.withBottomColor(resources.getColor(R.color.chart_gradient_end));

    }

    public void addListener(ChartListener listener) {
    	// contains uses equals, so adding the same listener twice has no effect.
    	if( !this.listeners.contains(listener) ) {
        	this.listeners.add(listener);
        }
	}
    
    public Calendar getReferenceCalendar() {
		return referenceCalendar;
	}

	public void setReferenceCalendar(Calendar referenceCalendar) {
		this.referenceCalendar = referenceCalendar;
		this.calendarRenderer.setCalendar(referenceCalendar);
	}

	public void setChartDateFormatter(ChartDateFormatter formatter) {
		this.labelRenderer.setLabelFormatter(formatter);

	}

	public void setChartStatistics(DataSeries statistics) {
    	// Compared by identity. The same series with changed contents does not mark the view
    	// dirty, so callers then need markDirty.
    	if( this.statistics != statistics ) {
    		this.statistics = statistics;
    		markDirty();
    	}
    }

	public DataSeries getChartStatistics() {
		return this.statistics;
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a series, the view logs an error and draws none of the chart.
        if( statistics == null ) {
        	AppLog.error(TAG, "No statistics added to display." +
                    " Use setChartStatistics() in parent View");
        	return;
        }

        // Listeners, including three of the renderers, update from pending changes before anything
        // is drawn.
        notifyListeners();

        // Draw title:
        labelRenderer.draw(this, canvas);

        // Draw Bars:
        float menuTop = labelRenderer.getTitleHeight()+titlePadding;
        axisRenderer.draw(this, canvas, 0, menuTop);

        menuTop = labelRenderer.getTitleHeight()+titlePadding;
        float menuLeft = axisRenderer.getAxisWidth();
        // Bars start to the right of the axis and below the title; the title height is also passed
        // as the right-hand inset.
        float menuRight = labelRenderer.getTitleHeight();

        barRenderer.drawBars(this, canvas, menuLeft, menuTop, menuRight);

        // Draw calendar labels:
        menuLeft = axisRenderer.getAxisWidth();
        // Labels go below the bottom of the bars plus the label padding, so the bars must be drawn
        // first.
        menuTop = barRenderer.getBarBottom()+labelsPadding;

        // The date renderer takes the area width, bar count and slot width that the bar renderer
        // used, so the labels line up with the bars.
        calendarRenderer.setBarWidth(barRenderer.getBarAreaWidth());
        calendarRenderer.setBarCount(barRenderer.getBarCount());
        calendarRenderer.setChartWidth(barRenderer.getSlotWidth());
        calendarRenderer.drawLabels(this, canvas, menuLeft, menuTop);

    }

    boolean handleTouch(MotionEvent event) {
        // Returns true when the point hits a bar, even one that is already selected.
        return selectValueAt((int) event.getX(),(int) event.getY());
    }

    private boolean selectValueAt(int x, int y) {
        int index = this.barRenderer.barIndexAt(x, y);
        // -1 means no bar at the point; touching the selected bar again sends nothing.
        if( index != -1 && index != this.barRenderer.getSelectedIndex()) {
            selectValue(index);
        } 
        return index != -1;
	}

	public void selectValue(int index) {
		// Pending data changes reach the listeners before the new index does.
		notifyListeners();
		for ( ChartListener listener : listeners) {
			listener.setValueSelected(index);
		}
        invalidate();
    }

	public void setDragHandler(DragListener draggingListener) {
		this.dragHandler = draggingListener;
	}
	
	public DragListener getDragHandler() {
		return this.dragHandler;
	}

	public void setRange(ChartRange chartRange) {
		int selectedIndex = this.barRenderer.getSelectedIndex();
		// A selection that fits the new range is kept; otherwise bar 0 is selected. With bar 20
		// selected, an 8-bar range moves the selection to 0.
		if( selectedIndex < 0 || selectedIndex >= chartRange.getCount() ) {
			selectValue(0);
		}
		calendarRenderer.setCalendarField( chartRange.getCalendarField() );
		applyRangeSize(chartRange.getCount());
	}

	private void applyRangeSize(int newRange) {
		barRenderer.setBarCount(newRange);
		calendarRenderer.setBarCount(newRange);
		invalidate();
	}

	public ChartSeriesStyle getSeriesStyle(int distributionSeriesIndex) {
		ChartSeriesStyle style = this.seriesStyles.get(distributionSeriesIndex);
		return  ( style == null)  ? defaultStyle : style;
	}

    public List<ChartSeriesStyle> getStylesForSeries() {
        styles.clear();
        if( statistics != null ) {
            // One style per series, either its override or the default; the list is empty when no
            // series is set.
            for(int i = 0; i < statistics.getSeriesCount(); i++) {
                styles.add(i, getSeriesStyle(i));
            }
        }
    	return styles;
	}

	public ChartType getChartType() {
		return chartType;
	}

    public void setDefaultStyle(ChartSeriesStyle style) {
        // Null is rejected, and setting the same instance again does not mark the view dirty.
        if( style == null ){
            throw new IllegalArgumentException("style can't be null");
        }
        if( defaultStyle != style) {
            defaultStyle = style;
            markDirty();
        }

    }

    public void setSeriesStyle(int index, ChartSeriesStyle style) {
    	// A null style removes the override so the default applies again; either way the view is
    	// marked dirty.
    	if( style == null ) {
    		seriesStyles.remove(index);
    	} else {
    		seriesStyles.put(index, style);
    	}
        markDirty();
    }

	protected void notifyListeners() {
		if( dirty ) {
			// The flag is cleared first, so each change is reported only once however often onDraw
			// and selectValue run.
			dirty  = false;
	        for ( ChartListener listener : listeners) {
				listener.onChartUpdated(this);
			}
		}
	}

	public void markDirty() {
		dirty = true;
		invalidate();
	}
	
	private boolean dragging = false;
	
	public boolean isDragging() {
		return dragging;
	}
	
	final void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

}
