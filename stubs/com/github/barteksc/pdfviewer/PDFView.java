// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not served): a plain
// renderer on the framework's android.graphics.pdf.PdfRenderer. It shows one page at a time fitted
// to the width; a fling turns the page (sideways or up and down), a double tap zooms in or out.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

public class PDFView extends View {
    private static final String TAG = "PDFView";

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int page;
    private Bitmap pageBitmap;
    private int bitmapPage = -1;
    private boolean swipe = true;
    private boolean horizontal;
    private boolean doubletap = true;
    private int spacing;
    private float zoom = 1f;
    private float focusX;
    private float focusY;
    private final GestureDetector detector;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipe || renderer == null) return false;
                float v = horizontal ? velocityX : velocityY;
                if ((horizontal ? Math.abs(velocityX) < Math.abs(velocityY) : Math.abs(velocityY) < Math.abs(velocityX))) return false;
                showPage(v < 0 ? page + 1 : page - 1);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletap) return false;
                // Toggles between 1x and 2x only; AndroidPdfViewer's double tap steps through more
                // than one zoom level before resetting, and it also zooms by pinching, which this
                // stub lacks.
                zoom = zoom > 1f ? 1f : 2f;
                focusX = e.getX();
                focusY = e.getY();
                invalidate();
                return true;
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {
        private final Uri uri;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int spacing;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        /** Space around the page, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.swipe = enableSwipe;
            PDFView.this.horizontal = swipeHorizontal;
            PDFView.this.doubletap = enableDoubletap;
            // AndroidPdfViewer puts this spacing between pages; with one page shown here it
            // becomes a margin on each side of the page.
            PDFView.this.spacing = (int) (spacing * getResources().getDisplayMetrics().density);
            // The document is opened on the calling thread, where AndroidPdfViewer loads it in the
            // background; a file that cannot be opened is only logged here.
            open(uri);
        }
    }

    private void open(Uri uri) {
        close();
        try {
            descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor != null) renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + uri, e);
            close();
        }
        page = 0;
        zoom = 1f;
        invalidate();
    }

    private void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) return;
        page = index;
        zoom = 1f;
        invalidate();
    }

    private void close() {
        if (pageBitmap != null) pageBitmap.recycle();
        pageBitmap = null;
        bitmapPage = -1;
        if (renderer != null) renderer.close();
        renderer = null;
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
        descriptor = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmapPage = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - 2 * spacing;
        if (renderer == null || width <= 0) return;
        if (bitmapPage != page || pageBitmap == null || pageBitmap.getWidth() != width) {
            try (PdfRenderer.Page p = renderer.openPage(page)) {
                int height = Math.max(1, width * p.getHeight() / Math.max(1, p.getWidth()));
                if (pageBitmap != null) pageBitmap.recycle();
                pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pageBitmap.eraseColor(Color.WHITE);
                p.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmapPage = page;
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot render page " + page, e);
                return;
            }
        }
        canvas.save();
        canvas.scale(zoom, zoom, focusX, focusY);
        float top = Math.max(spacing, (getHeight() - pageBitmap.getHeight()) / 2f);
        canvas.drawBitmap(pageBitmap, spacing, top, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }
}
