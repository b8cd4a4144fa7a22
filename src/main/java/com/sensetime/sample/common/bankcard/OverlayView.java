/*
 * Draws a centred, card-shaped frame over the camera preview and darkens everything outside it
 * with four rectangles, leaving the frame area clear. getCardRect derives the frame from the
 * view's current size and the orientation flag. It is public, so the same rectangle onDraw uses is
 * available outside drawing.
 */
package com.sensetime.sample.common.bankcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框：横卡或竖卡的取景框，框外半透明遮罩
 */
public class OverlayView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isVerticalCard;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is in raw pixels.
        framePaint.setStrokeWidth(4);
    }

    public void setIsVerticalCard(boolean isVerticalCard) {
        this.isVerticalCard = isVerticalCard;
        // Requests a redraw so the frame switches orientation at once.
        invalidate();
    }

    /**
     * 银行卡宽高比 85.6 : 54
     */
    public Rect getCardRect() {
        int width = getWidth();
        int height = getHeight();
        int cardWidth;
        int cardHeight;
        if (isVerticalCard) {
            // Vertical: height drives the size, e.g. a 1000 px tall view gives cardHeight 700 and
            // cardWidth 700*54/86 = 439.
            cardHeight = height * 7 / 10;
            cardWidth = cardHeight * 54 / 86;
        } else {
            cardWidth = width * 9 / 10;
            // Horizontal: a 1080 px wide view gives cardWidth 972 and cardHeight 972*54/86 = 610.
            // 86 stands in for 85.6, and integer division truncates.
            cardHeight = cardWidth * 54 / 86;
        }
        // Centred; when the leftover space is odd, truncation puts the extra pixel on the right or
        // bottom side.
        int left = (width - cardWidth) / 2;
        int top = (height - cardHeight) / 2;
        return new Rect(left, top, left + cardWidth, top + cardHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect card = getCardRect();
        // The top and bottom bands span the full width and the side bands cover only the card's
        // height, so no area is painted twice and the mask shade stays even.
        canvas.drawRect(0, 0, getWidth(), card.top, maskPaint);
        canvas.drawRect(0, card.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, card.top, card.left, card.bottom, maskPaint);
        canvas.drawRect(card.right, card.top, getWidth(), card.bottom, maskPaint);
        canvas.drawRect(card, framePaint);
    }
}
