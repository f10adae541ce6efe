/*
 * Draws the drawer's curved, filled edge. updatePath rebuilds a closed path from the touch height
 * and the offset fraction, and onDraw fills it with a solid color or with a bitmap shader made
 * from the side bar's former background. The shader is built lazily at the next draw after a
 * non-color drawable is set.
 */
package com.dalnozo.greetingmsg.eclipdrawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

class EdgeShadowView extends View {

    private Path path;
    private Paint paint;
    private int gravity;

    private boolean shaderApplied;

    private Drawable drawable;

    public EdgeShadowView(Context context) {
        super(context);
        initPaint();
    }

    private Shader createEdgeShader() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A non-bitmap drawable is rendered once into a bitmap the size of the view, and then
            // tiled like a bitmap background.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(bitmapCanvas);
        }
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    public void updatePath(float touchY, float maxOffset) {
        path.reset();
        // The bulge width is a fraction of the view: with maxOffset 0.5 on a 400 px view, width is
        // 200, halfWidth is 100, and the curve overshoots above and below by an eighth of the
        // height.
        float width = maxOffset * getWidth();
        float height = getHeight();
        float halfWidth = width / 2f;
        float heightOffset = height / 8f;
        if (DrawerUtils.isLeftGravity(gravity)) {
	        // Left drawer: the quad's ends sit at x = halfWidth with its control at width +
	        // halfWidth, level with the touch, so at its midpoint the curve reaches x = width; the
	        // offset then moves that peak onto the view's right edge.
	        path.lineTo(width - halfWidth, -heightOffset);
	        path.quadTo(width + halfWidth, touchY, width - halfWidth, height + heightOffset);
	        path.lineTo(0, height);
	        path.close();
	        path.offset(getWidth() - width, 0);
        } else {
	        // Right drawer: the mirror shape puts its control at -halfWidth, so the curve's
	        // midpoint reaches x = 0, the view's left edge, and no offset is needed.
	        path.moveTo(halfWidth, -heightOffset);
	        path.lineTo(width, 0);
	        path.lineTo(width, height);
	        path.lineTo(halfWidth, height + heightOffset);
	        path.quadTo(-halfWidth, touchY, halfWidth, -heightOffset);
	        path.close();
        }
        invalidate();
    }

    void setGravity(int gravity) {
        this.gravity = gravity;
    }
    
    public void setFillDrawable(Drawable drawable) {
     	// A color drawable only sets the paint color and builds no shader; other drawables reset
     	// shaderApplied so the next draw rebuilds the shader.
     	if (drawable instanceof ColorDrawable) {
    		paint.setColor(((ColorDrawable) drawable).getColor());
    	} else {
    		this.drawable = drawable;
    		shaderApplied =false;
    	}
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null && !shaderApplied) { // deal with lazy bitmap shader creation
        	shaderApplied = true;
            paint.setShader(createEdgeShader());
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
