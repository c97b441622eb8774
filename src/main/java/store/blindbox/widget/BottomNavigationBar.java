/*
 * Custom bottom tab bar. The constructor inflates a five-tab layout, requires all fifteen icon,
 * tab and label views, and wires each tab's click to a static handler. Each handler stores the tab
 * index in currentTab, moves the attached ViewPager to the same index, restyles the tabs through
 * selectTab and logs a tracking event. selectTab marks the chosen tab, notifies the optional
 * listener, swaps icons, colours and bold labels, then invalidates so onDraw repaints. onDraw
 * draws a flat-topped shape with a raised central hump, gradient-filled on tab 2 and white
 * otherwise. setViewPager must be called before any tab is clicked.
 */
package store.blindbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

import app.binding.BottomNavBinding;

import store.blindbox.App;

import app.ui.TextColorSetter;

public final class BottomNavigationBar extends LinearLayout {
    /**
     * Index 0–4 of the last chosen tab, used for two things: the click handlers pass it to the
     * ViewPager as the page index, and onDraw reads it to choose the gradient (2) or white fill.
     */
    public int currentTab;
    /**
     * Optional; selectTab skips the callback while this is null.
     */
    public OnIconClickListener listener;
    public BottomNavBinding binding;
    /**
     * Tab containers in index order: 0 single draw, 1 mall, 2 sure award, 3 repo, 4 mine. This
     * array, not the layout order, defines which index each tab has.
     */
    public android.view.View[] tabs;
    /**
     * Display width in pixels, taken in the constructor; onDraw scales the hump from it rather
     * than from the view's measured width.
     */
    public float screenWidth;
    /**
     * Null until setViewPager is called; every click handler dereferences it, so a tab click
     * before that throws NullPointerException.
     */
    public ViewPager viewPager;
    /**
     * Points of the background outline, kept as fields and overwritten on every onDraw pass.
     */
    public PointF notchStart = new PointF(0, 0);
    public PointF notchStartControl = new PointF(0, 0);
    public PointF notchLeft = new PointF(0, 0);
    public PointF notchLeftAnchor = new PointF(0, 0);
    public PointF notchControl = new PointF(0, 0);
    public PointF notchRight = new PointF(0, 0);
    public PointF notchRightAnchor = new PointF(0, 0);
    public PointF notchEndControl = new PointF(0, 0);
    public PointF notchEnd = new PointF(0, 0);
    /**
     * onDraw replaces this paint's shader, or its colour, on every pass. So the constructor colour
     * is replaced by white on any draw where currentTab is not 2.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(context.getColor(R.color.color_bottom_start));
        // With a parent given, inflate attaches the layout's views to this bar and returns the bar
        // itself, so the lookups below search its new children.
        android.view.View root = LayoutInflater.from(context).inflate(R.layout.bottom_nav, this);
        // Every view of the layout is required; the id of the first missing one is reported.
        int id = R.id.nav_mall_icon;
        // id is assigned before each lookup. When a lookup returns null, control falls through the
        // nesting to the throw with id still holding that view's id.
        ImageView mallIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.nav_mall_icon);
        if (mallIcon != null) {
            id = R.id.nav_mine_icon;
            ImageView mineIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.nav_mine_icon);
            if (mineIcon != null) {
                id = R.id.nav_repo_icon;
                ImageView repoIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.nav_repo_icon);
                if (repoIcon != null) {
                    id = R.id.nav_single_draw_icon;
                    ImageView singleDrawIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.nav_single_draw_icon);
                    if (singleDrawIcon != null) {
                        id = R.id.nav_sure_award_icon;
                        ImageView sureAwardIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.nav_sure_award_icon);
                        if (sureAwardIcon != null) {
                            id = R.id.nav_mall_tab;
                            LinearLayout mallTab = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nav_mall_tab);
                            if (mallTab != null) {
                                id = R.id.nav_mine_tab;
                                LinearLayout mineTab = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nav_mine_tab);
                                if (mineTab != null) {
                                    id = R.id.nav_repo_tab;
                                    LinearLayout repoTab = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nav_repo_tab);
                                    if (repoTab != null) {
                                        id = R.id.nav_single_draw_tab;
                                        LinearLayout singleDrawTab = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nav_single_draw_tab);
                                        if (singleDrawTab != null) {
                                            id = R.id.nav_sure_award_tab;
                                            FrameLayout sureAwardTab = (FrameLayout) ViewBindings.findChildViewById(root, R.id.nav_sure_award_tab);
                                            if (sureAwardTab != null) {
                                                id = R.id.nav_mall_text;
                                                TextView mallText = (TextView) ViewBindings.findChildViewById(root, R.id.nav_mall_text);
                                                if (mallText != null) {
                                                    id = R.id.nav_mine_text;
                                                    TextView mineText = (TextView) ViewBindings.findChildViewById(root, R.id.nav_mine_text);
                                                    if (mineText != null) {
                                                        id = R.id.nav_repo_text;
                                                        TextView repoText = (TextView) ViewBindings.findChildViewById(root, R.id.nav_repo_text);
                                                        if (repoText != null) {
                                                            id = R.id.nav_single_draw_text;
                                                            TextView singleDrawText = (TextView) ViewBindings.findChildViewById(root, R.id.nav_single_draw_text);
                                                            if (singleDrawText != null) {
                                                                id = R.id.nav_sure_award_text;
                                                                TextView sureAwardText = (TextView) ViewBindings.findChildViewById(root, R.id.nav_sure_award_text);
                                                                if (sureAwardText != null) {
                                                                    // The binding receives views grouped by kind (icons,
                                                                    // then tabs, then labels); this grouping is
                                                                    // unrelated to the index order of the tabs array.
                                                                    binding = new BottomNavBinding((LinearLayout) root,
                                                                        mallIcon, mineIcon, repoIcon, singleDrawIcon, sureAwardIcon,
                                                                        mallTab, mineTab, repoTab, singleDrawTab, sureAwardTab,
                                                                        mallText, mineText, repoText, singleDrawText, sureAwardText);
                                                                    // These positions must match the ViewPager's page
                                                                    // order, because each click handler passes its tab
                                                                    // index straight to setCurrentItem.
                                                                    android.view.View[] array = new android.view.View[5];
                                                                    array[0] = singleDrawTab;
                                                                    array[1] = mallTab;
                                                                    array[2] = sureAwardTab;
                                                                    array[3] = repoTab;
                                                                    array[4] = mineTab;
                                                                    this.tabs = array;
                                                                    // Each lambda hands this bar to a static handler
                                                                    // that hard-codes one tab index.
                                                                    singleDrawTab.setOnClickListener(view -> onSingleDrawTabClick(this, view));
                                                                    mallTab.setOnClickListener(view -> onMallTabClick(this, view));
                                                                    sureAwardTab.setOnClickListener(view -> onSureAwardTabClick(this, view));
                                                                    repoTab.setOnClickListener(view -> onRepoTabClick(this, view));
                                                                    mineTab.setOnClickListener(view -> onMineTabClick(this, view));
                                                                    // A LinearLayout skips onDraw by default; without
                                                                    // clearing this flag the custom background would
                                                                    // never be painted.
                                                                    setWillNotDraw(false);
                                                                    // Read only here; nothing in this class refreshes
                                                                    // screenWidth afterwards.
                                                                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                                                                    float f = metrics.widthPixels;
                                                                    this.screenWidth = f;
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Restyles the bar for index 0–4 but does not write currentTab; callers set that first,
     * because the redraw requested below reads currentTab. With an index outside 0–4, no tab is
     * selected, and tabs[index] throws ArrayIndexOutOfBoundsException if a listener is set.
     */
    private void selectTab(int index) {
        int i = 0;
        // Only the view whose position equals index gets selected = true; all others are cleared,
        // so exactly one tab is selected for an in-range index.
        for (android.view.View view : this.tabs) {
            boolean selected = true;
            final int next = i + 1;
            if (index != i) {
                selected = false;
            }
            view.setSelected(selected);
            i = next;
        }
        OnIconClickListener onIconClickListener = this.listener;
        if (onIconClickListener != null) {
            android.view.View[] tabViews = this.tabs;
            // The listener gets the tab container's view id and the same index.
            onIconClickListener.onIconClick(tabViews[index].getId(), index);
        }
        // Only schedules a redraw; onDraw later picks gradient or white from currentTab.
        invalidate();
        // Tab 2 switches the other four icons and labels to the in-game drawables and colour. Any
        // other index restores the normal icons, and its label colours are set in the per-index
        // branches below.
        if (index == 2) {
            if (binding != null && binding.singleDrawIcon != null) {
                binding.singleDrawIcon.setImageResource(R.drawable.ic_home_in_game);
            }
            if (binding != null && binding.mallIcon != null) {
                binding.mallIcon.setImageResource(R.drawable.ic_mall_in_game);
            }
            if (binding != null && binding.repoIcon != null) {
                binding.repoIcon.setImageResource(R.drawable.ic_inventoty_in_game);
            }
            if (binding != null && binding.mineIcon != null) {
                binding.mineIcon.setImageResource(R.drawable.ic_mine_in_game);
            }
            if (binding != null && binding.singleDrawText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_bottom_in_game, binding.singleDrawText);
            }
            if (binding != null && binding.mallText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_bottom_in_game, binding.mallText);
            }
            if (binding != null && binding.repoText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_bottom_in_game, binding.repoText);
            }
            if (binding != null && binding.mineText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_bottom_in_game, binding.mineText);
            }
        } else {
            if (binding != null && binding.singleDrawIcon != null) {
                binding.singleDrawIcon.setImageResource(R.drawable.ic_tab_home);
            }
            if (binding != null && binding.mallIcon != null) {
                binding.mallIcon.setImageResource(R.drawable.ic_tab_mall);
            }
            if (binding != null && binding.repoIcon != null) {
                binding.repoIcon.setImageResource(R.drawable.ic_tab_repo);
            }
            if (binding != null && binding.mineIcon != null) {
                binding.mineIcon.setImageResource(R.drawable.ic_tab_mine);
            }
        }
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so only the chosen tab's label is
        // bold. Example index 3: repoText bold and in color_tab_select_text, mallText, mineText
        // and singleDrawText normal and in color_tab_unselect_text.
        if (index != 0) {
            if (index == 1) {
                if (binding != null && binding.singleDrawText != null) {
                    binding.singleDrawText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.sureAwardText != null) {
                    binding.sureAwardText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.mallText != null) {
                    binding.mallText.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (binding != null && binding.repoText != null) {
                    binding.repoText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.mineText != null) {
                    binding.mineText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.singleDrawText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.singleDrawText);
                }
                if (binding != null && binding.mallText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_select_text, binding.mallText);
                }
                if (binding != null && binding.repoText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.repoText);
                }
                if (binding != null && binding.mineText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.mineText);
                }
            } else if (index == 2) {
                // No colours are set for index 2 here; the four labels already got
                // color_bottom_in_game above.
                if (binding != null && binding.singleDrawText != null) {
                    binding.singleDrawText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.sureAwardText != null) {
                    binding.sureAwardText.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (binding != null && binding.mallText != null) {
                    binding.mallText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.repoText != null) {
                    binding.repoText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.mineText != null) {
                    binding.mineText.setTypeface(Typeface.defaultFromStyle(0));
                }
            } else if (index == 3) {
                if (binding != null && binding.singleDrawText != null) {
                    binding.singleDrawText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.sureAwardText != null) {
                    binding.sureAwardText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.mallText != null) {
                    binding.mallText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.repoText != null) {
                    binding.repoText.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (binding != null && binding.mineText != null) {
                    binding.mineText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.singleDrawText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.singleDrawText);
                }
                if (binding != null && binding.mallText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.mallText);
                }
                if (binding != null && binding.repoText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_select_text, binding.repoText);
                }
                if (binding != null && binding.mineText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.mineText);
                }
            } else if (index == 4) {
                if (binding != null && binding.singleDrawText != null) {
                    binding.singleDrawText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.sureAwardText != null) {
                    binding.sureAwardText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.mallText != null) {
                    binding.mallText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.repoText != null) {
                    binding.repoText.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (binding != null && binding.mineText != null) {
                    binding.mineText.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (binding != null && binding.singleDrawText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.singleDrawText);
                }
                if (binding != null && binding.mallText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.mallText);
                }
                if (binding != null && binding.repoText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.repoText);
                }
                if (binding != null && binding.mineText != null) {
                    TextColorSetter.setTextColorFromRes(this, R.color.color_tab_select_text, binding.mineText);
                }
            }
        } else {
            // Index 0: the single draw label is bold and in the select colour, and all other
            // labels are normal.
            if (binding != null && binding.singleDrawText != null) {
                binding.singleDrawText.setTypeface(Typeface.defaultFromStyle(1));
            }
            if (binding != null && binding.sureAwardText != null) {
                binding.sureAwardText.setTypeface(Typeface.defaultFromStyle(0));
            }
            if (binding != null && binding.mallText != null) {
                binding.mallText.setTypeface(Typeface.defaultFromStyle(0));
            }
            if (binding != null && binding.repoText != null) {
                binding.repoText.setTypeface(Typeface.defaultFromStyle(0));
            }
            if (binding != null && binding.mineText != null) {
                binding.mineText.setTypeface(Typeface.defaultFromStyle(0));
            }
            if (binding != null && binding.singleDrawText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_tab_select_text, binding.singleDrawText);
            }
            if (binding != null && binding.mallText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.mallText);
            }
            if (binding != null && binding.repoText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.repoText);
            }
            if (binding != null && binding.mineText != null) {
                TextColorSetter.setTextColorFromRes(this, R.color.color_tab_unselect_text, binding.mineText);
            }
        }
    }

    /**
     * currentTab is written before selectTab, so the invalidate inside it redraws with the
     * matching background. Passing false to setCurrentItem jumps to the page without the scroll
     * animation. The five handlers differ only in index and event name.
     */
    public static void onSingleDrawTabClick(BottomNavigationBar navigationBar, View view) {
        navigationBar.currentTab = 0;
        navigationBar.viewPager.setCurrentItem(navigationBar.currentTab, false);
        navigationBar.selectTab(navigationBar.currentTab);
        App.Companion.trackEventDefault(App.Companion, "tab_box_enter", null, 2);
    }

    public static void onRepoTabClick(BottomNavigationBar navigationBar, View view) {
        navigationBar.currentTab = 3;
        navigationBar.viewPager.setCurrentItem(navigationBar.currentTab, false);
        navigationBar.selectTab(navigationBar.currentTab);
        App.Companion.trackEventDefault(App.Companion, "tab_warehouse", null, 2);
    }

    /**
     * Index 2 is the one tab that turns on the gradient background and the in-game icon set.
     */
    public static void onSureAwardTabClick(BottomNavigationBar navigationBar, View view) {
        navigationBar.currentTab = 2;
        navigationBar.viewPager.setCurrentItem(navigationBar.currentTab, false);
        navigationBar.selectTab(navigationBar.currentTab);
        App.Companion.trackEventDefault(App.Companion, "tab_game", null, 2);
    }

    public static void onMallTabClick(BottomNavigationBar navigationBar, View view) {
        navigationBar.currentTab = 1;
        navigationBar.viewPager.setCurrentItem(navigationBar.currentTab, false);
        navigationBar.selectTab(navigationBar.currentTab);
        App.Companion.trackEventDefault(App.Companion, "tab_mall", null, 2);
    }

    public static void onMineTabClick(BottomNavigationBar navigationBar, View view) {
        navigationBar.currentTab = 4;
        navigationBar.viewPager.setCurrentItem(navigationBar.currentTab, false);
        navigationBar.selectTab(navigationBar.currentTab);
        App.Companion.trackEventDefault(App.Companion, "tab_mine", null, 2);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. Example, density 3.0: 25 dp
     * gives 75 + 0.5 = 75.5, which becomes 75. The cast truncates toward zero, so -7 dp gives -21
     * + 0.5 = -20.5, which becomes -20.
     */
    public final int dpToPx(float dp) {
        return (int) ((getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    // Draws the bar background: a flat top edge with a raised curve in the middle.
    @Override
    public void onDraw(Canvas canvas) {
        // Worked example, screenWidth 1080: i = 469 (1080 / 2.3 truncated), i2 = 400, i3 = 432.
        // The curve leaves the 25 dp line at x 400, rises to 15 dp at x 469, arches to x 611 (1080
        // - 469) and returns to 25 dp at x 680. All these points are symmetric about the centre.
        int i = (int) (this.screenWidth / 2.3d);
        int i2 = (int) (this.screenWidth / 2.7d);
        this.notchStart.x = i2;
        this.notchStart.y = dpToPx(25.0f);
        int i3 = (int) (this.screenWidth / 2.5d);
        this.notchStartControl.x = i3;
        this.notchStartControl.y = dpToPx(25.0f);
        this.notchLeft.x = i;
        this.notchLeft.y = dpToPx(15.0f);
        this.notchLeftAnchor.x = this.notchLeft.x;
        this.notchLeftAnchor.y = this.notchLeft.y;
        // The peak control point sits above the view's top edge (negative y). The curve itself
        // peaks at its midpoint: 0.25·15 + 0.5·(-7) + 0.25·15 = 4 dp from the top.
        this.notchControl.x = this.screenWidth / 2;
        this.notchControl.y = dpToPx(-7.0f);
        this.notchRight.x = this.screenWidth - i;
        this.notchRight.y = dpToPx(15.0f);
        this.notchRightAnchor.x = this.notchRight.x;
        this.notchRightAnchor.y = this.notchRight.y;
        this.notchEndControl.x = this.screenWidth - i3;
        this.notchEndControl.y = dpToPx(25.0f);
        this.notchEnd.x = this.screenWidth - i2;
        this.notchEnd.y = dpToPx(25.0f);
        // On tab 2 a vertical gradient runs from color_bottom_end at y 0 to color_bottom_start at
        // the bottom edge. A shader overrides the paint colour, so the else branch must clear it
        // before setting white.
        if (this.currentTab == 2) {
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), getContext().getColor(R.color.color_bottom_end), getContext().getColor(R.color.color_bottom_start), Shader.TileMode.CLAMP);
            this.paint.setShader(linearGradient);
        } else {
            this.paint.setShader(null);
            this.paint.setColor(getContext().getColor(R.color.white));
        }
        this.paint.setShadowLayer(30.0f, 0.0f, 20.0f, Color.parseColor("#00ffffff"));
        // The path is a reused field; without reset, each frame's segments would be appended to
        // the previous outline.
        this.path.reset();
        // Outline order: flat top at 25 dp to notchStart, three quadratic curves over the hump to
        // notchEnd, flat again to the right edge, down to 90 dp, back to x 0, then closed.
        this.path.moveTo(0.0f, dpToPx(25.0f));
        this.path.lineTo(this.notchStart.x, this.notchStart.y);
        this.path.quadTo(this.notchStartControl.x, this.notchStartControl.y, this.notchLeft.x, this.notchLeft.y);
        this.path.quadTo(this.notchControl.x, this.notchControl.y, this.notchRight.x, this.notchRight.y);
        this.path.quadTo(this.notchEndControl.x, this.notchEndControl.y, this.notchEnd.x, this.notchEnd.y);
        this.path.lineTo(this.screenWidth, dpToPx(25.0f));
        this.path.lineTo(this.screenWidth, dpToPx(90.0f));
        this.path.lineTo(0.0f, dpToPx(90.0f));
        this.path.close();
        Path path = this.path;
        Paint paint = this.paint;
        canvas.drawPath(path, paint);
        // The shape is painted in onDraw, which runs before the children are drawn, so the tabs
        // appear on top of it.
        super.onDraw(canvas);
    }

    /**
     * Goes through performClick so a programmatic change runs the tab's click handler. That
     * handler sets currentTab again, moves the ViewPager, restyles the tabs and logs the same
     * tracking event as a user tap. An index outside 0–4 throws ArrayIndexOutOfBoundsException.
     */
    public final void setCurrentPage(int index) {
        this.currentTab = index;
        android.view.View[] tabViews = this.tabs;
        tabViews[index].performClick();
    }

    public final void setOnListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Called from selectTab with the selected tab container's view id and its index. It fires for
     * user taps and for setCurrentPage alike.
     */
    public interface OnIconClickListener {
        void onIconClick(int viewId, int index);
    }
}
