package com.bigkoo.pickerview.e;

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

public class a {

    /**
     * Only a back key ACTION_DOWN while f() is true closes the picker, so the matching ACTION_UP
     * is not handled again. Other keys pass through.
     */
    private View.OnKeyListener v = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && f()) {
                g();
                return true;
            }
            return false;
        }
    };

    private Context j;

    //对话框模式的根视图
    private ViewGroup l;
    //弹出模式的根视图
    private ViewGroup k;
    //内容容器
    protected ViewGroup b_3;
    /**
     * 内容视图
     */
    protected View i;
    //弹出模式下挂载根视图的Activity内容视图
    public ViewGroup c;
    /*弹出的动画*/
    private Animation p;
    /*退出的动画*/
    private Animation o;
    /**
     * Shared by both branches of a(int): the content sits full width at the bottom. Dialog mode
     * also sets 30 px side margins on this same object.
     */
    private final FrameLayout.LayoutParams a_4 = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);

    protected int d = 0xFF057DFF;
    protected int e = 0xFFC2DAF5;
    protected int f = 0xFFF5F5F5;
    protected int g = 0xFF000000;
    protected int h = 0xFFFFFFFF;

    /**
     * DialogType
     */
    private Dialog s;
    /**
     * Chooses the enter and exit animations in i() and j().
     */
    private int r = Gravity.BOTTOM;

    /**
     * 是否可见
     */
    private boolean q;
    //是否正在退出
    private boolean n;

    /**
     * Gates both the enter and exit animations. When false, g() removes the view at once.
     */
    private boolean u = true;
    private boolean t;
    private com.bigkoo.pickerview.b.b m;


    public a(Context context) {
        this.j = context;
    }

    /**
     * Only the content container animates, not the whole root. p is set only by c(), so c() must
     * run before showing with animations on.
     */
    private void a(View view) {
        c.addView(view);
        if (u) {
            b_3.startAnimation(p);
        }
    }


    /**
     * Builds one of two roots depending on b(). Here b() always returns false, so only the popup
     * branch runs unless a subclass overrides b().
     */
    protected void a(int backgroundColor) {
        LayoutInflater inflater = LayoutInflater.from(j);

        if (b()) {
            l = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, null, false);
            l.setBackgroundColor(0x00000000);

            b_3 = (ViewGroup) l.findViewById(R.id.content_container);
            a_4.leftMargin = 30;
            a_4.rightMargin = 30;
            b_3.setLayoutParams(a_4);

            k();

            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    g();
                }
            });
        } else {
            // By default the picker is attached above the Activity's content frame, so j must be
            // an Activity unless c was set beforehand.
            if (c == null) {
                c = (ViewGroup) ((Activity) j).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // c is given only for layout params; the root is not attached here. e() attaches it.
            k = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, c, false);
            k.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Transparent keeps the layout's own background.
            if (backgroundColor != Color.TRANSPARENT) {
                k.setBackgroundColor(backgroundColor);
            }
            b_3 = (ViewGroup) k.findViewById(R.id.content_container);
            b_3.setLayoutParams(a_4);
        }
        a(true);
    }

    /**
     * 设置键盘和用户按键的监听
     */
    public void a(boolean enabled) {
        ViewGroup rootView = null;
        if (b()) {
            rootView = l;
        } else {
            rootView = k;
        }
        // Both flags let the root take focus in touch mode, so the back key reaches the key
        // listener.
        rootView.setFocusable(enabled);
        rootView.setFocusableInTouchMode(enabled);

        if (enabled) {
            rootView.setOnKeyListener(v);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    public View b(int id) {
        return b_3.findViewById(id);
    }

    /**
     * 设置点击外面，取消
     */
    protected a b(boolean outsideTouchable) {
        // Only popup mode has k. In dialog mode this does nothing and still returns this for
        // chaining.
        if (k != null) {
            View view = k.findViewById(R.id.outmost_container);
            if (outsideTouchable) {
                view.setOnTouchListener(w);
            } else {
                view.setOnTouchListener(null);
            }
        }
        return this;
    }

    private final View.OnTouchListener w = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                g();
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
    public boolean b() {
        return false;
    }

    /**
     * 初始化弹出和退出的动画
     */
    protected void c() {
        p = i();
        o = j();
    }

    public void c(boolean cancelable) {
        this.t = cancelable;
    }


    protected void d() {
    }

    public void e() {
        if (b()) {
            l();
        } else {
            // Repeated calls while showing return here, so k is never added twice.
            if (f()) {
                return;
            }
            // Set before attaching so f() is already true even before k has a parent.
            q = true;
            a(k);
            k.requestFocus();
        }
    }

    public boolean f() {
        // Always false in dialog mode. In popup mode it is true while k is attached or q is set.
        return !b() && (k.getParent() != null || q);
    }

    public void g() {
        if (b()) {
            m();
        } else {
            // Blocks a second dismissal while the exit animation is still running.
            if (n) {
                return;
            }
            if (u) {
                // Each call installs a new listener in place of the old one; h() runs when the
                // exit ends.
                o.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        h();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                b_3.startAnimation(o);
            } else {
                h();
            }
            n = true;
        }
    }

    public void h() {
        // Removal is posted rather than done inside the animation callback. q and n clear only
        // when k leaves the hierarchy, then m is called with this.
        c.post(new Runnable() {
            @Override
            public void run() {
                c.removeView(k);
                q = false;
                n = false;
                if (m != null) {
                    m.a(a.this);
                }
            }
        });
    }

    /**
     * 弹出的Animation
     */
    public Animation i() {
        int res = com.bigkoo.pickerview.d.a.a(r, true);
        return AnimationUtils.loadAnimation(j, res);
    }

    /**
     * 退出的Animation
     */
    public Animation j() {
        int res = com.bigkoo.pickerview.d.a.a(r, false);
        return AnimationUtils.loadAnimation(j, res);
    }

    /**
     * 初始化dialog
     */
    public void k() {
        if (l != null) {
            s = new Dialog(j, R.style.custom_dialog2);
            // t must be set through c(boolean) before a(int) builds the dialog; later changes do
            // not reach it.
            s.setCancelable(t);
            s.setContentView(l);
            s.getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
            // Fires on every dismissal of the dialog, not only on those made by m().
            s.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (m != null) {
                        m.a(a.this);
                    }
                }
            });
        }
    }

    public void l() {
        if (s != null) {
            s.show();
        }
    }

    public void m() {
        if (s != null) {
            s.dismiss();
        }
    }
}
