/*
 * Page indicator view that draws a full-width rounded background bar with a highlight segment
 * whose width is the view width divided by numPages. Its left edge sits at position pixels.
 * setCurrentPage snaps position to a page boundary, while setPosition takes any pixel offset so
 * the highlight can follow scrolling. Every state change, and onSizeChanged, recomputes both
 * rectangles from the current width and height. Each setter also restarts a fade-out that begins
 * after the configured delay.
 */
package com.zenbetor.vitotrol.view.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zenbetor.vitotrol.plus.app.R;

public class PagerControl extends View {

	/**
	 * Divisor for the highlight width; setNumPages rejects zero and negatives, and the default of
	 * 1 makes the highlight span the whole bar.
	 */
	private int numPages = 1;
	
	private int currentPage;
	
	/**
	 * Left edge of the highlight in pixels, not a page index.
	 */
	private int position;
	
	private RectF backgroundRect;
	
	private RectF pageRect;
	
	private Paint backgroundPaint;
	
	private Paint pagePaint;
	
	private Animation fadeAnimation;
	
	private final float cornerRadius;
	
	private final int animationDelay;
	
	private final int animationDuration;
		
	@SuppressWarnings("deprecation")
	public PagerControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_deezapps_widget_PagerControl);
		
		// Defaults apply when the layout does not set these attributes; fadeDelay and fadeDuration
		// are in milliseconds.
		int backgroundColor = a.getColor(R.styleable.com_deezapps_widget_PagerControl_barColor, 0xaa777777);
		int pageColor = a.getColor(R.styleable.com_deezapps_widget_PagerControl_highlightColor, 0xaa999999);

		animationDelay = a.getInteger(R.styleable.com_deezapps_widget_PagerControl_fadeDelay, 2000);
		animationDuration = a.getInteger(R.styleable.com_deezapps_widget_PagerControl_fadeDuration, 500);
		
		cornerRadius = a.getDimension(R.styleable.com_deezapps_widget_PagerControl_roundRectRadius, 0.0f);
		
		a.recycle();
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(backgroundColor);
				
		// During construction the view is not laid out yet, so getWidth and getHeight are 0 and
		// both rectangles stay empty until onSizeChanged fills them.
		backgroundRect = new RectF(0, 0, getWidth(), getHeight());
		
		pageRect = new RectF(position, 0, position + getWidth() / numPages, getHeight());
		
		pagePaint = new Paint();
		pagePaint.setColor(pageColor);
		
		// Fades from opaque to transparent; fill-after keeps the control invisible once the fade
		// ends, until the next startAnimation.
		fadeAnimation = new AlphaAnimation(1.f, 0.0f);
		fadeAnimation.setDuration(animationDuration);
		fadeAnimation.setRepeatCount(0);
		fadeAnimation.setInterpolator(new LinearInterpolator());
		fadeAnimation.setFillEnabled(true);
		fadeAnimation.setFillAfter(true);					
	}

	public PagerControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Get the number of pages the pager control indicator will respect. Pager control indicator width determine by numPages.
	 * 
	 * @return The number of pages.
	 * 
	 */
	public int getNumPages() {
		return numPages;
	}
	
	/**
	 * Set the number of pages the pager control indicator will respect. Pager control indicator width determine by numPages.
	 * 
	 * @param numPages The number of pages (should be a positive number).
	 * 
	 * @throws IllegalArgumentException if numPages is 0 or a negative number.
	 * 
	 */
	public void setNumPages(int numPages) {
		if (numPages <= 0) {
			throw new IllegalArgumentException("numPages must be positive");
		}
		
		this.numPages = numPages;
		
		backgroundRect.right = getWidth();
		backgroundRect.bottom = getHeight();
		
		pageRect.left = position;
		pageRect.right = position + getWidth() / this.numPages;
		pageRect.bottom = getHeight();
						
		startAnimation();
	}
	
	private void startAnimation() {
		// A duration of 0 or less turns fading off, so the bar stays visible.
		if (animationDuration > 0) {
			clearAnimation();
		    
			// The explicit start time keeps the bar fully visible for animationDelay ms; it then
			// fades over animationDuration ms. Clearing first restarts the countdown on every
			// change.
			fadeAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + animationDelay);
			
			setAnimation(fadeAnimation);
		}		
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	public void setCurrentPage(int currentPage) {
		if (currentPage < 0 || currentPage >= numPages) {
			throw new IllegalArgumentException("currentPage parameter out of bounds");
		}
		
		// Selecting the page already shown does nothing: no redraw and no restart of the fade.
		if (this.currentPage != currentPage) {
			this.currentPage = currentPage;
			// Integer division: with width 310 and 3 pages, the page width is 103, so page 2 gets
			// left 206 and right 309, leaving one pixel uncovered at the end.
			this.position = this.currentPage * getPageWidth();
			
			backgroundRect.right = getWidth();
			backgroundRect.bottom = getHeight();
			
			pageRect.left = position;
			pageRect.right = position + getWidth() / numPages;
			pageRect.bottom = getHeight();
			
			invalidate();
			
			startAnimation();			
		}
	}
	
	public int getPageWidth() {
		return getWidth() / numPages;
	}
	
	/**
	 * Any offset is accepted without a bounds check; currentPage is left unchanged, so only the
	 * drawn highlight moves.
	 */
	public void setPosition(int position) {
		if (this.position != position) {
			this.position = position;
					
			backgroundRect.right = getWidth();
			backgroundRect.bottom = getHeight();
			
			pageRect.left = this.position;
			pageRect.right = this.position + getWidth() / numPages;
			pageRect.bottom = getHeight();
			
			invalidate();
			
			startAnimation();
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Uses the new w and h directly, so layout changes resize the bar without any setter being
		// called.
		backgroundRect.right = w;
		backgroundRect.bottom = h;
		
		pageRect.left = position;
		pageRect.right = position + w / numPages;
		pageRect.bottom = h;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Background first, so the highlight is painted on top with the same corner radius.
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
		
		canvas.drawRoundRect(pageRect, cornerRadius, cornerRadius, pagePaint);
	}
	
}
