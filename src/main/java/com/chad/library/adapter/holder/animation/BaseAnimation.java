/*
 * Toggles up to three indicator views in a holder according to an animation type, showing at most
 * one of them. Subclasses supply the layout id and the alpha, scale and slide view ids.
 * applyAnimation hides all of them for type 1, and shows only the alpha, scale or slide view for
 * types 2, 3 and 4. A slide id of 0 means there is no slide view, and isFirstOnly then reports
 * true whatever setFirstOnly stored.
 */
package com.chad.library.adapter.holder.animation;

import com.chad.library.adapter.holder.BaseViewHolder;

public abstract class BaseAnimation {
    private int animationType;
    private boolean firstOnly;

    public BaseAnimation() {
        // Type 1 is the default, so a new animation hides every indicator until another type is
        // set.
        this.animationType = 1;
        this.firstOnly = false;
    }
    // 获取动画 layout id
    public abstract int getLayoutId();

    protected abstract int getAlphaId();

    protected abstract int getScaleId();

    protected abstract int getSlideId();

    private void setAlphaVisibility(BaseViewHolder holder, boolean visibility) {
        holder.setVisible(this.getAlphaId(), visibility);
    }

    private void setScaleVisibility(BaseViewHolder holder, boolean visibility) {
        holder.setVisible(this.getScaleId(), visibility);
    }

    private void setSlideVisibility(BaseViewHolder holder, boolean visibility) {
        // Only the slide id has this guard. The alpha and scale ids must name views in the
        // holder's layout.
        if (this.getSlideId() != 0) {
            holder.setVisible(this.getSlideId(), visibility);
        }

    }

    public int getAnimationType() {
        return this.animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void applyAnimation(BaseViewHolder holder) {
        // Any type outside 1 to 4 matches no case and leaves every view as it was.
        switch(this.animationType) {
            case 1:
                this.setAlphaVisibility(holder, false);
                this.setScaleVisibility(holder, false);
                this.setSlideVisibility(holder, false);
                break;
            case 2:
                this.setAlphaVisibility(holder, true);
                this.setScaleVisibility(holder, false);
                this.setSlideVisibility(holder, false);
                break;
            case 3:
                this.setAlphaVisibility(holder, false);
                this.setScaleVisibility(holder, true);
                this.setSlideVisibility(holder, false);
                break;
            case 4:
                this.setAlphaVisibility(holder, false);
                this.setScaleVisibility(holder, false);
                this.setSlideVisibility(holder, true);
        }

    }

    public final void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public final boolean isFirstOnly() {
        return this.getSlideId() == 0 ? true : this.firstOnly;
    }
}
