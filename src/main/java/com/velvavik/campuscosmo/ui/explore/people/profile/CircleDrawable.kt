/*
 * Draws a filled circle at the centre of its bounds, with the capitalized first character of text
 * in black over it. One Paint is reconfigured for each pass, so the alpha and colour filter set on
 * it apply to both the circle and the letter.
 */
package com.velvavik.campuscosmo.ui.explore.people.profile

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CircleDrawable(private val fillColor: Int, private val strokeColor: Int, private val radius: Float, private val text: String) :
    Drawable() {
    
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()
        
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = fillColor
        // The drawn radius is twice the radius argument, so radius 10f gives a circle 40 px
        // across.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius * 2, circlePaint)
        
        circlePaint.color = Color.BLACK
        circlePaint.style = Paint.Style.FILL
        circlePaint.textSize = radius * 1.5f
        circlePaint.textAlign = Paint.Align.CENTER
        // text must not be empty, because first() throws on an empty string. The baseline sits
        // centerY / 2.5 below the centre, so bounds 0..100 put it at y = 70.
        canvas.drawText(text.first().toString().capitalize(), centerX.toFloat(), centerY.toFloat() + (centerY.toFloat() / 2.5f), circlePaint)
        
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
