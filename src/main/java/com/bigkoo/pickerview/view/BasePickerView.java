/*
 * Hosts a picker's content either inside a Dialog or as an overlay view added to an Activity's
 * content frame; isDialog() chooses the mode. Before show() can run, init() must load the enter
 * and exit animations and initViews(int) must inflate the shared layout and find contentContainer,
 * which subclasses fill with their own views. In popup mode, show() attaches the root and animates
 * the container in. dismiss() animates it out, then dismissImmediately() posts the removal and
 * calls the dismiss listener. The showing and dismissing flags stop repeated calls from attaching
 * the root twice or starting a second exit, and the back key and outside touches both lead to
 * dismiss().
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;

public class BasePickerView {

    /**
     * Only a back key ACTION_DOWN while isShowing() is true closes the picker, so the matching
     * ACTION_UP is not handled again. Other keys pass through.
     */
    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    private Context context;

    //对话框模式的根视图
    private ViewGroup dialogView;
    //弹出模式的根视图
    private ViewGroup popupView;
    //内容容器
    protected ViewGroup contentContainer;
    /**
     * 内容视图
     */
    protected View contentView;
    //弹出模式下挂载根视图的Activity内容视图
    public ViewGroup decorView;
    /*弹出的动画*/
    private Animation inAnim;
    /*退出的动画*/
    private Animation outAnim;
    /**
     * Shared by both branches of initViews(int): the content sits full width at the bottom. Dialog
     * mode also sets 30 px side margins on this same object.
     */
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);

    /**
     * Default colors for subclasses' buttons, top bar, title and background; this class never
     * reads them.
     */
    protected int pickerview_timebtn_nor = 0xFF057DFF;
    protected int pickerview_timebtn_pre = 0xFFC2DAF5;
    protected int pickerview_bg_topbar = 0xFFF5F5F5;
    protected int pickerview_topbar_title = 0xFF000000;
    protected int bgColor_default = 0xFFFFFFFF;

    /**
     * DialogType
     */
    private Dialog mDialog;
    /**
     * Chooses the enter and exit animations in getInAnimation() and getOutAnimation().
     */
    private int animGravity = Gravity.BOTTOM;

    /**
     * 是否可见
     */
    private boolean showing;
    //是否正在退出
    private boolean dismissing;

    /**
     * Gates both the enter and exit animations. When false, dismiss() removes the view at once.
     */
    private boolean isAnim = true;
    /**
     * Read only in createDialog(), where it becomes the Dialog's cancelable flag.
     */
    private boolean cancelable;
    private OnDismissListener onDismissListener;


    /**
     * Stores only the context; no views exist until initViews(int) runs.
     */
    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Only the content container animates, not the whole root. p is set only by init(), so init()
     * must run before showing with animations on.
     */
    private void onAttached(View view) {
        decorView.addView(view);
        if (isAnim) {
            contentContainer.startAnimation(inAnim);
        }
    }


    /**
     * Builds one of two roots depending on isDialog(). Here isDialog() always returns false, so only
     * the popup branch runs unless a subclass overrides isDialog().
     */
    protected void initViews(int backgroundColor) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (isDialog()) {
            dialogView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, null, false);
            // The dialog window supplies the backdrop, so the root itself stays transparent.
            dialogView.setBackgroundColor(Color.TRANSPARENT);

            contentContainer = dialogView.findViewById(R.id.content_container);
            // These margins change the shared params object, so they apply to every later use of
            // it.
            params.leftMargin = 30;
            params.rightMargin = 30;
            contentContainer.setLayoutParams(params);

            // createDialog() does nothing while dialogView is null, so it must come after the
            // inflation above.
            createDialog();

            // A click that reaches the root itself, not one handled by a child, dismisses the
            // dialog.
            dialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            // By default the picker is attached above the Activity's content frame, so j must be
            // an Activity unless c was set beforehand.
            if (decorView == null) {
                decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // c is given only for layout params; the root is not attached here. show() attaches it.
            popupView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, decorView, false);
            // Both dimensions are MATCH_PARENT so the root covers the whole content frame and can
            // catch touches outside the container.
            popupView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Transparent keeps the layout's own background.
            if (backgroundColor != Color.TRANSPARENT) {
                popupView.setBackgroundColor(backgroundColor);
            }
            // Subclasses look up their views inside this container through findViewById(int).
            contentContainer = popupView.findViewById(R.id.content_container);
            contentContainer.setLayoutParams(params);
        }
        // The back key is on by default. This call must follow the inflation, because
        // setKeyBackCancelable dereferences the root.
        setKeyBackCancelable(true);
    }

    /**
     * 设置键盘和用户按键的监听
     */
    public void setKeyBackCancelable(boolean enabled) {
        // Called before initViews(int), the chosen root is still null and the calls below fail.
        ViewGroup rootView = null;
        if (isDialog()) {
            rootView = dialogView;
        } else {
            rootView = popupView;
        }
        // Both flags let the root take focus in touch mode, so the back key reaches the key
        // listener.
        rootView.setFocusable(enabled);
        rootView.setFocusableInTouchMode(enabled);

        if (enabled) {
            rootView.setOnKeyListener(onKeyBackListener);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    /**
     * Searches only inside contentContainer, so views outside it are not found, and it needs
     * initViews(int) to have run.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * 设置点击外面，取消
     */
    protected BasePickerView setOutSideCancelable(boolean outsideTouchable) {
        // Only popup mode has k. In dialog mode this does nothing and still returns this for
        // chaining.
        if (popupView != null) {
            // The touch listener goes on the layout's outermost container, which lies outside the
            // content.
            View view = popupView.findViewById(R.id.outmost_container);
            if (outsideTouchable) {
                view.setOnTouchListener(onCancelableTouchListener);
            } else {
                view.setOnTouchListener(null);
            }
        }
        return this;
    }

    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN dismisses, so one gesture triggers a single dismissal.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returns false so the view's own touch handling still runs.
            return false;
        }
    };

    /**
     * return mode.
     *
     * @return true:dialog mode false:popup mode.
     */
    public boolean isDialog() {
        return false;
    }

    /**
     * 初始化弹出和退出的动画
     */
    protected void init() {
        // Both animations come from animGravity, which stays BOTTOM in this class. Overriding the
        // public getters changes what is loaded here.
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }


    protected void initEvents() {
    }

    public void show() {
        if (isDialog()) {
            // Dialog mode skips the showing guard and the in-animation; the dialog's window
            // animation runs instead.
            showDialog();
        } else {
            // Repeated calls while showing return here, so k is never added twice.
            if (isShowing()) {
                return;
            }
            // Set before attaching so isShowing() is already true even before k has a parent.
            showing = true;
            onAttached(popupView);
            // The root was made focusable in setKeyBackCancelable, and taking focus lets the back
            // key reach onKeyBackListener.
            popupView.requestFocus();
        }
    }

    public boolean isShowing() {
        // Always false in dialog mode. In popup mode it is true while k is attached or q is set.
        return !isDialog() && (popupView.getParent() != null || showing);
    }

    public void dismiss() {
        if (isDialog()) {
            dismissDialog();
        } else {
            // Blocks a second dismissal while the exit animation is still running.
            if (dismissing) {
                return;
            }
            // This branch needs init() to have run first, or outAnim is null.
            if (isAnim) {
                // Each call installs a new listener in place of the old one; dismissImmediately()
                // runs when the exit ends.
                outAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismissImmediately();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                contentContainer.startAnimation(outAnim);
            } else {
                dismissImmediately();
            }
            // Set after either branch. dismissImmediately() only posts its work, so the posted
            // runnable always clears this flag after this line.
            dismissing = true;
        }
    }

    /**
     * Public, so callers can skip the exit animation. It relies on decorView, which only popup
     * mode sets.
     */
    public void dismissImmediately() {
        // Removal is posted rather than done inside the animation callback. q and n clear only
        // when k leaves the hierarchy, then onDismissListener is called with this.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(popupView);
                showing = false;
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    /**
     * 弹出的Animation
     */
    public Animation getInAnimation() {
        // Passing true asks PickerViewAnimateUtil for the enter resource matching animGravity;
        // getOutAnimation() passes false for the exit.
        int res = PickerViewAnimateUtil.getAnimationResource(animGravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * 退出的Animation
     */
    public Animation getOutAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(animGravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * 初始化dialog
     */
    public void createDialog() {
        if (dialogView != null) {
            // The dialog uses the layout built in initViews(int) as its content.
            mDialog = new Dialog(context, R.style.custom_dialog2);
            // cancelable must be set through setDialogOutSideCancelable(boolean) before
            // initViews(int) builds the dialog; later changes do not reach it.
            mDialog.setCancelable(cancelable);
            mDialog.setContentView(dialogView);
            // In dialog mode this window animation, not inAnim or outAnim, animates the picker.
            mDialog.getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
            // Fires on every dismissal of the dialog, not only on those made by dismissDialog().
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(BasePickerView.this);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no dialog was built, that is in popup mode or before initViews(int).
     */
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
