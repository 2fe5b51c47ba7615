/*
 * A dialog built entirely in code: a titled list of string items stacked above a separate cancel
 * button, anchored to the bottom of the screen. The setters store values or change views and
 * return this for chaining; corner radius, list background colour and width scale take effect only
 * when show builds the backgrounds and sizes the window. Item clicks go to the listener set
 * through setOnOperItemClickL, and the dialog stays open after a click unless that listener closes
 * it; the cancel button dismisses it.
 */
package dalvenix.tjtech.cc.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalvenix.tjtech.cc.core.dialog.listener.OnOperItemClickL;

/**
 * 底部弹出的操作列表, 带标题和取消按钮; 设置方法可以链式调用
 */
public class ActionSheetDialog extends Dialog {

    private final TextView titleView;
    private final ListView listView;
    private final TextView cancelView;
    private final LinearLayout listLayout;
    private OnOperItemClickL onOperItemClickL;
    /**
     * Fraction of the screen width given to the window, 95% by default.
     */
    private float widthScale = 0.95f;
    /**
     * Corner radius in pixels for both the list block and the cancel button; 0 draws square
     * corners.
     */
    private float cornerRadius;
    private int lvBgColor = Color.WHITE;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12dp in pixels, e.g. 36 at density 3, used as padding for the title and cancel text,
        // with half of it as the gap above cancel.
        int padding = (int) (12 * density);

        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextColor(Color.GRAY);

        listView = new ListView(context);
        // Each item uses the platform's single-line list row layout.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener, item taps do nothing.
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });

        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(titleView);
        listLayout.addView(listView);

        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setTextColor(Color.BLACK);
        cancelView.setOnClickListener(v -> dismiss());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listLayout);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // E.g. 36 px padding gives an 18 px gap between the list block and the cancel button.
        cancelParams.topMargin = padding / 2;
        root.addView(cancelView, cancelParams);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog widthScale(float scale) {
        widthScale = scale;
        return this;
    }

    public ActionSheetDialog cornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public ActionSheetDialog tvCancelMargin(float margin) {
        ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).topMargin = (int) margin;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        lvBgColor = color;
        return this;
    }

    /** 取消按钮的文字颜色 */
    public ActionSheetDialog cancelText(int color) {
        cancelView.setTextColor(color);
        return this;
    }

    public ActionSheetDialog dividerColor(int color) {
        listView.setDivider(new ColorDrawable(color));
        // The divider is drawn 1 px high.
        listView.setDividerHeight(1);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public void show() {
        // Each view gets its own drawable instance, built from the current radius and colour.
        listLayout.setBackground(background());
        cancelView.setBackground(background());
        Window window = getWindow();
        // A transparent window background lets the rounded corners and the gap show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        // E.g. a screen 1080 px wide at scale 0.95 gives a 1026 px window.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        window.setAttributes(params);
    }

    private GradientDrawable background() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(lvBgColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
