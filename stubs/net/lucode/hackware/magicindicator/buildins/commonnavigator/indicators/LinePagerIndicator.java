// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served):
// a rounded bar as wide as the selected title, at the bottom, sliding with the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private float lineHeight, roundRadius, yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** The first colour paints the bar. */
    public void setColors(Integer... colors) {
        // Only the first colour is used. MagicIndicator's LinePagerIndicator picks a colour for
        // each page from the list and blends neighbouring colours with ArgbEvaluatorHolder while
        // the pager scrolls.
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData from = positions.get(Math.min(position, positions.size() - 1));
        PositionData to = positions.get(Math.min(position + 1, positions.size() - 1));
        rect.left = from.mLeft + (to.mLeft - from.mLeft) * positionOffset;
        rect.right = from.mRight + (to.mRight - from.mRight) * positionOffset;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
