package app.ui.render;

import android.view.View;

import z8.d_2;

/**
 * Declares no members, so everything it offers comes from d_2.
 */
public class DefaultViewRenderer implements d_2<View> {
}
