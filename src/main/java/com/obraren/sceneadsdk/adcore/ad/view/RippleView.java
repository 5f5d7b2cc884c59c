/*
 * Paints an expanding, fading circle over the layout's children when it is tapped or long-pressed,
 * and can briefly zoom the whole view. Touches go through a GestureDetector, and startRipple fixes
 * the circle's centre and maximum radius. Each run of draw advances one frame and posts the next
 * invalidate after frameRate ms, until rippleDuration has passed and the completion listener is
 * told. The double type also draws a round cut-out of a cached snapshot of the view. When the
 * parent is an AdapterView, taps and long presses are passed on as item clicks.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.obraren.sceneadsdk.R;

public class RippleView extends RelativeLayout {
  private static final int TYPE_NORMAL = 0;
  private static final int TYPE_DOUBLE = 1;
  private static final int TYPE_RECTANGLE = 2;

  private int rippleColor;
  private Integer rippleType;
  /**
   * In milliseconds. Together with frameRate it sets the frame count: 200 / 10 gives 20 frames.
   */
  private int rippleDuration = 200;
  private Boolean zooming;
  private int zoomDuration;
  private float zoomScale;
  private int ripplePadding;
  private GestureDetector gestureDetector;
  /**
   * Milliseconds between frames; each frame adds this much to the elapsed time, timer * frameRate.
   */
  private int frameRate = 10;
  private int rippleAlpha = 90;
  private Handler handler;
  private float radius = 0;
  private int viewWidth;
  private int viewHeight;
  private boolean animationRunning = false;
  private int timer = 0;
  /**
   * Milliseconds left when the double type's inner circle starts, fixed once per ripple; -1 means
   * not yet set.
   */
  private int durationEmpty = -1;
  private float x = -1;
  private float y = -1;
  /**
   * Frames drawn since the inner circle started.
   */
  private int zoomDurationInner = 0;
  private Paint paint;
  private Bitmap originBitmap;
  private ScaleAnimation scaleAnimation;
  private OnRippleCompleteListener onRippleCompleteListener;
  private Boolean centered;

  /**
   * This constructor has no attributes to read, so init uses the defaults.
   */
  public RippleView(Context context) {
    super(context);
    init(context, null);
  }

  public RippleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public RippleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(final Context context, AttributeSet attrs) {
    // In the layout editor init stops here, leaving paint, handler and gestureDetector unset.
    if (isInEditMode())
      return;

    TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.RippleView);
    rippleColor = a.getColor(R.styleable.RippleView_rv_color,
        Color.parseColor("#AAAAAA"));
    rippleType = a.getInt(R.styleable.RippleView_rv_type, 0);
    zooming = a.getBoolean(R.styleable.RippleView_rv_zoom, false);
    centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
    rippleDuration = a.getInteger(R.styleable.RippleView_rv_rippleDuration,
        rippleDuration);
    frameRate = a.getInteger(R.styleable.RippleView_rv_framerate,
        frameRate);
    rippleAlpha = a.getInteger(R.styleable.RippleView_rv_alpha,
        rippleAlpha);
    ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);

    handler = new Handler();

    zoomScale = a.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
    zoomDuration = a.getInt(R.styleable.RippleView_rv_zoomDuration, 200);

    a.recycle();

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(rippleColor);
    paint.setAlpha(rippleAlpha);
    this.setWillNotDraw(false);

    // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true when a tap
    // lifts, and that starts the ripple in onTouchEvent. A long press starts it from this callback
    // instead and reports an item long click.
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        startRipple(event);
        RippleView.this.performItemClick(true);
      }

      @Override
      public boolean onSingleTapUp(MotionEvent event) {
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
      }
    });

    // The drawing cache supplies the snapshot that the double type cuts its inner circle from.
    setDrawingCacheEnabled(true);
    setClickable(true);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (animationRunning) {
      canvas.save();
      // Once elapsed time reaches rippleDuration, the counters reset, one more invalidate clears
      // the circle and the listener is told. With 200 ms and a frameRate of 10 this happens on the
      // 21st draw, when timer is 20.
      if (rippleDuration <= timer * frameRate) {
        animationRunning = false;
        timer = 0;
        durationEmpty = -1;
        zoomDurationInner = 0;
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M)
          canvas.restore();

        invalidate();
        if (onRippleCompleteListener != null)
          onRippleCompleteListener.onComplete(RippleView.this);
        return;
      }
      handler.postDelayed(invalidateRunnable, frameRate);
      if (timer == 0)
        canvas.save();

      // The radius grows linearly with elapsed time: at timer 10 of 20 the circle is half of
      // radius.
      canvas.drawCircle(x, y, (radius * ((timer * frameRate) / (float) (rippleDuration))), paint);

      //先拿到RippleBitmap.
      paint.setColor(Color.parseColor("#ffff4444"));
      if (rippleType == TYPE_DOUBLE && originBitmap != null) {
        // Past 40% of the duration, the remaining time is captured once and the inner circle grows
        // from 0 to radius over it. With 200 ms and a frameRate of 10 the first such frame is
        // timer 9, so durationEmpty is 110 and the inner radius starts at radius * 10 / 110.
        if ((timer * frameRate) / (float) (rippleDuration) > 0.4f) {
          if (durationEmpty == -1) {
            durationEmpty = rippleDuration - (timer * frameRate);
          }
          zoomDurationInner++;
          Bitmap tmpBitmap = createRippleBitmap((int) (radius * ((zoomDurationInner * frameRate) / (float) (durationEmpty))));
          if (!tmpBitmap.isRecycled()) {
            canvas.drawBitmap(tmpBitmap, 0, 0, paint);
            // A new bitmap is made every frame, so each one is recycled right after drawing.
            tmpBitmap.recycle();
          }
        }
      }
      paint.setColor(rippleColor);

      // Alpha is set after the circle is drawn, so it takes effect on the next frame. Normal and
      // rectangle types fade linearly, so alpha 90 drops to 45 halfway. The double type keeps
      // rippleAlpha until 60% and then fades over the inner circle's time.
      if (rippleType == TYPE_DOUBLE) {
        if ((timer * frameRate) / (float) (rippleDuration) > 0.6f) {
          paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * ((zoomDurationInner * frameRate)
              / (float) (durationEmpty)))));
        } else {
          paint.setAlpha(rippleAlpha);
        }
      } else {
        paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * ((timer * frameRate)
            / (float) (rippleDuration)))));
      }
      timer++;
    }

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    // Pivots on the centre and plays once forward and once in reverse, so a zoom lasts twice
    // zoomDuration: 400 ms with the default 200.
    scaleAnimation = new ScaleAnimation(1, zoomScale, 1, zoomScale,viewWidth/2,viewHeight/2);
    scaleAnimation.setDuration(zoomDuration);
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    scaleAnimation.setRepeatCount(1);
  }

  public void startRipple(final MotionEvent event) {
    startRipple(event.getX(), event.getY());
  }

  public void startRippleAt(float x, float y){
    startRipple(x, y);
  }

  private void startRipple(float inputX, float inputY) {
    // A ripple that is already running ignores new starts, so repeated taps don't restart it.
    if (isEnabled() && !animationRunning) {
      if (zooming)
        startAnimation(scaleAnimation);

      // For a 300 x 100 view with padding 10, the radius is 140, or 290 for the rectangle type,
      // which uses the full larger side.
      radius = Math.max(viewWidth, viewHeight);
      if (rippleType != TYPE_RECTANGLE)
        radius = radius / 2;

      radius -= ripplePadding;
      // Double ripples always start at the centre, whatever the touch point.
      if (centered || rippleType == TYPE_DOUBLE) {
        x = getMeasuredWidth() / 2;
        y = getMeasuredHeight() / 2;
      } else {
        x = inputX;
        y = inputY;
      }

      animationRunning = true;

      // The snapshot is taken only on the first double ripple and reused afterwards, so later
      // changes to the children do not show in the inner circle.
      if(rippleType == TYPE_DOUBLE && originBitmap == null) {
        originBitmap = getDrawingCache(true);
      }
      invalidate();
    }
  }

  private final Runnable invalidateRunnable = new Runnable() {
    @Override
    public void run() {
      invalidate();
    }
  };

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Events seen by onInterceptTouchEvent also come here, so taps that land on children still
    // reach the detector.
    if (gestureDetector.onTouchEvent(event)) {
      startRipple(event);
      performItemClick(false);
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    onTouchEvent(ev);
    return super.onInterceptTouchEvent(ev);
  }

  /**
   * true sends a long click and false a normal click, using the position and item id the
   * AdapterView gives for this view. With any other parent nothing happens.
   */
  private void performItemClick(Boolean state) {
    if (getParent() instanceof AdapterView) {
      AdapterView adapterView = (AdapterView) getParent();
      int position = adapterView.getPositionForView(RippleView.this);
      long islong = adapterView.getItemIdAtPosition(position);
      if (state) {
        if (adapterView.getOnItemLongClickListener() != null)
          adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, RippleView.this, position, islong);
      } else {
        if (adapterView.getOnItemClickListener() != null)
          adapterView.getOnItemClickListener().onItemClick(adapterView, RippleView.this, position, islong);
      }
    }
  }

  /**
   * Here frameRate is the circle's radius in pixels and shadows the field. The circle is drawn
   * onto a transparent bitmap, then SRC_IN paints the snapshot only where the circle already is,
   * giving a round cut-out of the view centred on (x, y).
   */
  private Bitmap createRippleBitmap(int frameRate) {
    final Bitmap newBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(newBitmap);
    Paint bitmapPaint = new Paint();
    Rect rect = new Rect((int) (x - frameRate), (int) (y - frameRate), (int) (x + frameRate), (int) (y + frameRate));
    bitmapPaint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    canvas.drawCircle(x, y, frameRate, bitmapPaint);
    bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    if (null != originBitmap && !originBitmap.isRecycled()) {
      canvas.drawBitmap(originBitmap, rect, rect, bitmapPaint);
    }

    return newBitmap;
  }


  public void setRippleColor(int color) {
    // Takes a color resource id, not a color value. draw reapplies rippleColor to the paint each
    // frame, so the change shows from the next frame.
    this.rippleColor = getResources().getColor(color);
  }

  public int getRippleColor() {
    return rippleColor;
  }

  public int getRippleType() {
    return rippleType;
  }

  public void setRippleType(int rippleType) {
    this.rippleType = rippleType;
  }

  public Boolean getCentered() {
    return centered;
  }

  public void setCentered(Boolean centered) {
    this.centered = centered;
  }

  public int getRipplePadding() {
    return ripplePadding;
  }

  public void setRipplePadding(int ripplePadding) {
    this.ripplePadding = ripplePadding;
  }

  public Boolean getZooming() {
    return zooming;
  }

  public void setZooming(Boolean zooming) {
    this.zooming = zooming;
  }

  public float getZoomScale() {
    return zoomScale;
  }

  public void setZoomScale(float zoomScale) {
    this.zoomScale = zoomScale;
  }

  public int getZoomDuration() {
    return zoomDuration;
  }

  public void setZoomDuration(int zoomDuration) {
    this.zoomDuration = zoomDuration;
  }

  public int getRippleDuration() {
    return rippleDuration;
  }

  public void setRippleDuration(int rippleDuration) {
    this.rippleDuration = rippleDuration;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }

  public int getRippleAlpha() {
    return rippleAlpha;
  }

  public void setRippleAlpha(int rippleAlpha) {
    this.rippleAlpha = rippleAlpha;
  }

  /**
   * The listener is called from draw after the last frame, once per ripple.
   */
  public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
    this.onRippleCompleteListener = listener;
  }

  public interface OnRippleCompleteListener {
    void onComplete(RippleView rippleView);
  }

}
