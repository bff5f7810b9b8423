/*
 * Gives the app a working surface under Robolectric: getHolder hands out one LiveHolder per view,
 * and tests drive it with create, release and destroy. The render thread locks a canvas, draws
 * into a fresh bitmap and posts it, while the test thread reads lastFrame and posted, so those
 * fields are volatile.
 */
package soft.hyperion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric shadow of SurfaceView, standing in for Android's surface: Robolectric's own holder
 * never creates the surface and hands out no canvas. This holder calls the registered callbacks
 * on create() and destroy(), hands out a Canvas over a bitmap of the view's size while the
 * surface is there (null once release() has taken it away) and keeps the last posted frame.
 */
@Implements(SurfaceView.class)
public class ShadowLiveSurfaceView extends ShadowSurfaceView {

	private final LiveHolder holder = new LiveHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public LiveHolder getLiveHolder() {
		return holder;
	}

	public class LiveHolder extends FakeSurfaceHolder {
		private Bitmap drawing;
		private volatile Bitmap last;
		private volatile int posted;
		private volatile boolean released;

		public void create() {
			// Calling create after release makes canvases available again.
			released = false;
			// This iterates a copy, so a callback that adds or removes callbacks does not upset
			// the loop; each callback gets surfaceCreated and then surfaceChanged with the view's
			// laid-out size.
			for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, realView.getWidth(), realView.getHeight());
			}
		}

		public void destroy() {
			for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
				callback.surfaceDestroyed(this);
			}
		}

		/** Takes the surface away before surfaceDestroyed reaches the app, as Android may. */
		public void release() {
			released = true;
		}

		@Override
		public Canvas lockCanvas() {
			if (released) {
				return null;
			}
			// A new bitmap is made on each lock, so the posted frame is never drawn over by the
			// next one.
			drawing = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(drawing);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Posts the bitmap from the last lock; the canvas passed in is not read.
			last = drawing;
			posted++;
		}

		/** The last posted frame, or null before the first. */
		public Bitmap lastFrame() {
			return last;
		}

		/** How many frames have been posted. */
		public int posted() {
			return posted;
		}
	}
}
