/*
 * Two values drive every frame: currentPage and pageOffset, the fraction scrolled towards the next
 * page. The pager callbacks, setViewPager and refresh set them, and onDraw rebuilds all title
 * positions from them each time, caching nothing between frames. Nothing is drawn until
 * setViewPager supplies a pager with an adapter, because pageCount is zero until then. Styling is
 * read once in the constructor into final fields. onMeasure sizes the height to one line of text
 * plus the paddings, the footer line and, unless the style is none, the indicator.
 */
package com.tallania.tongshu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.tongshu.R;

/**
 * Row of page titles above a ViewPager: the current page's title sits in the middle and follows the
 * pager while it scrolls, its neighbours beside it; a footer line marks the selected title. Tapping
 * the left or right third of the row turns one page. Titles come from the adapter's getPageTitle.
 * It takes the pager's page-change events itself and passes them on to setOnPageChangeListener's
 * listener.
 */
public class TitlePageIndicator extends View
    implements ViewPager.OnPageChangeListener
{
    /**
     * Values of footerIndicatorStyle: no mark, a triangle under or over the selected title, or a
     * bar beside it.
     */
    private static final int INDICATOR_NONE = 0;
    private static final int INDICATOR_TRIANGLE = 1;
    private static final int INDICATOR_UNDERLINE = 2;
    /**
     * linePosition value that puts the footer line at the top with the text below it; any other
     * value puts the line at the bottom.
     */
    private static final int LINE_TOP = 1;

    public TitlePageIndicator(Context context)
    {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attributeset)
    {
        // Goes through the theme's style attribute, so a theme can set defaults for every
        // indicator.
        this(context, attributeset, R.attr.vpiTitlePageIndicatorStyle);
    }

    public TitlePageIndicator(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
        Resources res = getResources();
        // Each attribute falls back to a resource default when neither the layout nor the style
        // sets it.
        TypedArray a = context.obtainStyledAttributes(attributeset, R.styleable.TitlePageIndicator, defStyle, 0);
        footerLineHeight = a.getDimension(R.styleable.TitlePageIndicator_footerLineHeight, res.getDimension(R.dimen.default_title_indicator_footer_line_height));
        footerIndicatorStyle = a.getInteger(R.styleable.TitlePageIndicator_footerIndicatorStyle, res.getInteger(R.integer.default_title_indicator_footer_indicator_style));
        footerIndicatorHeight = a.getDimension(R.styleable.TitlePageIndicator_footerIndicatorHeight, res.getDimension(R.dimen.default_title_indicator_footer_indicator_height));
        footerIndicatorUnderlinePadding = a.getDimension(R.styleable.TitlePageIndicator_footerIndicatorUnderlinePadding, res.getDimension(R.dimen.default_title_indicator_footer_indicator_underline_padding));
        footerPadding = a.getDimension(R.styleable.TitlePageIndicator_footerPadding, res.getDimension(R.dimen.default_title_indicator_footer_padding));
        linePosition = a.getInteger(R.styleable.TitlePageIndicator_linePosition, res.getInteger(R.integer.default_title_indicator_line_position));
        topPadding = a.getDimension(R.styleable.TitlePageIndicator_topPadding, res.getDimension(R.dimen.default_title_indicator_top_padding));
        titlePadding = a.getDimension(R.styleable.TitlePageIndicator_titlePadding, res.getDimension(R.dimen.default_title_indicator_title_padding));
        clipPadding = a.getDimension(R.styleable.TitlePageIndicator_clipPadding, res.getDimension(R.dimen.default_title_indicator_clip_padding));
        selectedColor = a.getColor(R.styleable.TitlePageIndicator_selectedColor, res.getColor(R.color.default_title_indicator_selected_color));
        selectedBold = a.getBoolean(R.styleable.TitlePageIndicator_selectedBold, res.getBoolean(R.bool.default_title_indicator_selected_bold));
        textColor = a.getColor(R.styleable.TitlePageIndicator_android_textColor, res.getColor(R.color.default_title_indicator_text_color));
        float textSize = a.getDimension(R.styleable.TitlePageIndicator_android_textSize, res.getDimension(R.dimen.default_title_indicator_text_size));
        int footerColor = a.getColor(R.styleable.TitlePageIndicator_footerColor, res.getColor(R.color.default_title_indicator_footer_color));
        Drawable background = a.getDrawable(R.styleable.TitlePageIndicator_android_background);
        // Without a background attribute the view keeps whatever background it already has.
        if(background != null)
            setBackgroundDrawable(background);
        // The TypedArray is returned to the pool here, so every attribute must be read above this
        // line.
        a.recycle();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One paint draws the line, the triangle and the bar: the stroke width gives drawLine its
        // thickness, and FILL_AND_STROKE fills the two shapes.
        footerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        footerPaint.setStrokeWidth(footerLineHeight);
        footerPaint.setColor(footerColor);
    }

    public void setViewPager(ViewPager viewpager)
    {
        viewPager = viewpager;
        // The indicator takes the pager's page-change events; a screen that also needs them
        // registers through setOnPageChangeListener, which gets them passed on.
        viewpager.setOnPageChangeListener(this);
        // Read now because onPageSelected only arrives on a later change.
        currentPage = viewpager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onpagechangelistener)
    {
        pageListener = onpagechangelistener;
    }

    /** Re-reads the titles after the adapter's pages changed. */
    public void refresh()
    {
        // Without a pager the old index is kept; the offset is cleared either way, so the row is
        // drawn at rest.
        if(viewPager != null)
            currentPage = viewPager.getCurrentItem();
        pageOffset = 0.0F;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if(pageListener != null)
            pageListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels)
    {
        // position is the leftmost visible page, not always the selected one: dragging from page 3
        // back to 2 reports 2 with an offset falling from near 1.
        currentPage = position;
        pageOffset = offset;
        invalidate();
        if(pageListener != null)
            pageListener.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position)
    {
        currentPage = position;
        // The offset is cleared so the row snaps to the selected title until the next scroll
        // event.
        pageOffset = 0.0F;
        invalidate();
        if(pageListener != null)
            pageListener.onPageSelected(position);
    }

    private int pageCount()
    {
        // Zero here makes onDraw draw nothing and onTouchEvent refuse touches, so title() is only
        // reached with a pager and adapter present.
        if(viewPager == null || viewPager.getAdapter() == null)
            return 0;
        return viewPager.getAdapter().getCount();
    }

    private String title(int i)
    {
        CharSequence charsequence = viewPager.getAdapter().getPageTitle(i);
        // A null title becomes empty, width zero, so its neighbours sit only 2 × titlePadding
        // apart.
        return charsequence == null ? "" : charsequence.toString();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        // The width is the spec size whatever its mode.
        int width = View.MeasureSpec.getSize(widthSpec);
        float height;
        // Only an exact height is used as given; every other mode gets the content height computed
        // below.
        if(View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY)
        {
            height = View.MeasureSpec.getSize(heightSpec);
        } else
        {
            // Descent minus ascent is one line of text, since ascent is negative: an ascent of -24
            // and a descent of 6 give 30 pixels before the paddings and the line are added.
            height = textPaint.descent() - textPaint.ascent() + topPadding + footerPadding + footerLineHeight;
            if(footerIndicatorStyle != INDICATOR_NONE)
                height += footerIndicatorHeight;
        }
        setMeasuredDimension(width, (int)height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int count = pageCount();
        if(count == 0)
            return;
        // Clamps an index left over after the adapter shrank, so centers[currentPage] stays in
        // range.
        if(currentPage >= count)
            currentPage = count - 1;
        int width = getWidth();
        int height = getHeight();
        float widths[] = new float[count];
        for(int i = 0; i < count; i++)
            widths[i] = textPaint.measureText(title(i));
        // centre of each title with the current one in the middle of the row
        float centers[] = new float[count];
        // Centres are laid out outward from the current title: with titles 40 and 60 px wide and
        // titlePadding 10, the next centre is 20 + 20 + 30 = 70 px further right, leaving a 20 px
        // gap.
        centers[currentPage] = width / 2.0F;
        for(int i = currentPage + 1; i < count; i++)
            centers[i] = centers[i - 1] + widths[i - 1] / 2.0F + titlePadding * 2.0F + widths[i] / 2.0F;
        for(int i = currentPage - 1; i >= 0; i--)
            centers[i] = centers[i + 1] - widths[i + 1] / 2.0F - titlePadding * 2.0F - widths[i] / 2.0F;
        // The whole row slides left by pageOffset of the distance to the next centre, so at 0.5
        // the middle of the view falls halfway between the two centres; on the last page there is
        // no next title and the row stays put.
        if(currentPage + 1 < count)
        {
            float shift = (centers[currentPage + 1] - centers[currentPage]) * pageOffset;
            for(int i = 0; i < count; i++)
                centers[i] -= shift;
        }
        // The highlight passes to the next title once it is more than halfway in: page 2 with
        // offset 0.6 selects page 3.
        int selected = pageOffset > 0.5F && currentPage + 1 < count ? currentPage + 1 : currentPage;
        // The line is drawn half its thickness in from the edge so the stroke stays inside the
        // view; the text sits on the opposite side of the view from the line.
        float lineY = linePosition == LINE_TOP ? footerLineHeight / 2.0F : height - footerLineHeight / 2.0F;
        float textBaseline = linePosition == LINE_TOP ? height - footerPadding - textPaint.descent() : topPadding - textPaint.ascent();
        for(int i = 0; i < count; i++)
        {
            float left = centers[i] - widths[i] / 2.0F;
            float right = centers[i] + widths[i] / 2.0F;
            // Only titles wholly outside the row inset by clipPadding are skipped; one partly
            // outside is drawn and cut off by the view edge.
            if(right < clipPadding || left > width - clipPadding)
                continue;
            boolean isSelected = i == selected;
            textPaint.setColor(isSelected ? selectedColor : textColor);
            // Colour and bold are set again for every title because the paint is shared.
            textPaint.setFakeBoldText(isSelected && selectedBold);
            // The default left alignment makes left the start of the text.
            canvas.drawText(title(i), left, textBaseline, textPaint);
        }
        canvas.drawLine(0.0F, lineY, width, lineY, footerPaint);
        // The mark follows the shifted centre of the selected title, so it slides with the row
        // during a scroll.
        float center = centers[selected];
        if(footerIndicatorStyle == INDICATOR_TRIANGLE)
        {
            // The triangle's base lies on the line and is 2 × footerIndicatorHeight wide; its tip
            // points away from the line, toward the text.
            float tip = linePosition == LINE_TOP ? footerLineHeight + footerIndicatorHeight : height - footerLineHeight - footerIndicatorHeight;
            float base = linePosition == LINE_TOP ? footerLineHeight : height - footerLineHeight;
            Path path = new Path();
            path.moveTo(center, tip);
            path.lineTo(center + footerIndicatorHeight, base);
            path.lineTo(center - footerIndicatorHeight, base);
            path.close();
            canvas.drawPath(path, footerPaint);
        } else
        if(footerIndicatorStyle == INDICATOR_UNDERLINE)
        {
            // The bar spans the title plus the underline padding on each side: a 60 px title with
            // padding 4 gives a 68 px bar.
            float half = widths[selected] / 2.0F + footerIndicatorUnderlinePadding;
            float top = linePosition == LINE_TOP ? footerLineHeight : height - footerLineHeight - footerIndicatorHeight;
            canvas.drawRect(center - half, top, center + half, top + footerIndicatorHeight, footerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // Refusing the touch means no later events of this gesture arrive.
        if(pageCount() == 0)
            return false;
        // Every other action is consumed so the view keeps the gesture until the up event that
        // decides it.
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            // The left third turns back one page, the right third forward one, the middle third
            // does nothing; the bounds keep the index in range.
            float third = getWidth() / 3.0F;
            if(motionevent.getX() < third && currentPage > 0)
                viewPager.setCurrentItem(currentPage - 1);
            else
            if(motionevent.getX() > third * 2.0F && currentPage < pageCount() - 1)
                viewPager.setCurrentItem(currentPage + 1);
        }
        return true;
    }

    /**
     * Titles only pass this distance beyond either edge before they are skipped.
     */
    private final float clipPadding;
    /**
     * Clamped in onDraw when the adapter has fewer pages.
     */
    private int currentPage;
    private final float footerIndicatorHeight;
    private final int footerIndicatorStyle;
    private final float footerIndicatorUnderlinePadding;
    private final float footerLineHeight;
    private final float footerPadding;
    private final Paint footerPaint;
    private final int linePosition;
    /**
     * From 0 up to below 1, the progress from currentPage toward currentPage + 1.
     */
    private float pageOffset;
    /**
     * May be null; every forward checks first.
     */
    private ViewPager.OnPageChangeListener pageListener;
    private final boolean selectedBold;
    private final int selectedColor;
    private final int textColor;
    private final Paint textPaint;
    /**
     * Half the gap between neighbouring titles.
     */
    private final float titlePadding;
    private final float topPadding;
    /**
     * Null until setViewPager.
     */
    private ViewPager viewPager;
}
