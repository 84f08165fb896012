/*
 * Draws a filled square anchored at the canvas origin, with the capitalized first character of
 * text in black over the centre of its bounds. One Paint is reused for both, so alpha and colour
 * filter affect both.
 */
package com.velvavik.campuscosmo.ui.explore.people.profile

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SquareDrawable(private val fillColor: Int, private val strokeColor: Int, private val radius: Float, private val text: String) :
    Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    override fun draw(canvas: Canvas) {
        
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()
        
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        // The square spans from (0,0) to radius * 5 on each axis regardless of bounds, so radius
        // 10f gives a 50 by 50 square.
        canvas.drawRect(
            0f,
            0f,
            radius * 5,
            radius * 5,
            paint
        )

        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        paint.textSize = radius * 1.5f
        paint.textAlign = Paint.Align.CENTER
        // first() throws on an empty text. The baseline sits centerY / 2.5 below the centre, so
        // bounds 0..100 put it at y = 70.
        canvas.drawText(
            text.first().toString().capitalize(),
            centerX.toFloat(),
            centerY.toFloat() + (centerY.toFloat() / 2.5f),
            paint
        )
        
    }
    
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }
    
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
