/*
 * Base activity that asks for dark status bar icons when it is created and, unless disabled, wraps
 * each content view in a shared layout with a title bar. The status bar step tries one vendor
 * window flag by reflection, then another, then the standard light status bar flag. setContentView
 * sets the wrapper, binds the title bar views and puts the caller's content in its container.
 * setTitle, hideTitleBar and addRightButton then work on those bound views.
 */
package app.base;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvera.lib_common_ui.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.click.ViewClickListener;

public class BaseActivity extends AppCompatActivity {
    private View titleBarView;
    private ImageView backButton;
    private TextView titleTextView;
    private LinearLayout rightContainer;
    private FrameLayout contentContainer;
    /**
     * Read by each setContentView overload. Once false, content is set directly and the title bar
     * fields stay null.
     */
    private boolean useTitleBar = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons: MIUI extra flag first, then the Meizu flag, then the standard light status bar flag
        boolean configured = false;
        Window w = getWindow();
        if (w != null) {
            Class cls = w.getClass();
            try {
                int darkModeFlag = 0;
                Class layout = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layout.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layout);
                Method mth = cls.getMethod("setExtraFlags", int.class, int.class);
                mth.invoke(w, darkModeFlag, darkModeFlag);
                // Reached only if every reflective step succeeded. Any exception leaves configured
                // false and falls through to the next approach.
                configured = true;
            } catch (Exception ignored) {
            }
            if (configured) {
                try {
                    // The standard flag is also set, with layout fullscreen so the content draws
                    // under the status bar.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Exception ignored) {
                }
            }
        }
        if (!configured) {
            Window w2 = getWindow();
            if (w2 != null) {
                try {
                    WindowManager.LayoutParams lp = w2.getAttributes();
                    Field f1 = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field f2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    f1.setAccessible(true);
                    f2.setAccessible(true);
                    int darkValue = f1.getInt(null);
                    int flags = f2.getInt(lp);
                    // ORs the dark icon bit into the existing flags so that other bits are kept,
                    // then writes the attributes back to the window.
                    f2.setInt(lp, flags | darkValue);
                    w2.setAttributes(lp);
                    configured = true;
                } catch (Exception ignored) {
                }
            }
            if (!configured) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        onAfterCreate();
    }

    /**
     * Empty hook that runs at the end of onCreate, after the status bar setup. Subclasses override
     * it instead of onCreate.
     */
    public void onAfterCreate() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the caller's layout into the base layout's content container with attachToRoot
        // true, so the title bar stays above the content.
        if (useTitleBar) {
            super.setContentView(R.layout.activity_base);
            initTitleBar();
            contentContainer = findViewById(R.id.base_content_container);
            LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (useTitleBar) {
            super.setContentView(R.layout.activity_base);
            initTitleBar();
            contentContainer = findViewById(R.id.base_content_container);
            contentContainer.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (useTitleBar) {
            super.setContentView(R.layout.activity_base);
            initTitleBar();
            contentContainer = findViewById(R.id.base_content_container);
            contentContainer.addView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * Must run after the base layout is set, because it looks up its views there.
     */
    public final void initTitleBar() {
        titleBarView = findViewById(R.id.base_titlebar);
        backButton = findViewById(R.id.common_titlebar_back);
        titleTextView = findViewById(R.id.common_titlebar_title);
        rightContainer = findViewById(R.id.common_titlebar_right_container);
        backButton.setOnClickListener(new ViewClickListener(this, 16));
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleTextView stays null until a title-bar setContentView has run, and stays null when
        // the bar is disabled. In those cases the title is silently dropped. super is not called.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleTextView != null) {
            titleTextView.setText(titleId);
        }
    }

    /**
     * Only affects later setContentView calls, so call it before setting content.
     */
    public void disableTitleBar() {
        useTitleBar = false;
    }

    public void hideTitleBar() {
        if (titleBarView != null) {
            titleBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null if the title bar was never bound. Otherwise each call appends another button to
     * the right container.
     */
    public TextView addRightButton(String text, View.OnClickListener listener) {
        if (rightContainer == null) {
            return null;
        }
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextSize(14);
        button.setTextColor(0xFF333333);
        // setPadding takes raw pixels, while setTextSize(14) uses sp.
        int padding = 24;
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(listener);
        // Takes the theme's borderless selectable background and recycles the TypedArray right
        // after.
        TypedArray ta = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        button.setBackground(ta.getDrawable(0));
        ta.recycle();
        rightContainer.addView(button);
        return button;
    }
}
