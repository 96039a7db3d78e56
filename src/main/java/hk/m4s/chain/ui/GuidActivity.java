/*
 * Shows a three-page intro pager whose pages are full-screen TextViews built in code, each taking
 * its text from TEXTS and its background from COLORS at the same index, so the two arrays must
 * stay the same length. The button moves forward one page at a time and, on the last page, leaves.
 * The skip view leaves from any page. Leaving starts WelcomeAc and finishes this activity, so Back
 * does not return to the intro.
 */
package hk.m4s.chain.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.chain.R;

/**
 * 引导页面: shown on the first run. After the last page or a skip it goes on as the splash screen
 * does for a user without a token, to the welcome screen.
 */
public class GuidActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The page count comes from TEXTS.length, and COLORS is read at the same position, so a
     * shorter COLORS throws when that page is built.
     */
    private static final String[] TEXTS = {"欢迎使用", "积分池与钱包", "商城购物"};
    /**
     * Color.parseColor accepts only #RRGGBB or #AARRGGBB strings and throws
     * IllegalArgumentException on anything else.
     */
    private static final String[] COLORS = {"#1d56fb", "#1a1a24", "#ff3b30"};

    private ViewPager viewPager;
    private Button guidBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        viewPager = (ViewPager) findViewById(R.id.guidPager);
        guidBtn = (Button) findViewById(R.id.guidBtn);
        findViewById(R.id.guidSkip).setOnClickListener(this);
        guidBtn.setOnClickListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, because instantiateItem returns the
                // TextView it added, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuidActivity.this);
                page.setText(TEXTS[position]);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(Color.parseColor(COLORS[position]));
                // The page must be added to the container here; the pager only keeps the returned
                // object and does not attach it.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Called when the pager drops a page beyond its offscreen limit; removing the view
                // keeps the container from filling up with old pages.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three texts, index 2 is the last page and gets the start label; every other
                // index gets the next-page label.
                guidBtn.setText(position == TEXTS.length - 1 ? "立即体验" : "下一页");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guidBtn:
                // With pages 0 to 2, a tap on page 0 or 1 moves one page forward, which fires
                // onPageSelected and updates the label. A tap on page 2 calls goOn.
                if (viewPager.getCurrentItem() < TEXTS.length - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    goOn();
                }
                break;
            case R.id.guidSkip:
                goOn();
                break;
            default:
                break;
        }
    }

    private void goOn() {
        // finish() removes the intro from the back stack, so Back from the welcome screen does not
        // return to it.
        startActivity(new Intent(getApplicationContext(), WelcomeAc.class));
        finish();
    }
}
