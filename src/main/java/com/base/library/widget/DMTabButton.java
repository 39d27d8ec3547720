/*
 * Tab-bar button view that inflates layout_tab_button into itself, keeps its icon ImageView and
 * text TextView, and sets them from the tab_button attributes given in XML. Only the two
 * constructors taking an AttributeSet call initView, each right after its super call. setSelected
 * passes straight to RelativeLayout.
 */
package com.base.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.R;

public class DMTabButton extends RelativeLayout {

    private boolean checked = false;
    private ImageView icon;
    private TextView label;

    /**
     * This constructor does no inflation, so the icon and label children are never created.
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

        // The raw attribute values are used without theme resolution. tabText is null when tabtext
        // is absent, which leaves the label showing no text. Recycle comes last because the
        // TypedArray may not be read once it is returned to the pool.
        TypedArray typeArray = getResources().obtainAttributes(attrs, R.styleable.tab_button);

        Drawable drawable = typeArray.getDrawable(R.styleable.tab_button_drawableTop);

        String tabText = typeArray.getString(R.styleable.tab_button_tabtext);


        String resText = typeArray.getString(R.styleable.tab_button_drawableTopAttr);

        typeArray.recycle();


        label.setText(tabText);
        // An explicit drawableTop takes priority. Otherwise drawableTopAttr names a theme
        // attribute, for example "tabIcon", looked up as an attr in this app package. With
        // neither, the tab shows its text only.
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else if (resText != null) {
            TypedValue value = new TypedValue();
            // setImageResource needs the resolved value's resourceId, not the attribute id.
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
