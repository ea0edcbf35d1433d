package com.zenbetor.vitotrol.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A chart page with one to three range buttons above a GenericChartView. setStatistics must be
 * called before ranges, formatBarDate or clampRange are used.
 */
public abstract class DiagramPage extends PagerPage implements ChartPage, ChartDateFormatter {

	/**
	 * Radio ids in display order. Range i is labelled on radioIds[i], which is why validateRanges
	 * allows at most three ranges.
	 */
	private static final int radioIds[] = {R.id.radio_range_1, R.id.radio_range_2, R.id.radio_range_3};
	private DataSeries statistics;
	private ChartRange selectedRange;
	@Bind(R.id.tripleRadioGroup) RadioGroup tripleRadioGroup;
	/**
	 * Checked list set by setStatistics; its order matches radioIds and the button positions.
	 */
	List<ChartRange> ranges;
	@Bind(R.id.chartHeaderView) LinearLayout chartHeaderView;
    @Bind(R.id.chartView) GenericChartView chartView;
	private DragListener dragHandler;

	public DiagramPage(Context context, DataSeries statistics2) {
		super(context);
		inflateLayout(context);
	}

	public DiagramPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}
	
	public DiagramPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	/**
	 * Order matters here. statistics is assigned first because subclass getSupportedRanges and
	 * validateRanges read it, and ranges and selectedRange must exist before refreshChart and
	 * setupRadioGroup use them.
	 */
	public void setStatistics(DataSeries series) {
		this.statistics = series;
		this.ranges = validateRanges( getSupportedRanges() );
		
		this.selectedRange = this.ranges.get(0);
		this.getChartView().setReferenceCalendar(series.getReferenceDate());
		refreshChart();
        setupRadioGroup(isCumulative());
	}

	/**
	 * Throws Error rather than an exception, so a bad list still fails where callers catch
	 * Exception. For example, a 31-value range on a 20-value series throws.
	 */
	private List<ChartRange> validateRanges(List<ChartRange> supportedRanges) {
		if( supportedRanges == null) throw new Error("Supported ranges can't be null");
		if( supportedRanges.size() <1 || supportedRanges.size() > 3 ) throw new Error("Supported ranges should be between 1 and 3");
		for(ChartRange range : supportedRanges ) {
			if( range.count > statistics.getValueCount() ) {
				throw new Error("One of provided ranges contain: "+range.count+" while the chart can contain maximum: "+statistics.getValueCount()+" values.");
			}
		}
		return supportedRanges;
	}

	public DataSeries getChartStatistics() {
		return statistics;
	}

	public void setDefaultStyle(ChartSeriesStyle style) {
		chartView.setDefaultStyle(style);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.histogram_layout, this);
		// Binding fills tripleRadioGroup, chartHeaderView and chartView, which the next lines and
		// every later method need.
		ButterKnife.bind(this,layout);
		chartView.setChartDateFormatter(this);
		if (dragHandler != null) {
		chartView.setDragHandler(dragHandler);
		}
		setArialTypeface(layout);
	}

	protected void setArialTypeface(View layout) {
		Typeface boldTypeface = UiHelper.getBoldTypeface(layout.getContext());
		for (int id : radioIds) {
			RadioButton rb = ButterKnife.findById(layout, id);
			rb.setTypeface(boldTypeface);
		}
	}

	/**
	 * Looks for id among the first ranges.size() ids. With two ranges, radio_range_2 gives 1, and
	 * an unknown id falls back to 0, the first range.
	 */
	protected int indexOfRadio(int id) {
		int index = 0;
		for(int i = 0 ; i < ranges.size(); i++ ) {
			if( id == radioIds[i]) {
				index = i;
				break;
			}
		}
		return index;
	}

	protected void setupRadioGroup(boolean cumulative) {
        int visibility;
        // A single range needs no buttons. A cumulative page keeps the group's space with
        // INVISIBLE, while other pages collapse it with GONE.
        if( ranges.size() < 2 ) {
            if( cumulative ) {
                visibility = View.INVISIBLE;
            } else {
                visibility = View.GONE;
            }
        } else {
            visibility = View.VISIBLE;
        }
		tripleRadioGroup.setVisibility(visibility);
		if( visibility == View.VISIBLE) {
            RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setSelectedRange(ranges.get(indexOfRadio(checkedId)));
            }
        };
        tripleRadioGroup.setOnCheckedChangeListener(listener);
        // The backgrounds of the first, second and last child serve as the left, middle and right
        // segment shapes. They are reassigned so the visible buttons read as one control; with two
        // ranges, the second button gets the right shape.
        Drawable leftBackground = tripleRadioGroup.getChildAt(0).getBackground();
        Drawable middleBackground = tripleRadioGroup.getChildAt(1).getBackground();
        final int childCount = tripleRadioGroup.getChildCount();
        Drawable rightBackground = tripleRadioGroup.getChildAt(childCount-1).getBackground();

        for(int i = 0; i < ranges.size(); i++) {
            RadioButton radioButton = ButterKnife.findById(this,radioIds[i]);
            radioButton.setText(ranges.get(i).getLabelResId());
            radioButton.setVisibility(View.VISIBLE);
            if( i == 0 ) {
                // Checking the first button goes through the listener above when it changes the
                // checked state.
                radioButton.setChecked(true);
                radioButton.setBackgroundDrawable(leftBackground);
            } else if( i == ranges.size() - 1) {
                radioButton.setBackgroundDrawable(rightBackground);
            } else {
                radioButton.setBackgroundDrawable(middleBackground);
            }
        }

		// Hides the buttons beyond the range count; with two ranges, only radio_range_3 is hidden.
		for(int i = ranges.size(); i < 3; i++) {
			RadioButton radioButton = ButterKnife.findById(this,radioIds[i]);
			radioButton.setVisibility(View.GONE);
		}
        }
    }

	public void setSelectedRange(ChartRange selectedRange) {
        this.selectedRange = selectedRange;
		getChartView().setRange(selectedRange);
	}

    public GenericChartView getChartView() {
        return chartView;
    }


	public void refreshChart() {
		// The chart marks itself dirty only when handed a different series instance. Reapplying
		// the range resets the selection if it falls outside the range.
		getChartView().setChartStatistics(getChartStatistics());
        setSelectedRange(selectedRange);
	}

	public abstract int getBasicCalendarField();

	public void setChartHeaderView(View view) {
		this.chartHeaderView.removeAllViews();
        this.chartHeaderView.addView(view);
	}

	/**
	 * Null when no header has been set, since ViewGroup.getChildAt returns null for an index out
	 * of range.
	 */
	public View getChartHeaderView() {
		return this.chartHeaderView.getChildAt(0);
	}

	public void setDraggingHandler(DragListener draggingHandler) {
		this.dragHandler=draggingHandler;
		if (this.chartView!=null) {
		this.chartView.setDragHandler(draggingHandler);
	  }
    }


	@Override
	public String formatBarDate(int i) {
		// AdjustedDatePage subclasses take their dates from the series' adjusted lookup and all
		// other pages use getDateBefore, both with the subclass's calendar field.
		Date dateBefore = (this instanceof  AdjustedDatePage ) ?
                statistics.getDateBeforeAdjusted(i, getBasicCalendarField()) :
                statistics.getDateBefore(i, getBasicCalendarField()) ;
		return new SimpleDateFormat(getDateFormat(), LocaleUtils.getSupportedLocale()).format(dateBefore).toString();
	}

	public abstract String getDateFormat();

	protected int getMaxRange() {
		return statistics.getValueCount();
	}

	/**
	 * Caps a wanted range at the value count: with 20 values, 31 becomes 20 and 8 stays 8.
	 */
	protected int clampRange(int value) {
		int maxRange = getMaxRange();
		return value > maxRange ? maxRange : value;
	}

}
