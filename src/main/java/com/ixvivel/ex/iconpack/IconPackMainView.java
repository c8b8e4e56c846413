/*
 * Hosts a full-screen pager of preview pages, with a head panel above it and a bottom panel below
 * it that slide out of view and back when togglePanels is called. onFinishInflate looks up every
 * child view from the inflated layout and wires the click, touch and page-change listeners, each
 * of which is given this view. The panels slide with ViewPropertyAnimator, and only the head
 * panel's animation carries the shared animation listener. The animating flag blocks new toggles
 * while it is set. setAdapter must be called for pageCount to hold the number of pages.
 */
package com.ixvivel.ex.iconpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixvivel.ex.iconpack.lepetitchaperonrouge.R;

public class IconPackMainView extends FrameLayout {

    /**
     * the view to previews background pics
     */
    ViewPager viewPager;

    /**
     * the head panel view
     */
    private View headPanel;

    /**
     * the bottom panel view
     */
    private View bottomPanel;

    /**
     * the last page indicator view
     */
    View lastPage;

    /**
     * the next page indicator view
     */
    View nextPage;

    /**
     * the count of preview pages
     */
    int pageCount;

    /**
     * the view of another icon pack
     */
    View otherIconPackLayout;

    /**
     * the TextView of another icon pack
     */
    private TextView otherIconPackDetail;

    private View shareView;

    /**
     * the view of apply icon pack
     */
    View applyIconView;

    /**
     * True while both panels sit at translation zero; togglePanels flips it when a slide starts,
     * not when it ends.
     */
    boolean panelsShown = true;

    /**
     * While true, togglePanels does nothing, so a second tap cannot start a reverse slide on top
     * of a running one.
     */
    boolean animating = false;

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    private AnimatorListener animationListener = new AnimationListener(this);


    public IconPackMainView(Context context) {
        super(context);
    }

    public IconPackMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconPackMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        headPanel = findViewById(R.id.head_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        lastPage = findViewById(R.id.last_page);
        nextPage = findViewById(R.id.next_page);
        otherIconPackDetail = (TextView) findViewById(R.id.other_icon_pack_detail);
        // The page arrows start hidden because the panels start shown, and togglePanels hides them
        // again whenever the panels come back.
        lastPage.setVisibility(INVISIBLE);
        nextPage.setVisibility(INVISIBLE);
        shareView = findViewById(R.id.share);
        applyIconView = findViewById(R.id.apply_icon);
        viewPager.setOnPageChangeListener(pageChangeListener);
        otherIconPackLayout = findViewById(R.id.other_icon_pack_layout);
        otherIconPackLayout.setOnClickListener(new OtherPackClickListener(this));
        setPanelTouchListeners();
        lastPage.setOnClickListener(new LastPageClickListener(this));
        nextPage.setOnClickListener(new NextPageClickListener(this));
        shareView.setOnClickListener(new ShareListener(this));
        // Runs after the lookups above, so the arrow is appended after whatever text the layout
        // already gave otherIconPackDetail.
        setupOtherIconPackText();
    }

    private void setupOtherIconPackText(){
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.right_arrow_icon);
        ImageSpan imgSpan = new ImageSpan(getContext(), bmp, DynamicDrawableSpan.ALIGN_BASELINE);
        // The image span covers characters 2 to 6, the four letters after the two spaces, so the
        // view shows two spaces followed by the arrow bitmap in place of those letters.
        SpannableString spanString = new SpannableString("  face");
        spanString.setSpan(imgSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        otherIconPackDetail.append(spanString);
    }

    public void togglePanels() {
        if (!animating) {
            animating = true;
            if (panelsShown) {
                hideHeadPanel();
                hideBottomPanel();
                // Replays the current page through the same listener the pager calls on a swipe,
                // so whatever that listener does for a newly selected page also runs for the page
                // already on screen.
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            } else {
                showHeadPanel();
                showBottomPanel();
                // With the panels back, both page arrows are hidden again whatever the current
                // page is.
                lastPage.setVisibility(INVISIBLE);
                nextPage.setVisibility(INVISIBLE);
            }
            panelsShown = !panelsShown;
        }
    }

    private void showHeadPanel() {
        ViewPropertyAnimator.animate(headPanel).translationY(0f).setListener(animationListener);
    }

    private void showBottomPanel() {
        ViewPropertyAnimator.animate(bottomPanel).translationY(0f);
    }

    private void hideHeadPanel() {
        // Moves the panel up by its own height: a 120 px panel goes to translationY -120, just
        // past its top edge. getHeight is 0 before layout, so a call before the first layout
        // leaves the panel in place.
        ViewPropertyAnimator.animate(headPanel).translationY(-headPanel.getHeight()).setListener(animationListener);
    }

    private void hideBottomPanel() {
        // Moves the panel down by its own height, mirroring hideHeadPanel; no listener is set
        // here, so only the head animation reports back.
        ViewPropertyAnimator.animate(bottomPanel).translationY(bottomPanel.getHeight());
    }

    /**
     * set apply Icon listener
     */
    public void setApplyIconListener(OnClickListener l) {
        applyIconView.setOnClickListener(l);
    }

    /**
     * set view pager adapter
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // With a null adapter, pageCount keeps its previous value.
        if (adapter != null) {
            pageCount = adapter.getCount();
        }
    }

    /**
     * Called from onFinishInflate only after headPanel and bottomPanel have been found; an earlier
     * call would dereference null fields.
     */
    final void setPanelTouchListeners() {
        headPanel.setOnTouchListener(new HeadTouchListener(this));
        bottomPanel.setOnTouchListener(new BottomTouchListener(this));
    }
}
