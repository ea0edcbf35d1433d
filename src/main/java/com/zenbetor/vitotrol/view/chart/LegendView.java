/*
 * Legend row that, as a ChartListener, rebuilds one item per series style whenever the chart
 * reports an update. Each item's value text is tinted with the style's line color and shows the
 * style's pattern image when it has one. On a bar selection, each series' value at that index,
 * formatted with the series unit, is written into the matching text. The selected index is kept,
 * so a rebuild shows the same bar's values again.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.StackMode;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view used to display the legend of the charts
 *
 */
public class LegendView extends LinearLayout implements ChartListener {

	private DataSeries statistics = null;
	private List<ChartSeriesStyle> styles = null;
    private List<TextView> valueViews = new ArrayList<TextView>();
    private List<ImageView> imageViews = new ArrayList<>();

    private int selectedIndex;
	private Typeface typeface;
	
    public LegendView(Context context) {
		super(context);
        // Statistics and styles are still null here, so this only sets centered layout params and
        // leaves the row empty.
        buildLegend(context);
	}

	@Override
	public void onChartUpdated(GenericChartView chart) {
		this.statistics = chart.getChartStatistics();
		// styles is the chart's shared list, which is refilled on each getStylesForSeries call.
		this.styles = chart.getStylesForSeries();
		buildLegend(getContext());
        setValueSelected(selectedIndex);
	}


    @Override
	public void setValueSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
		// The index is kept even when there is nothing to show yet. Once buildLegend has run with
		// both lists set, valueViews holds one entry per style.
		if( this.statistics == null || this.statistics.getValueCount() <= 0 ||  this.styles == null ) return;
		for(int i = 0; i < styles.size(); i++) {
            TextView value = valueViews.get(i);
            float val = this.statistics.getStackedValue(this.selectedIndex, i, StackMode.None);
            String valueStr = TitleRenderer.formatValue(val, this.statistics.getUnit());
            value.setVisibility(View.VISIBLE);
            // formatValue output is treated as HTML markup.
            value.setText(Html.fromHtml(valueStr));
        }
        invalidate();
	}

    protected void buildLegend(Context context) {
		this.typeface = UiHelper.getArialTypeface(context);
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        removeAllViews();
        valueViews.clear();
        imageViews.clear();
        if( this.statistics != null && this.styles != null ) {
    		LayoutInflater inflater = LayoutInflater.from(context);

            for(int i = 0; i < this.styles.size(); i++) {
                ChartSeriesStyle s = this.styles.get(i);
                // Inflated without a parent, then added to this row.
                View legendItem = inflater.inflate(R.layout.histogram_legend_item, null);
                TextView valueTextView = ButterKnife.findById(legendItem, R.id.valueTextView);
                valueTextView.setTextColor(s.lineColor);
                // Hidden until setValueSelected fills in a value.
                valueTextView.setVisibility(View.GONE);
                valueTextView.setTypeface(typeface);
                valueViews.add(i, valueTextView);
                ImageView valueImageView = ButterKnife.findById(legendItem, R.id.valueImageView);
                if( s.pattern != null) {
                    valueImageView.setVisibility(View.VISIBLE);
                    valueImageView.setImageDrawable(s.pattern);
                } else {
                    valueImageView.setVisibility(View.GONE);
                    valueImageView.setImageDrawable(null);
                }

                imageViews.add(i, valueImageView);
                addView(legendItem);

            }
        }
        invalidate();
    }
}
