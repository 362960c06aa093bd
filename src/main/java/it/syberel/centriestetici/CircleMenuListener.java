/*
 * Reacts to the end of the circle menu's toggle animation. CircleMenuView.isOpened is flipped only
 * after the animation ends. When the menu was closed as the animation began and the current
 * section is section 1, it shows the last banner, either as an in-app alert or by opening its page
 * through a VIEW intent.
 */
package it.syberel.centriestetici;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;

import app.content.AppUtility;
import app.content.Banner;
import app.content.Navigation;

/**
 * Custom listener for the CircleMenuView toggle state animation.
 */
public final class CircleMenuListener extends AnimatorListenerAdapter {

    public final CircleMenuView view;

    @Override
    public final void onAnimationStart(Animator animator) {
        CircleMenuView view = this.view;
        if (view.listener != null) {
            boolean isOpened = view.isOpened;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CircleMenuView view = this.view;
        // isOpened still holds the state from before this animation, since the flip happens only
        // at the end of this method. The listener must be a MainActivity.CircleMenuHandler or the
        // cast below throws ClassCastException.
        if (view.listener != null && !view.isOpened) {
            CircleMenuView.CircleMenuCallback obj = view.listener;
            MainActivity.CircleMenuHandler caller = (MainActivity.CircleMenuHandler)obj;
            if(Navigation.currentSection.sectionId == 1) {
                // The alt banner wins over the main one. Both use the last banner.
                if(Banner.canShowAlt(true, caller.context)) {
                    Banner banner = Navigation.currentSection.bannerItems.get(Navigation.currentSection.bannerItems.size()-1);
                    AppUtility.showAlert(caller.context, banner.altPageName, banner.altTitle, false);
                } else if(Banner.canShowMain(true, caller.context)) {
                    Uri uri = Uri.parse(Navigation.currentSection.bannerItems.get(Navigation.currentSection.bannerItems.size()-1).pageName);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    caller.activity.startActivity(intent);
                }
            }
        }

        this.view.isOpened = !this.view.isOpened;
    }

    public CircleMenuListener(CircleMenuView view) {
        super();
        this.view = view;
    }
}
