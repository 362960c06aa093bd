/*
 * Hides an image view: run posts a second task to the view's message queue, and that task sets the
 * view to GONE.
 */
package it.syberel.centriestetici;

import android.view.View;
import android.widget.ImageView;

public final class HideImageTask implements Runnable {
	public final ImageView view;

	public HideImageTask(ImageView imageView) {
		view = imageView;
	}

	@Override
	public final void run() {
		view.post(new Runnable() {
			@Override
			public final void run() {
				view.setVisibility(View.GONE);
			}
		});
	}
}
