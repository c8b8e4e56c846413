/*
 * Entry screen: inflates the icon pack layout, fills its pager with one ImageView per preview
 * drawable and connects the apply button to LauncherClickListener. DisplayUtil is initialised here
 * so the launcher selector can size its dialog later, and the delayed reminder is scheduled on the
 * first run.
 */
package com.ixvivel.ex.iconpack.lepetitchaperonrouge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixvivel.ex.iconpack.DisplayUtil;
import com.ixvivel.ex.iconpack.IconPackMainView;
import com.ixvivel.ex.iconpack.LaucherSelecterView;
import com.ixvivel.ex.iconpack.NotifyUtil;
import com.ixvivel.ex.iconpack.PreviewPagerAdapter;

import java.util.ArrayList;

public class MainActivity extends Activity {

    IconPackMainView iconPackView;
    private PreviewPagerAdapter pagerAdapter;

    private LaucherSelecterView launcherSelector;

    /**
     * One preview page per entry; the adapter, and so pageCount, follow this array's length.
     */
    private int[] previewImages = {R.drawable.screen_preview_1,
            R.drawable.screen_preview_2, R.drawable.screen_preview_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_pack_main_view);
        iconPackView = (IconPackMainView) findViewById(R.id.main_view);
        ArrayList<View> previews = createPreviewViews();
        pagerAdapter = new PreviewPagerAdapter(previews);
        iconPackView.setAdapter(pagerAdapter);
        iconPackView.setApplyIconListener(new LauncherClickListener(this));

        DisplayUtil.init(this);
        NotifyUtil.scheduleNoticeOnce(this);
    }


    final void showLauncherSelector() {
        // Inflated once with no parent and reused, so each showDialog attaches the same view and
        // the same dialog.
        if (launcherSelector == null) {
            launcherSelector = (LaucherSelecterView) View.inflate(MainActivity.this,
                    R.layout.launcher_selector_view, null);
        }
        launcherSelector.showDialog();
    }

    private ArrayList<View> createPreviewViews() {
        ArrayList<View> previews = new ArrayList<View>();
        for (int src : previewImages) {
            ImageView view = new ImageView(this);
            view.setBackgroundResource(src);
            // Each preview gets its own listener, so tapping any page toggles the panels.
            view.setOnClickListener(new PreviewClickListener(this));
            previews.add(view);
        }
        return previews;
    }
}
