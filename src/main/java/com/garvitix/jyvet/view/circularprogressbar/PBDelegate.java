/*
 * Declares what a circular progress delegate supports: starting, stopping, progressive stopping,
 * and drawing.
 */
package com.garvitix.jyvet.view.circularprogressbar;

import android.graphics.Canvas;
import android.graphics.Paint;

interface PBDelegate {
  void start();

  void stop();

  void progressiveStop(CircularProgressDrawable.OnEndListener onEndListener);

  void draw(Canvas canvas, Paint paint);
}
