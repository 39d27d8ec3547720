/*
 * Compound tab view that inflates a layout holding an icon and a text label into itself, then
 * fills both from the tab_button XML attributes. Each constructor that receives an AttributeSet
 * runs initView once, after the RelativeLayout constructor. Selection state is left entirely to
 * RelativeLayout.
 */
package com.base.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DMTabButton extends RelativeLayout {

    private boolean checked = false;
    private ImageView icon;
    private TextView label;

    /**
     * Built without attributes, initView is skipped, so no layout is inflated and icon and label
     * stay null.
     */
    public DMTabButton(Context context) {
        super(context);
    }

    public DMTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DMTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.layout_tab_button, this);

        icon = findViewById(R.id.iv_tab_item_icon);
        label = findViewById(R.id.tv_tab_item_icon);

        // obtainAttributes reads the raw XML values without applying the theme or a default style.
        // All three values are read before recycle, since the array must not be used afterwards.
        TypedArray typeArray = getResources().obtainAttributes(attrs, R.styleable.tab_button);

        Drawable drawable = typeArray.getDrawable(R.styleable.tab_button_drawableTop);

        String tabText = typeArray.getString(R.styleable.tab_button_tabtext);


        String resText = typeArray.getString(R.styleable.tab_button_drawableTopAttr);

        typeArray.recycle();


        label.setText(tabText);
        // An explicit drawableTop wins. Otherwise drawableTopAttr names a theme attribute in the
        // app package, which is resolved to a drawable resource id. With neither, the tab shows
        // its text only.
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else if (resText != null) {
            TypedValue value = new TypedValue();
            // getIdentifier turns the attribute name into an id. resolveAttribute with resolveRefs
            // true follows references, so resourceId holds the final drawable resource.
            getContext().getTheme().resolveAttribute(getResources().getIdentifier(resText, "attr", context.getPackageName()),
                    value, true);
            icon.setImageResource(value.resourceId);
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);


    }
}
